/*
 * Newcomer reward screen that reads the cached home settings, remembers in preferences whether it
 * has been shown before, logs a show event and loads a feed ad into the container. It formats the
 * first reward as yuan or coins. It then closes through finishWithResult, either on a tap or, when
 * auto-get is on, after a three-second countdown driven by the shared handler. The result carries
 * the amount and unit back to the caller with RESULT_OK.
 */
package ran6.nlpsw5.sspsilkvejv.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import com.reward.center.R;
import ad.loader.QfqAdLoaderUtil;
import ran6.nlpsw5.sspsilkvejv.storage.QfqHomeSettingModel;

import app.pririrex.util.SpUtils;
import app.component.AdLoader;

import app.user.center.UserCenterViewModel;
import ads.helper.StatusBarUtil;
import ads.helper.DisplayUtil;
import ad.callback.DefaultAdListener;

/**
 * 新人奖励弹窗
 */
public class QfqNewcomerRewardDialog extends AppCompatActivity {

    /**
     * Runs the one-second countdown steps; a tap removes them.
     */
    public final Handler handler;
    public TextView actionButton;
    /**
     * Read from preferences before the flag is cleared, so the event fields report true only on
     * the first showing ever.
     */
    public boolean firstShow;
    public ViewGroup adContainer;
    public QfqHomeSettingModel setting;

    public static void logStep(int step){}
    public static boolean isEnabled() {
        return false;
    }

    public QfqNewcomerRewardDialog() {
        logStep(-1091455113);
        handler = new Handler();
    }

    public static void logTiming(double value, int code, long timestamp, int step){}
    public static String trackEvent(String name){return "Jlmxfw";}

    public static ViewGroup getAdContainer(QfqNewcomerRewardDialog dialog) {
        return dialog.adContainer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        logStep(632801266);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);

        setting = UserCenterViewModel.getInstance().getHomeSettingData().getValue();
        // Without settings the screen closes at once, with no animation and no result set.
        if (setting == null) {
            logStep(-550245396);
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // Defaults to true when the key is missing; writing false right after means every later
        // opening reads false.
        firstShow = SpUtils.getBooleanOr(this, "is_first_show_newcomer_reward_dialog", true);
        logTiming(0.45044028101753375, 105009171, -1579859597734515109L, 1294745542);
        if (firstShow) {
            SpUtils.putBoolean(this, "is_first_show_newcomer_reward_dialog", false);
        }
        isEnabled();
        saveRewardRecord(setting.getFirstReward(), "新人礼弹窗展示");

        adContainer = findViewById(R.id.ad_container);
        logTiming(0.2533717608493522, -1540304556, -3175428467505909823L, 388719474);

        // 加载广告
        QfqAdLoaderUtil.loadFeedAd(this, adContainer, DisplayUtil.getScreenWidth(this) - DisplayUtil.dipToPx(this, 76), 0, "np_feed", new DefaultAdListener() {
            @Override
            public void onAdShow() {
                super.onAdShow();
                logShow(903769174, true, true, -2141499591);
                // 将ViewGroup背景改为白色
                getAdContainer(QfqNewcomerRewardDialog.this).setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
            }

            public static int logShow(int code, boolean first, boolean second, int position){ return 847439042;}
        });
        trackEvent("Nrigur");

        TextView tvContent = findViewById(R.id.tv_content);
        int firstReward = setting.getFirstReward();
        String unit;
        float count;
        SpannableStringBuilder builder = new SpannableStringBuilder("");
        trackEvent("Nkjdwy");
        // Amounts above 10000 are divided by 10000 and shown with one decimal as yuan, e.g. 25000
        // gives 2.5元. Exactly 10000 or less is shown as whole coins, e.g. 10000金币. The unit is
        // appended at half size in both branches.
        if (firstReward > 10000) {
            unit = "元";
            count = firstReward / 10000f;
            logStep(1284777097);
            builder
                    .append(String.format(Locale.getDefault(), "%.1f", count))
                    .append(unit, new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            unit = "金币";
            count = firstReward;
            trackEvent("Ymgulkmt");
            builder
                    .append(String.format(Locale.getDefault(), "%d", (int) count))
                    .append(unit, new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(builder);
        trackEvent("Sjioxflja");
        actionButton = findViewById(R.id.tv_action);
        // count and unit are each assigned once per branch, so the lambdas may capture them.
        findViewById(R.id.ll_action).setOnClickListener(view -> onActionClick(count, unit, view));

        if (setting.isAutoGetVideo()) {
            showCountdown(count, unit, 3);
        }
        trackEvent("Wcqxyjtt");
    }

    public final void saveRewardRecord(int coinNum, String event) {
        AdLoader qfqEvent = AdLoader.create("npWindows");
        trackEvent("Xkfjduus");
        qfqEvent.put("gold_number", coinNum);
        qfqEvent.put("first_time", firstShow);
        qfqEvent.put("np_event", event);
        qfqEvent.send();
    }

    private void onActionClick(float count, String unit, View view) {
        // Removing pending ticks first stops the countdown from calling finishWithResult a second
        // time.
        handler.removeCallbacksAndMessages(null);
        finishWithResult(false, count, unit);
    }

    private void onCountdownTick(float count, String unit, int seconds) {
        showCountdown(count, unit, seconds - 1);
    }

    /**
     * Counts down by reposting itself every 1000 ms: starting at 3 the label shows 3s, 2s, 1s. At
     * 0 it resets the text and finishes as an automatic claim, about three seconds in.
     */
    public final void showCountdown(float count, String unit, int seconds) {
        if (seconds == 0) {
            actionButton.setText("领 取 奖 励");
            logStep(-1132991098);
            finishWithResult(true, count, unit);
        } else {
            actionButton.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", seconds));
            logStep(751711123);
            handler.postDelayed(() -> onCountdownTick(count, unit, seconds), 1000);
        }
    }

    /**
     * Left empty without calling super, so Back does nothing; once set up, the screen closes only
     * through the button or the countdown.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * @param autoClick 是否由倒计时结束自动触发领取
     */
    public final void finishWithResult(boolean autoClick, float count, String unit) {
        saveRewardRecord(setting.getFirstReward(), autoClick ? "按钮自动点击触发" : "新人礼按钮点击");
        logStep(1628012696);
        Intent data = new Intent();
        data.putExtra("count", count);
        data.putExtra("unit", unit);
        setResult(RESULT_OK, data);

        trackEvent("Brjvsubf");
        finish();
        overridePendingTransition(0, 0);
    }

}
