/*
 * A full-screen reward activity started through launch with a reward count, ad code and two flags
 * read back from the Intent. In onCreate it tracks the showing, schedules a digit-rolling count
 * that settles on the reward after half a second, and starts a five-second progress fill. When the
 * fill ends, rewardShown is set, the close button appears and okText becomes a button; back
 * presses, the close button and that button all lead to dismissDialog, which opens the check-in
 * dialog or the withdraw guide. Newcomer launches also write seven evening calendar reminders, on
 * a background thread, once calendar permission is held.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import app.ui.main.R;
import ran6.nlpsw5.sspsilkvejv.view.QfqFeedAdView;
import app.component.AdLoader;
import app.pririrex.util.ClickUtils;
import app.ad.bridge.AdHelper;
import ads.helper.CalendarHelper;
import app.withdraw.WithdrawHelper;

/**
 * 奖励弹窗：
 * 进度条在5秒内填满后显示关闭按钮，并把按钮文字改为"领红包奖励"，
 * 点击后关闭弹窗，需要时再打开签到弹窗。
 * 用于新人奖励和签到奖励。
 */
public class QfqRewardV2Dialog extends QfqBaseActivity {

    public ProgressBar progressBar;
    public TextView okText;
    /**
     * Exclusive upper bound for the random numbers shown while the count rolls, so the numbers
     * never have more digits than the reward.
     */
    public int scale;
    public View rewardContent;
    public TextView rewardText;
    public ImageView closeButton;
    public final Random random = new Random();
    public ValueAnimator countAnimator;
    public ValueAnimator progressAnimator;
    /**
     * Stays false until the progress animation ends; until then back presses are ignored.
     */
    public boolean rewardShown;

    public static void launch(
            Context context,
            int count,
            String feedCode,
            boolean openSignIn,
            boolean newcomer) {

        // A null context or a count of zero or less starts nothing, so showRewardCount never sees
        // a non-positive count from here.
        if (context == null || count <= 0) {
            return;
        }
        Intent intent = new Intent(context, QfqRewardV2Dialog.class);
        // A context that is not an Activity has no task to join, so starting an activity from it
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("REWARD_COUNT", count);
        intent.putExtra("FEED_CODE", feedCode);
        intent.putExtra("NEED_OPEN_SIGN_IN_DIALOG", openSignIn);
        intent.putExtra("IS_FROM_NEWCOMER", newcomer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back does nothing before the progress finishes and goes
        // through dismissDialog after it.
        if (this.rewardShown) {
            dismissDialog();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.setStatusBar(this, false, "#B3000000", true);
        setContentView(R.layout.activity_qfq_reward_v2);

        Intent intent = getIntent();
        String feedCode = null;
        boolean isFromNewcomer = false;

        if (intent != null) {
            isFromNewcomer = intent.getBooleanExtra("IS_FROM_NEWCOMER", false);
            feedCode = intent.getStringExtra("FEED_CODE");
        }

        trackExposure(isFromNewcomer);

        this.closeButton = findViewById(R.id.iv_close);
        ClickUtils.setThrottledClick(this.closeButton, this::dismissDialog);

        this.progressBar = findViewById(R.id.progress);
        this.okText = findViewById(R.id.tv_ok);
        this.rewardContent = findViewById(R.id.ll_reward_content);
        this.rewardText = findViewById(R.id.tv_reward);

        QfqFeedAdView feedView = findViewById(R.id.feed_view);
        feedView.setAdCode(feedCode);

        // The count starts rolling half a second after layout, while the progress bar fills from
        // now on.
        this.rewardContent.postDelayed(this::showRewardCount, 500L);
        startProgressAnimation();

        if (isFromNewcomer) {
            if (CalendarHelper.hasCalendarPermission(this)) {
                scheduleRemindersAsync();
            } else {
                AdLoader loader = AdLoader.create("calendar");
                loader.put("calendar_per", "请求");
                loader.send();
                // Request code 123 must match the check in onRequestPermissionsResult.
                requestPermissions(
                        new String[]{
                                Manifest.permission.WRITE_CALENDAR,
                                Manifest.permission.READ_CALENDAR
                        },
                        123);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops update listeners from touching this activity's views after it is
        // destroyed.
        if (this.countAnimator != null && this.countAnimator.isRunning()) {
            this.countAnimator.cancel();
        }
        if (this.progressAnimator != null && this.progressAnimator.isRunning()) {
            this.progressAnimator.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission is checked again through CalendarHelper rather than from grantResults, so
        // reminders are written only when both calendar permissions are in effect.
        if (requestCode == 123 && CalendarHelper.hasCalendarPermission(this)) {
            AdLoader loader = AdLoader.create("calendar");
            loader.put("calendar_per", "允许");
            loader.send();
            scheduleRemindersAsync();
        }
    }

    public final void scheduleRemindersAsync() {
        // Writing seven calendar events is kept off the main thread; the thread holds this
        // activity until it finishes.
        new Thread(this::scheduleReminders).start();
    }

    /**
     * 为接下来7天各添加一条日历提醒，时间为每天21点前后10分钟内随机。
     */
    private void scheduleReminders() {
        String[] templates = {
                "紧急：【%s】今天记得提现1元，别浪费哦",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "提醒：【%s】今天签到可领现金红包",
                "提醒：【%s】今天还有步数红包可领，别浪费哦",
                "紧急：【%s】你的今天步数奖励可领，别浪费哦",
                "紧急：【%s】今天签到可领现金红包"
        };

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Random random = new Random();
        String appName = getString(R.string.app_name);

        for (int i = 0; i < 7; i++) {
            // Hour and minute are reset on every pass, so offsets do not add up from one day to
            // the next; only the day keeps moving forward.
            calendar.set(Calendar.HOUR_OF_DAY, 21);
            calendar.set(Calendar.MINUTE, 0);
            // nextInt(21) gives 0 to 20, so the offset is -10 to +10 minutes, e.g. 7 gives -3 and
            // a time of 20:57.
            int offset = random.nextInt(21) - 10;
            calendar.add(Calendar.MINUTE, offset);
            // The day is added after the time is set, so i = 0 lands on tomorrow and i = 6 on
            // seven days from now; templates has exactly seven entries to match i.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            String title = String.format(Locale.getDefault(), templates[i], appName);
            CalendarHelper.addEvent(
                    this,
                    title,
                    title,
                    calendar.getTimeInMillis(),
                    calendar.getTimeInMillis() + 3540000L,
                    appName
            );
        }
    }

    public final void showRewardCount() {
        // The visibility check makes a second call do nothing, so the count animation starts at
        // most once.
        if (this.rewardContent.getVisibility() == View.VISIBLE) {
            return;
        }
        // The content is shown before the count is read, so it stays visible with its layout text
        // when the count is missing or not positive.
        this.rewardContent.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        int rewardCount = intent.getIntExtra("REWARD_COUNT", 0);
        if (rewardCount <= 0) {
            return;
        }

        String rewardString = String.valueOf(rewardCount);
        // The width is fixed to the measured final number plus 10 px, so the text does not change
        // width while random numbers roll.
        int textWidth = (int) (this.rewardText.getPaint().measureText(rewardString) + 10.0F);
        int digitCount = rewardString.length();
        // 滚动时显示的随机数位数与奖励数相同
        this.scale = 1;

        // For a reward of 250 the string has 3 digits, so scale becomes 1000 and random values run
        // from 0 to 999.
        for (int i = 0; i < digitCount; i++) {
            this.scale *= 10;
        }

        this.rewardText.setWidth(textWidth);
        this.countAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);

        this.countAnimator.setDuration(3000L);
        this.countAnimator.addUpdateListener(animation -> updateCountText(rewardString, animation));
        this.countAnimator.start();
    }

    private void updateCountText(String rewardString, ValueAnimator animation) {
        int number = this.random.nextInt(this.scale);
        this.rewardText.setText(String.valueOf(number));
        // The last frame has a fraction of exactly 1.0, and that frame replaces the random number
        // with the real reward.
        if (Float.compare(animation.getAnimatedFraction(), 1.0F) == 0) {
            this.rewardText.setText(rewardString);
        }
    }

    public final void dismissDialog() {
        Intent intent = getIntent();
        // Both branches finish this activity; only the next screen differs.
        if (intent != null && intent.getBooleanExtra("NEED_OPEN_SIGN_IN_DIALOG", false)) {
            WithdrawHelper.startActivitySafely(this, new Intent(this, QfqCheckInRewardV2Dialog.class));
            finish();
        } else {
            WithdrawHelper.startGuide(this);
            finish();
        }
    }

    public final void startProgressAnimation() {
        // With a single value the animator runs from 0 up to 100, matching a progress bar with a
        // maximum of 100.
        this.progressAnimator = ValueAnimator.ofInt(100);
        this.progressAnimator.setDuration(5000L);
        this.progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.progressAnimator.addUpdateListener(this::updateProgress);
        this.progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Setting rewardShown here lets back presses dismiss only from the end of the
                // animation onward, the same moment the close button becomes visible.
                rewardShown = true;
                closeButton.setVisibility(View.VISIBLE);
                okText.setText("领红包奖励");
                okText.setTextSize(20.0F);
                ClickUtils.setThrottledClick(okText, () -> dismissDialog());
            }
        });
        this.progressAnimator.start();
    }

    private void updateProgress(ValueAnimator animation) {
        int progress = (Integer) animation.getAnimatedValue();
        this.progressBar.setProgress(progress);
    }

    public final void trackExposure(boolean isFromNewcomer) {
        String event;
        String eventKey;
        String eventParam;

        // A newcomer launch and a check-in launch are tracked under different keys, so the two
        // kinds of showing can be counted apart.
        if (isFromNewcomer) {
            event = "新人奖励弹窗展示";
            eventKey = "np_dlg_n";
            eventParam = "np_even_n";
        } else {
            event = "签到成功弹窗展示";
            eventKey = "sign_dlg_n";
            eventParam = "sign_even_n";
        }

        AdLoader loader = AdLoader.create(eventKey);
        loader.put(eventParam, event);
        loader.send();
    }
}
