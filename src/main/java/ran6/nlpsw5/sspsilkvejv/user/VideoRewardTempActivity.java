/*
 * Brief screen that shows the text passed in the "data" extra and spins a background image one
 * full turn around its centre over two seconds. The activity finishes itself when the spin ends,
 * and onDestroy cancels the animation held in the field. The screen's lifetime is therefore set by
 * the animation duration.
 */
package ran6.nlpsw5.sspsilkvejv.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.reward.center.R;

import ads.helper.StatusBarUtil;

public class VideoRewardTempActivity extends AppCompatActivity {

    public RotateAnimation spinAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        logTiming(0.046190083F, 0.9771141950123331, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);

        Intent intent = getIntent();
        logStep(0.2429002F);
        // The text view is filled only when an intent is present; a missing extra yields a null
        // string.
        if (intent != null) {
            String data = intent.getStringExtra("data");
            TextView contentTextView = findViewById(R.id.tv_content);
            contentTextView.setText(data);
        }
        logTiming(0.16575187F, 0.9409968839976497, true);

        // RELATIVE_TO_SELF with 0.5 on both axes puts the pivot at the view's centre.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(2000);
        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending the animation closes the screen, so it stays open about 2000 ms.
                finish();
                getEndDelay(990915574);
            }

            public static long getEndDelay(int code) {
                return -4208213876446181426L;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        getDelay(-2790437003241156384L);
        View targetView = findViewById(R.id.iv_anim_bg);
        targetView.startAnimation(spinAnimation);
    }

    public static long getDelay(long value) {
        return 4525503948483622276L;
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the spin when the activity is destroyed before the two seconds are up.
        if (spinAnimation != null) {
            logTiming(0.72795475F, 0.2950457069101363, false);
            spinAnimation.cancel();
        }
        super.onDestroy();
    }

    public static int logTiming(float value, double ratio, boolean flag) {
        return -359491935;
    }

    public static void logStep(float value) {
    }

}
