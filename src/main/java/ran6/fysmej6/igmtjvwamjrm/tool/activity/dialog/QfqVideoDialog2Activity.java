/*
 * Timed dialog that reads a QfqPullVideoDialog2Model from the intent. It shows two lines of text,
 * an optional gift icon and a spinning circle. It closes after the model's adConfig.time seconds,
 * or after 3 seconds when that is not positive. Back presses are swallowed. onDestroy stops the
 * animation and clears pending posts so the delayed close cannot outlive the activity.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sdk.ads.app.R;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPullVideoDialog2Model;

import ad.loader.DelayedPoster;
import ad.strategy.DeviceUtils;
import app.user.center.ImageUtils;

public class QfqVideoDialog2Activity extends AppCompatActivity {

    public QfqPullVideoDialog2Model model;

    public ImageView circleImageView;
    public ImageView giftImageView;

    public TextView titleTextView;
    public TextView tipTextView;

    public DelayedPoster delayHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        // Default delay in seconds, kept when adConfig.time is 0 or less. For example, time 4
        // gives a close after 4000 ms.
        int time = 3;
        setContentView(R.layout.qfq_activity_video_dialog2);
        loadModelFromIntent();
        // A missing or unreadable model closes the dialog at once, without binding any views.
        if (model != null) {
            bindViews();
            showContent();

            int finalTime = time;
            if (model.adConfig.time > 0) {
                finalTime = model.adConfig.time;
            }
            //延迟finalTime 秒
            delayHelper = new DelayedPoster();
            delayHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            }, finalTime * 1000);

        } else {
            // 不弹窗
            closeDialog();
        }

    }

    @Override
    public void onBackPressed() {
        // 防止点击返回
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (circleImageView != null) {
            circleImageView.clearAnimation();
        }
        if (delayHelper != null) {
            // Passing null removes every pending callback, including the delayed closeDialog.
            delayHelper.removeCallbacksAndMessages(null);
            delayHelper = null;
        }

    }

    public final void loadModelFromIntent() {
        try {
            // A cast failure or other exception leaves model null, which makes onCreate close the
            // dialog.
            model = (QfqPullVideoDialog2Model) getIntent().getSerializableExtra("ext_pull_video_dialog_2_model");
        } catch (Exception e) {
            //do nothing
        }
    }

    public final void showContent() {
        // text1 and text2 are shown exactly as given, with no styling.
        titleTextView.setText(model.text1);
        tipTextView.setText(model.text2);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        // One full turn every 3500 ms, repeating until onDestroy clears it.
        animation.setDuration(3500);
        animation.setRepeatCount(Animation.INFINITE);
        circleImageView.startAnimation(animation);

        // The gift icon loads only when a URL is present. A load exception is printed and the
        // layout's image stays.
        if (model.icon != null && !DeviceUtils.isEmptyString(model.icon.iconUrl)) {
            try {
                ImageUtils.loadImage(this,
                        model.icon.iconUrl, giftImageView);
            } catch (Exception e) {
                e.printStackTrace();

                return;
            }
        }

    }

    public final void bindViews() {
        circleImageView = (ImageView) findViewById(R.id.qfq_pull_dialog_circle_iv);
        giftImageView = (ImageView) findViewById(R.id.qfq_pull_dialog_gift_Iv);

        titleTextView = (TextView) findViewById(R.id.qfq_pull_dialog_title_tv);
        tipTextView = (TextView) findViewById(R.id.qfq_pull_dialog_tip_tv);

        // INVISIBLE keeps the tip's space, so the layout does not shift when ads are turned off.
        if (DeviceUtils.isAdTurnOn()) {
            tipTextView.setVisibility(View.VISIBLE);
        } else {
            tipTextView.setVisibility(View.INVISIBLE);
        }
    }

    public final void closeDialog() {
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

}
