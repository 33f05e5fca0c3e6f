/*
 * Timed reward dialog that reads a QfqPullVideoDialogModel from the intent. It fills a fixed
 * layout with a styled reward line, the user's coin total, an optional icon and a spinning circle.
 * It closes itself after the model's adConfig.time seconds, or after 3 seconds when that is not
 * positive. Back presses are swallowed, so the back key cannot close it before the timer does.
 * onDestroy stops the animation and clears pending posts, so the delayed close does not fire after
 * destruction.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import sdk.ads.app.R;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqPullVideoDialogModel;

import ad.AdManager;
import ad.loader.DelayedPoster;
import ad.strategy.DeviceUtils;
import app.user.center.ImageUtils;

public class QfqVideoDialog1Activity extends AppCompatActivity {

    public QfqPullVideoDialogModel model;
    public DelayedPoster delayHelper;
    public ImageView circleImageView;
    public ImageView coinImageView;
    public TextView coinTextView;
    public TextView totalCoinTextView;
    public TextView videoTipTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        // Default delay in seconds. For example, adConfig.time 5 gives 5000 ms; a time of 0 or
        // less keeps 3, which gives 3000 ms.
        final int time = 3;
        setContentView(R.layout.qfq_activity_video_dialog1);
        loadModelFromIntent();
        // A missing or unreadable model closes the dialog at once, without binding any views.
        if (model != null) {
            bindViews();
            showCoinAndIcon();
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
            // Any exception, such as a ClassCastException for a different extra type, leaves model
            // null, and onCreate then closes the dialog.
            model = (QfqPullVideoDialogModel) getIntent().getSerializableExtra("ext_pull_video_dialog_model");
        } catch (Exception e) {
            // do nothing
        }
    }


    public final void showCoinAndIcon() {
        styleCoinText(); // 金币文字样式

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        // One full turn every 3500 ms, repeating until onDestroy clears it.
        animation.setDuration(3500);
        animation.setRepeatCount(Animation.INFINITE);
        circleImageView.startAnimation(animation);

        // The coin total uses accountDesc first, then the coin count from AdManager's user info.
        // With neither, or with no accountInfo, the line is hidden.
        if (model.accountInfo != null) {
            if (!DeviceUtils.isEmptyString(model.accountInfo.accountDesc)) {
                totalCoinTextView.setText("我的金币 " + model.accountInfo.accountDesc);
            } else if (AdManager.getUserInfo() != null) {
                totalCoinTextView.setText("我的金币 " + AdManager.getUserInfo().getCoin());
            } else {
                totalCoinTextView.setVisibility(View.GONE);
            }
        } else {
            totalCoinTextView.setVisibility(View.GONE);
        }

        // The icon loads only when a URL is present. A load exception is printed, and the layout's
        // image stays in place.
        if (model.icon != null && !DeviceUtils.isEmptyString(model.icon.iconUrl)) {
            try {
                ImageUtils.loadImage(this,
                        model.icon.iconUrl, coinImageView);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }

    }


    public final void bindViews() {

        circleImageView = (ImageView) findViewById(R.id.qfq_pull_dialog_circle_iv);
        coinImageView = (ImageView) findViewById(R.id.qfq_pull_dialog_coin_Iv);
        coinTextView = (TextView) findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalCoinTextView = (TextView) findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        videoTipTextView = (TextView) findViewById(R.id.qfq_pull_dialog_video_tip_tv);

        // INVISIBLE keeps the tip's space, so the layout does not move when ads are turned off.
        if (DeviceUtils.isAdTurnOn()) {
            videoTipTextView.setVisibility(View.VISIBLE);
        } else {
            videoTipTextView.setVisibility(View.INVISIBLE);
        }
    }

    public final void closeDialog() {
        finish();
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public final void styleCoinText() {

        // The three parts are joined in order; a null part becomes the text "null".
        String text = model.textInfo.preDesc + model.textInfo.number + model.textInfo.unit;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);

        // Each digit is set to 1.4 times the view's current text size in pixels. For example, a
        // 40px size gives 56px digits.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                builder.setSpan(new AbsoluteSizeSpan((int) (coinTextView.getTextSize() * 1.4F)), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        // The prefix gets 0.8 times the size, for example 32px at 40px, and this span is added
        // after the digit spans.
        if (!DeviceUtils.isEmptyString(model.textInfo.preDesc)) {
            builder.setSpan(new AbsoluteSizeSpan((int) (coinTextView.getTextSize() * 0.8F)), 0,
                    model.textInfo.preDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        coinTextView.setText(builder);

    }

}
