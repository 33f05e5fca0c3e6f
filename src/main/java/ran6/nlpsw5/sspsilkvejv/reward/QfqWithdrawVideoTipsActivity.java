/*
 * Shows a full-screen ad when an ad code is passed, shows the coin reward as cash, and fills a
 * progress bar over three seconds before returning RESULT_OK to the caller and closing. The static
 * start method packs the coin count and ad code into the launch intent, and onCreate reads them
 * back. The animator's end listener sets the result and finishes. Back presses are ignored, so
 * closing is left to the animation's end. onDestroy detaches the listeners first so that a
 * cancelled animation does not finish a second time.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Locale;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import com.qfq.module.R;

import app.ad.bridge.AdHelper;
import ads.helper.AdManager;

public class QfqWithdrawVideoTipsActivity extends QfqBaseActivity {

    public ProgressBar progressBar;
    public int coin;
    public ValueAnimator animator;

    /**
     * Does nothing when context is null. The caller receives the outcome in onActivityResult under
     * request code 1234.
     */
    public static void start(Activity context, int coin, String adCode) {
        if (context != null) {
            Intent intent = new Intent(context, QfqWithdrawVideoTipsActivity.class);
            intent.putExtra("coin", coin);
            intent.putExtra("adCode", adCode);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivityForResult(intent, 1234);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_withdraw_video_tips);

        TextView tv_money = findViewById(R.id.tv_money);

        Intent intent = getIntent();
        if (intent != null) {
            String adCode = intent.getStringExtra("adCode");
            if (!TextUtils.isEmpty(adCode)) {
                AdManager.showFullscreen(this, adCode);
            }
            // coin defaults to 0 when the extra is absent. In that case the money text keeps
            // whatever the layout gives it.
            coin = intent.getIntExtra("coin", 0);

            if (coin > 0) {
                // Coins convert to yuan at 10000 per unit, rounded to one decimal: 25000 coins
                // gives 2.5, shown as +2.5元现金.
                String amount = String.format(Locale.getDefault(), "%.1f", (float) coin / 10000);
                tv_money.setText(String.format(Locale.getDefault(), "+%s元现金", amount));
            }
        }
        progressBar = findViewById(R.id.progress);
        // Steps the integer progress toward 100 linearly over 3000 ms, with one update per frame
        // going to updateProgress.
        animator = ValueAnimator.ofInt(100);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                new Intent().putExtra("coin", coin);
                // The result carries the launching intent
                setResult(Activity.RESULT_OK, intent);
                // finish comes after setResult so the result is already in place when the caller
                // is resumed.
                finish();
            }
        });
        animator.addUpdateListener(animation -> updateProgress(animation));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(3000);
        animator.start();
    }

    private void updateProgress(ValueAnimator animation) {
        // The cast holds because the animator was built with ofInt.
        int progress = (Integer) animation.getAnimatedValue();
        progressBar.setProgress(progress);
    }

    @Override
    public void onDestroy() {
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise set a result and call finish again during destruction.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDestroy();
    }

    /**
     * 耗时弹窗屏蔽back事件
     */
    @Override
    public void onBackPressed() {
    }
}
