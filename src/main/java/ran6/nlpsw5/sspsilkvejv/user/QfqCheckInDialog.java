/*
 * Shows a seven-day check-in dialog built from the home-setting data in UserCenterViewModel. It
 * marks the days already claimed and offers a red-packet button and a normal check-in button.
 * onCreate binds the views, starts a self-rescheduling random tip ticker and observes the
 * settings, whose emissions pass through onSettingLoaded into refreshViews. refreshViews sets the
 * buttons, the countdown and an optional delayed auto check-in. A normal check-in posts to
 * Home/Checkin and shows a reward dialog; its double button plays a video ad, and a successful ad
 * leads to a Charge/MultipleDo request for the extra reward. One Handler runs the tip ticker and
 * the auto check-in, and onDestroy removes both, cancels the countdown and releases the reward
 * dialog.
 */
package ran6.nlpsw5.sspsilkvejv.user;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.view.round.widget.GeneralRoundFrameLayout;
import ran6.nlpsw5.sspsilkvejv.R;
import ad.loader.QfqAdLoaderUtil;
import ran6.nlpsw5.sspsilkvejv.storage.QfqHomeSettingModel;

import app.component.AdLoader;
import app.pririrex.util.SpUtils;
import app.pririrex.util.GsonUtils;

import ad.SessionController;
import app.ad.bridge.AdHelper;
import app.ad.bridge.AdServiceLocator;
import app.ad.bridge.CashAdApi;
import app.user.center.ServerUrls;
import app.user.center.UserCenterViewModel;
import ads.helper.DisplayUtil;
import ads.helper.StatusBarUtil;
import ads.helper.TimeFormatter;
import ads.helper.ToastUtil;

/**
 * An Activity drawn as a dialog; its own exits call finish(), which is overridden below so the
 * window closes without a transition.
 */
public class QfqCheckInDialog extends AppCompatActivity {

    private TextView tvBroast;
    private ImageButton ivClose;
    private ImageView ivDay1Bg, ivDay2Bg, ivDay3Bg, ivDay4Bg, ivDay5Bg, ivDay6Bg, ivDay7Bg;
    private LottieAnimationView lvDay1, lvDay2, lvDay3, lvDay4, lvDay5, lvDay6, lvDay7;
    private TextView tvDay1State, tvDay2State, tvDay3State, tvDay4State, tvDay5State, tvDay6State, tvDay7State;
    private TextView tvDay1Coin, tvDay2Coin, tvDay4Coin, tvDay5Coin, tvDay6Coin;
    private TextView tvCheckInInfo;
    private ImageButton btnRedPacket;
    private Button btnNormal;

    private GeneralRoundFrameLayout adContainer;

    /**
     * Set when the instance is constructed; the request callbacks use it for toasts and intents.
     */
    private Context context = this;

    /**
     * Seconds until the next tip refresh; showRandomWinTip draws it from 2 to 5.
     */
    private int delaySeconds = 0;
    /**
     * The pending tip refresh is kept so it can be removed before a new one is posted and again in
     * onDestroy.
     */
    private Runnable refreshRunnable;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, so
     * both posted runnables run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Stays null until onSettingLoaded accepts a model. canCheckIn and refreshViews check for
     * null, but reportCheckInEvent reads it directly, so events may only be reported after
     * settings have loaded.
     */
    private QfqHomeSettingModel settingModel;
    /**
     * Copied from the settings. When true, the red-packet button is the main action and the normal
     * check-in button turns into a plain text link.
     */
    private boolean displayRpBtn;

    /**
     * startCountdown rebuilds this timer and cancels the old one first, so at most one timer ticks
     * into tvCheckInInfo.
     */
    private CountDownTimer countDownTimer; // 倒计时
    /**
     * The auto check-in posted 5 s after refreshViews. Every button handler removes it first, so
     * it cannot open the packet dialog after the user has already acted.
     */
    private Runnable autoCheckinRunnable;

    /**
     * When false, onCreate asks the view model for fresh data and onSettingLoaded drops the first
     * emission it observes, so only a later emission draws the views.
     */
    private boolean isLatestData = false;

    /**
     * Pulses a view: it scales from 1.0 to 1.1 around its centre while its alpha fades from 1 to
     * 0.9. Each leg takes 500 ms and reverses forever, and a null view is ignored.
     */
    public static void animScaleIn(View v) {

        ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF,
                .5f, ScaleAnimation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setRepeatMode(AnimationSet.REVERSE);
        animation.setRepeatCount(AnimationSet.INFINITE);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.9f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(AnimationSet.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setFillAfter(true);

        // Passing true makes both child animations share the set's interpolator, so the scale and
        // the fade stay in step.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.addAnimation(alphaAnimation);
        if (null != v) {
            v.startAnimation(animationSet);
        }
    }

    /**
     * The pending auto check-in is removed before finishing; otherwise it could still fire and
     * start the packet dialog after the user has closed this one.
     */
    private void onCloseClick(View view) {
        if (autoCheckinRunnable != null) {
            handler.removeCallbacks(autoCheckinRunnable);
        }
        reportCheckInEvent(0, "关闭按钮点击");
        finish();
    }

    /**
     * If check-in is not possible, the click only closes the dialog. Otherwise it cancels the auto
     * check-in, reports the click and hands over to QfqCheckInPacketDialog.
     */
    private void onRedPacketClick(View view) {
        if (canCheckIn()) {
            if (autoCheckinRunnable != null) {
                handler.removeCallbacks(autoCheckinRunnable);
            }
            if (canCheckIn()) {
                reportCheckInEvent(0, "红包签到点击");
                // NO_ANIMATION on the new activity and the transition-free finish() of this one
                // make the two dialogs swap without visible motion.
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.setClass(context, QfqCheckInPacketDialog.class);
                startActivity(intent);
            } else {
                reportCheckInEvent(0, "赚取更多金币点击");
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * Proceeds when the red-packet layout is shown, even if canCheckIn is false, or when check-in
     * is possible; in any other case it just closes.
     */
    private void onNormalCheckInClick(View view) {
        if (displayRpBtn || canCheckIn()) {
            if (autoCheckinRunnable != null) {
                handler.removeCallbacks(autoCheckinRunnable);
            }
            // Sets the normal_red_package preference to true before the request is sent, whatever
            // the request's outcome turns out to be.
            SpUtils.putBoolean(this, "normal_red_package", true);
            reportCheckInEvent(0, "普通签到点击");
            JSONObject params = new JSONObject();
            try {
                params.put("checkinType", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Sends checkinType 0 to Home/Checkin on the base URL from ServerUrls.getNbUrl(); the
            // callback handles the response.
            AdServiceLocator.getAdApi()
                    .postRequest(
                            ServerUrls.getNbUrl(),
                            "Home/Checkin",
                            params,
                            new CashAdApi.RequestCallback() {
                                @Override
                                public void onSuccess(JSONObject json) {
                                    // A null body gives no toast and no finish, so the dialog
                                    // stays open.
                                    if (json != null) {
                                        try {
                                            int status = json.getInt("status");
                                            // Status 0 means success; any other status shows the
                                            // server's msg and closes.
                                            if (status == 0) {
                                                JSONObject model = json.getJSONObject("model");
                                                // model.coin is the amount shown in the reward
                                                // dialog. The "mutiple" object, spelled as the
                                                // server sends it, holds the multiplier and the key
                                                // that requestMultipleReward later sends; if the
                                                // object is missing, the key is null and the
                                                // multiplier 0.
                                                final int coin = model.optInt("coin");
                                                final JSONObject multiple = model.optJSONObject("mutiple");
                                                final int mutipleCount = multiple != null ? multiple.optInt("mutiple") : 0;
                                                checkinCode = multiple != null ? multiple.optString("key") : null;
                                                // ext and ext.coin are read with get*, so if either
                                                // is missing a JSONException is thrown and the catch
                                                // shows the generic toast. For example, ext.coin
                                                // 12000 with ext.cash 1.2 gives coinDesc
                                                // "12000≈1.2元".
                                                JSONObject ext = json.getJSONObject("ext");
                                                double cash = ext.optDouble("cash");
                                                int coinNum = ext.getInt("coin");
                                                coinDesc = coinNum + "≈" + cash + "元";
                                                reportCheckInEvent(coin, "签到成功");
                                                // The dialog JSON is built by concatenation with
                                                // coin and coinDesc inserted unescaped. The top
                                                // button carries data "double" and multipleCount =
                                                // mutipleCount + 1, so a server multiplier of 2 is
                                                // shown as 3.
                                                getRewardDialog().showRewardDialog(
                                                        QfqCheckInDialog.this,
                                                        0,
                                                        "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\",\"rewardCount\":\"+"
                                                                + coin
                                                                + "\",\"rewardUnit\":\"金币\",\"adCode\":\"checkin_direct_feed\",\"adType\":0,"
                                                                + "\"coinDesc\":\""
                                                                + coinDesc
                                                                + "\",\"channel\":\"\",\"noIntercept\":0,\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\",\"text2\":\"\",\"text3\":\"\","
                                                                + "\"topButtonInfo\":{\"text\":\"奖励翻倍\",\"data\":\"double\",\"multipleCount\":"
                                                                + (mutipleCount + 1)
                                                                + "},"
                                                                + "\"bottomButtonInfo\":null,"
                                                                + "\"topCloseButton\":{\"time\":3,\"data\":\"inherit\"},"
                                                                + "\"extraButton\":null}",
                                                        new SessionController.SessionCallback() {

                                                                        @Override
                                                                        public void onResult(String what, String text1) {
                                                                            // A result from the reward dialog closes the pending
                                                                            // notification popup for that action and then starts
                                                                            // the video ad that gates the multiplied reward.
                                                                            AdHelper.closeNotificationPopWindow(what);
                                                                            loadMultipleRewardAd();
                                                                            reportCheckInEvent(coin, "普通签到-翻倍奖励点击");
                                                                        }

                                                                        @Override
                                                                        public void onClose() {
                                                                            // Closing the reward dialog also ends this activity.
                                                                            finish();
                                                                        }
                                                                    }
                                                );
                                            } else {
                                                // getString throws if msg is absent, which leads to
                                                // the catch and its generic message; an empty msg is
                                                // replaced by the same default text.
                                                String msg = json.getString("msg");
                                                if (TextUtils.isEmpty(msg)) {
                                                    msg = "签到失败，请稍后再试";
                                                }
                                                ToastUtil.showShort(context, msg);
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            ToastUtil.showShort(context, "签到失败，请稍后再试");
                                            finish();
                                        }
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    // A transport failure shows the generic failure text and
                                    // closes.
                                    ToastUtil.showShort(context, "签到失败，请稍后再试");
                                    finish();
                                }
                            }
                    );
        } else {
            finish();
        }
    }

    private void onAutoCheckIn() {
        // This runs 5 s after refreshViews. When check-in is possible it opens the red packet
        // dialog and closes this one. Otherwise it only reports the event and the dialog stays
        // open.
        if (canCheckIn()) {
            reportCheckInEvent(0, "红包签到点击");
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.setClass(context, QfqCheckInPacketDialog.class);
            startActivity(intent);
            finish();
        } else {
            reportCheckInEvent(0, "赚取更多金币点击");
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The transparent status bar is set before super.onCreate and the layout inflation.
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);
        bindViews();
        showRandomWinTip();

        // The caller can pass isLatestData=true to say the view model already holds fresh check-in
        // data; otherwise openCheckIn(null, 0) asks it to refresh.
        Intent intent = getIntent();
        if (intent != null) {
            isLatestData = intent.getBooleanExtra("isLatestData", isLatestData);
        }
        if (!isLatestData) {
            UserCenterViewModel.getInstance().openCheckIn(null, 0);
        }
        // Every settings emission goes through onSettingLoaded, which decides whether to redraw.
        UserCenterViewModel.getInstance().getHomeSettingData().observe(this, model -> {
            onSettingLoaded(model);
        });

        // The feed ad width is the screen width minus 76 dp; for example, a 1080 px screen at
        // density 3 gives 1080 − 228 = 852 px.
        QfqAdLoaderUtil.loadFeedAd(
                this,
                adContainer,
                DisplayUtil.getScreenWidth(this) - DisplayUtil.dipToPx(this, 76),
                0,
                "checkin_feed",
                null
        );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        if (autoCheckinRunnable != null) {
            handler.removeCallbacks(autoCheckinRunnable);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (rewardDialog != null) {
            rewardDialog.release();
        }
    }

    /**
     * Traced: opened without isLatestData, the first emission only flips the flag and the next one
     * draws the views; opened with it, the first non-null model draws at once. A closed check-in
     * finishes the activity, and a null model is ignored.
     */
    private void onSettingLoaded(QfqHomeSettingModel model) {
        if (!isLatestData) {
            isLatestData = true;
            return;
        }
        if (model != null) {
            settingModel = model;
            if (!settingModel.isCheckinIsOpen()) {
                finish();
                return;
            }
            displayRpBtn = settingModel.isDisplayRPBtn();
            refreshViews();
        }
    }

    private void refreshViews() {
        // Runs on each accepted settings emission and again when the countdown ends, so every step
        // here must be safe to repeat.
        if (settingModel == null) {
            return;
        }
        // The close button is shown only when getCheckinCloseAble() returns exactly 1; its
        // listener is attached either way.
        if (settingModel.getCheckinCloseAble() == 1) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }
        ivClose.setOnClickListener(this::onCloseClick);
        int checkinKeepDays = settingModel.getCheckinKeepDays();
        bindKeepDays(checkinKeepDays);

        updateRedPacketButton();

        // 倒计时
        startCountdown();
        updateCheckInButton();

        // Any earlier auto check-in is removed before a new one is posted, so repeated refreshes
        // leave only one pending.
        if (settingModel.isIsautocheckin()) {
            if (autoCheckinRunnable != null) {
                handler.removeCallbacks(autoCheckinRunnable);
            }
            autoCheckinRunnable = () -> onAutoCheckIn();
            handler.postDelayed(autoCheckinRunnable, 5 * 1000);
        }

        // Each refresh reports the display event, including the refresh that follows the end of
        // the countdown.
        reportCheckInEvent(0, "签到弹窗展示");
    }

    /**
     * When the red packet is shown but check-in is not possible, the button gets the "more"
     * background and a click on it just closes; when check-in is possible, it pulses with the red
     * background.
     */
    private void updateRedPacketButton() {
        if (displayRpBtn) {
            if (!canCheckIn()) {
                btnRedPacket.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(btnRedPacket);
                btnRedPacket.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            btnRedPacket.setVisibility(View.GONE);
        }

        btnRedPacket.setOnClickListener(v -> onRedPacketClick(v));
    }

    /**
     * The normal button has three states. It is hidden when the settings disable check-in. With
     * the red packet shown, it appears only when check-in is possible, as text without a
     * background. Without the red packet, it is always visible as an image button.
     */
    private void updateCheckInButton() {
        if (!settingModel.isIscheckin()) {
            btnNormal.setVisibility(View.GONE);
            return;
        }
        if (displayRpBtn) {
            if (!canCheckIn()) {
                btnNormal.setVisibility(View.GONE);
            } else {
                btnNormal.setBackground(null);
                // A positive general reward is added to the label; for example, 20 gives
                // "普通签到(20金币)".
                if (settingModel.getCheckinFromGeneral() > 0) {
                    btnNormal.setText("普通签到(" + settingModel.getCheckinFromGeneral() + "金币)");
                } else {
                    btnNormal.setText("普通签到");
                }
                btnNormal.setVisibility(View.VISIBLE);
                // The cast requires btnNormal to sit directly inside a RelativeLayout in the
                // layout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dipToPx(this, 2);
                btnNormal.setLayoutParams(layoutParams);
            }
        } else {
            if (!canCheckIn()) {
                btnNormal.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(btnNormal);
                btnNormal.setBackgroundResource(R.drawable.normal_btn);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dipToPx(this, 18);
            btnNormal.setLayoutParams(layoutParams);
            btnNormal.setVisibility(View.VISIBLE);
            // The text is cleared because in this state the drawable background serves as the
            // label.
            btnNormal.setText(null);
        }

        btnNormal.setOnClickListener(v -> onNormalCheckInClick(v));
    }

    /**
     * The day parameter is the consecutive-day count; coins are bound before the day states.
     */
    private void bindKeepDays(int day) {
        if (settingModel == null) {
            return;
        }
        bindCoinList();
        showDayState(day);

    }

    /**
     * There are three outcomes. If check-in is possible, the info line is hidden. If it is not and
     * no check-ins remain, it says to come back tomorrow and no timer starts. Otherwise a
     * per-second countdown runs from getCheckinCountdown() seconds.
     */
    private void startCountdown() {
        if (!canCheckIn()) {
            tvCheckInInfo.setVisibility(View.VISIBLE);
            if (settingModel.getCheckinRemain() == 0) {
                tvCheckInInfo.setText("明日再来吧");
            } else {
                tvCheckInInfo.setText("距离下次签到：" + TimeFormatter.getInstance(context).formatDuration(settingModel.getCheckinCountdown()));
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // Seconds are converted to milliseconds; for example, 90 gives 90000 ms, and the
                // timer ticks every 1000 ms.
                long start = settingModel.getCheckinCountdown() * 1000;
                countDownTimer = new CountDownTimer(start, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The cast applies before the division, so 89500 ms left shows 89 seconds.
                        tvCheckInInfo.setText("距离下次签到："
                                + TimeFormatter.getInstance(context).formatDuration((int) millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Clearing the countdown on the shared model lets canCheckIn return true
                        // when check-ins remain, and refreshViews then redraws every button.
                        settingModel.setCheckinCountdown(0);
                        refreshViews();
                    }
                }.start();
            }
        } else {
            tvCheckInInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the session controller on first use; both reward dialogs share this one instance,
     * which onDestroy releases.
     */
    public SessionController getRewardDialog() {
        if (rewardDialog == null) {
            rewardDialog = AdHelper.createAdFactory();
        }
        return rewardDialog;
    }

    /**
     * Days before the current one are drawn claimed. The current day is claimed when
     * getCheckinRemain() is 0 and available otherwise, even while a countdown is still running.
     * Values outside 1 to 7 match no case, so nothing is marked.
     */
    private void showDayState(int day) {

        boolean isSigned = settingModel.getCheckinRemain() == 0;
        switch (day) {
            case 1:
                if (isSigned) {
                    markDayClaimed(ivDay1Bg, tvDay1State);
                } else {
                    markDayAvailable(lvDay1, tvDay1State);
                }
                break;
            case 2:
                markDayClaimed(ivDay1Bg, tvDay1State);
                if (isSigned) {
                    markDayClaimed(ivDay2Bg, tvDay2State);
                } else {
                    markDayAvailable(lvDay2, tvDay2State);
                }
                break;
            case 3:
                markDayClaimed(ivDay1Bg, tvDay1State);
                markDayClaimed(ivDay2Bg, tvDay2State);
                if (isSigned) {
                    markDayClaimed(ivDay3Bg, tvDay3State);
                } else {
                    markDayAvailable(lvDay3, tvDay3State);
                }
                break;
            case 4:
                markDayClaimed(ivDay1Bg, tvDay1State);
                markDayClaimed(ivDay2Bg, tvDay2State);
                markDayClaimed(ivDay3Bg, tvDay3State);
                if (isSigned) {
                    markDayClaimed(ivDay4Bg, tvDay4State);
                } else {
                    markDayAvailable(lvDay4, tvDay4State);
                }
                break;
            case 5:
                markDayClaimed(ivDay1Bg, tvDay1State);
                markDayClaimed(ivDay2Bg, tvDay2State);
                markDayClaimed(ivDay3Bg, tvDay3State);
                markDayClaimed(ivDay4Bg, tvDay4State);
                if (isSigned) {
                    markDayClaimed(ivDay5Bg, tvDay5State);
                } else {
                    markDayAvailable(lvDay5, tvDay5State);
                }
                break;
            case 6:
                markDayClaimed(ivDay1Bg, tvDay1State);
                markDayClaimed(ivDay2Bg, tvDay2State);
                markDayClaimed(ivDay3Bg, tvDay3State);
                markDayClaimed(ivDay4Bg, tvDay4State);
                markDayClaimed(ivDay5Bg, tvDay5State);
                if (isSigned) {
                    markDayClaimed(ivDay6Bg, tvDay6State);
                } else {
                    markDayAvailable(lvDay6, tvDay6State);
                }
                break;
            case 7:
                markDayClaimed(ivDay1Bg, tvDay1State);
                markDayClaimed(ivDay2Bg, tvDay2State);
                markDayClaimed(ivDay3Bg, tvDay3State);
                markDayClaimed(ivDay4Bg, tvDay4State);
                markDayClaimed(ivDay5Bg, tvDay5State);
                markDayClaimed(ivDay6Bg, tvDay6State);
                if (isSigned) {
                    // Day 7 uses its own larger drawables, so it is set up here instead of through
                    // the two helpers.
                    ivDay7Bg.setBackgroundResource(R.drawable.ten_gray);
                    tvDay7State.setBackgroundResource(R.drawable.ten_gray_big);
                    tvDay7State.setText("已领取");
                } else {
                    tvDay7State.setBackgroundResource(R.drawable.ten_green_big);
                    tvDay7State.setText("可领" + settingModel.getCheckinRemain() + "次");
                    lvDay7.playAnimation();
                    lvDay7.setRepeatCount(ValueAnimator.INFINITE);
                }
                break;
        }

    }

    /**
     * Compared by reference: day 3's background uses five_gray and every other day uses tian_dark.
     */
    private void markDayClaimed(ImageView dayBg, TextView state) {
        if (dayBg == ivDay3Bg) {
            ivDay3Bg.setBackgroundResource(R.drawable.five_gray);
        } else {
            dayBg.setBackgroundResource(R.drawable.tian_dark);
        }
        state.setBackgroundResource(R.drawable.tian_gray_bottom);
        state.setText("已领取");
    }

    /**
     * The label shows how many check-ins remain; for example, a remain value of 2 gives "可领2次".
     * The day's Lottie view is then shown and looped.
     */
    private void markDayAvailable(LottieAnimationView dayLottie, TextView state) {
        state.setBackgroundResource(R.drawable.tian_green_bottom);
        state.setText("可领" + settingModel.getCheckinRemain() + "次");
        dayLottie.setVisibility(View.VISIBLE);
        dayLottie.playAnimation();
        dayLottie.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void bindCoinList() {
        // Coins are bound only when the list has exactly 7 entries; any other size leaves the
        // layout's text unchanged.
        if (settingModel.getCheckinCoinList() != null && settingModel.getCheckinCoinList().size() == 7) {
            tvDay1Coin.setText("" + String.valueOf(settingModel.getCheckinCoinList().get(0)));
            tvDay2Coin.setText("" + String.valueOf(settingModel.getCheckinCoinList().get(1)));
            // Indexes 0, 1, 3, 4 and 5 map to days 1, 2, 4, 5 and 6, since days 3 and 7 have no
            // coin view.
            tvDay4Coin.setText("" + String.valueOf(settingModel.getCheckinCoinList().get(3)));
            tvDay5Coin.setText("" + String.valueOf(settingModel.getCheckinCoinList().get(4)));
            tvDay6Coin.setText("" + String.valueOf(settingModel.getCheckinCoinList().get(5)));
        }
    }

    /**
     * The key from the Home/Checkin response, sent as "code" to Charge/MultipleDo. When it is
     * null, org.json's put removes the mapping, so the request carries no code.
     */
    private String checkinCode;

    private void requestMultipleReward() {
        JSONObject params = new JSONObject();
        try {
            params.put("code", checkinCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdServiceLocator.getAdApi().postRequest(
                ServerUrls.getNbUrl(),
                "Charge/MultipleDo",
                params,
                new CashAdApi.RequestCallback() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        // A nonzero status, a missing model or a zero coin amount closes the
                        // activity without a second dialog.
                        int status = json.optInt("status");
                        if (status != 0) {
                            finish();
                            return;
                        }
                        JSONObject model = json.optJSONObject("model");
                        if (model == null) {
                            finish();
                            return;
                        }
                        int coin = model.optInt("coin");
                        if (coin == 0) {
                            finish();
                            return;
                        }

                        try {
                            // A missing ext, or a missing coin inside it, ends in the catch, which
                            // only logs, so the activity stays open without a reward dialog.
                            JSONObject ext = json.optJSONObject("ext");
                            double cash = ext.optDouble("cash");
                            int coinNum = ext.getInt("coin");
                            String coinDesc = coinNum + "≈" + cash + "元";
                            // This dialog has a visible close button and no double button, so the
                            // reward can be multiplied only once.
                            getRewardDialog().showRewardDialog(
                                    QfqCheckInDialog.this,
                                    0,
                                    "{\"iconUrl\":\"\",\"title\":\"获得奖励\",\"hasReward\":1,\"desc\":\"\",\"rewardCount\":\"+"
                                            + coin
                                            + "\",\"rewardUnit\":\"金币\",\"adCode\":\"checkin_direct_feed\",\"adType\":0,"
                                            + "\"coinDesc\":\""
                                            + coinDesc
                                            + "\",\"channel\":\"\",\"noIntercept\":0,\"taskId\":\"\",\"actionId\":\"\",\"text1\":\"\",\"text2\":\"\",\"text3\":\"\","
                                            + "\"closeButton\":{\"visible\":1,\"time\":3,\"data\":\"inherit\"},"
                                            + "\"extraButton\":null}",
                                    new SessionController.SessionCallback() {

                                            @Override
                                            public void onResult(String what, String text1) {
                                            }

                                            @Override
                                            public void onClose() {
                                                finish();
                                            }
                                        }
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(String error) {
                        // A failed multiple request simply closes.
                        finish();
                    }
                }
        );
    }

    /**
     * Only a successful video asks for the multiplied reward; on failure nothing is requested and
     * msg is not used.
     */
    private void onMultipleRewardResult(boolean success, String msg) {
        if (success) {
            requestMultipleReward();
        }
    }

    private void loadMultipleRewardAd() {
        // The video ad uses ad code checkin_multiple_reward, and its outcome goes to
        // onMultipleRewardResult.
        QfqAdLoaderUtil.loadVideoAd(this, 4, "checkin_multiple_reward",
                (isSuccess, errorMsg) -> {
                    onMultipleRewardResult(isSuccess, errorMsg);
                }
        );
    }

    /**
     * 埋点
     *
     * @param event   事件-红包签到点击，赚取更多金币点击，关闭按钮点击，普通签到点击，翻倍奖励点击,签到成功,签到弹窗展示
     */
    private void reportCheckInEvent(int coinNum, String event) {
        // Sends a checkinWindows event with check-in counts, consecutive days and the account
        // balance. windows_type depends only on the countdown, so countdown 0 with none remaining
        // still reports "可签到".
        AdLoader builder = AdLoader.create("checkinWindows");
        builder.put("checkin_times", settingModel.getCheckinTimes());
        builder.put("continuous_checkin_days", settingModel.getCheckinKeepDays());
        builder.put("account_coins", UserCenterViewModel.getInstance().getCoin());
        builder.put("windows_type", settingModel.getCheckinCountdown() != 0 ? "不可签到" : "可签到");
        // A coin amount of 0 leaves out the earned-coin field, and a blank event leaves out the
        // event name.
        if (coinNum != 0) {
            builder.put("checkin_goldearned_number", coinNum);
        }
        if (!GsonUtils.isBlank(event)) {
            builder.put("checkin_event", event);
        }
        builder.send();
    }

    /**
     * Holds the text from the last Home/Checkin response; requestMultipleReward builds its own
     * local copy instead.
     */
    private String coinDesc;
    private SessionController rewardDialog;

    /**
     * 是否可签到
     *
     * @return true-可签到，false-不可签到
     */
    public boolean canCheckIn() {
        if (settingModel != null) {
            if (settingModel.getCheckinCountdown() == 0) {
                if (settingModel.getCheckinRemain() > 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // 绑定id
    private void bindViews() {
        // Must run after setContentView, since findViewById searches the inflated layout.
        tvBroast = (TextView) findViewById(R.id.broastTv);
        ivClose = (ImageButton) findViewById(R.id.iv_close);

        ivDay1Bg = (ImageView) findViewById(R.id.iv_day1_bg);
        ivDay2Bg = (ImageView) findViewById(R.id.iv_day2_bg);
        ivDay3Bg = (ImageView) findViewById(R.id.iv_day3_bg);
        ivDay4Bg = (ImageView) findViewById(R.id.iv_day4_bg);
        ivDay5Bg = (ImageView) findViewById(R.id.iv_day5_bg);
        ivDay6Bg = (ImageView) findViewById(R.id.iv_day6_bg);
        ivDay7Bg = (ImageView) findViewById(R.id.iv_day7_bg);

        lvDay1 = (LottieAnimationView) findViewById(R.id.lv_day1);
        lvDay2 = (LottieAnimationView) findViewById(R.id.lv_day2);
        lvDay3 = (LottieAnimationView) findViewById(R.id.lv_day3);
        lvDay4 = (LottieAnimationView) findViewById(R.id.lv_day4);
        lvDay5 = (LottieAnimationView) findViewById(R.id.lv_day5);
        lvDay6 = (LottieAnimationView) findViewById(R.id.lv_day6);
        lvDay7 = (LottieAnimationView) findViewById(R.id.lv_day7);

        tvDay1State = (TextView) findViewById(R.id.tv_day1_state);
        tvDay2State = (TextView) findViewById(R.id.tv_day2_state);
        tvDay3State = (TextView) findViewById(R.id.tv_day3_state);
        tvDay4State = (TextView) findViewById(R.id.tv_day4_state);
        tvDay5State = (TextView) findViewById(R.id.tv_day5_state);
        tvDay6State = (TextView) findViewById(R.id.tv_day6_state);
        tvDay7State = (TextView) findViewById(R.id.tv_day7_state);

        tvDay1Coin = (TextView) findViewById(R.id.tv_day1_coin);
        tvDay2Coin = (TextView) findViewById(R.id.tv_day2_coin);
        tvDay4Coin = (TextView) findViewById(R.id.tv_day4_coin);
        tvDay5Coin = (TextView) findViewById(R.id.tv_day5_coin);
        tvDay6Coin = (TextView) findViewById(R.id.tv_day6_coin);
        tvCheckInInfo = (TextView) findViewById(R.id.tv_check_in_info);
        // Hidden until startCountdown decides whether a countdown or a come-back-tomorrow text is
        // needed.
        tvCheckInInfo.setVisibility(View.GONE);
        btnRedPacket = (ImageButton) findViewById(R.id.btn_red_packet);
        btnNormal = (Button) findViewById(R.id.btn_normal);
        adContainer = (GeneralRoundFrameLayout) findViewById(R.id.ad_container);
    }

    // 随机展示领取红包的滚动提示
    private void showRandomWinTip() {
        // Builds a random tip from six lowercase letters (codes 97 to 122), a number from 100 to
        // 998 and a cash amount.
        Random random = new Random();
        // 生成随机的ID
        StringBuilder codeStringBuilder = new StringBuilder();

        for (int i = 0; i < 6; i++) {
            int asciicode = (int) (Math.random() * 26 + 97);
            codeStringBuilder.append((char) asciicode);
        }
        int serialNumber = random.nextInt(899) + 100;

        // randomValue is an integer from 0 to 99. The buckets are: 0–15 gives 6, 16–23 gives 5.25,
        // 24–32 gives 4.12, 33–41 gives 3.88, 42–61 gives 2.16, 62–70 gives 2.24, 71–80 gives 1.88
        // and 81–99 gives 1.
        double randomValue = random.nextInt(100);

        String cashAmount = "1";
        if (randomValue <= 15) {
            cashAmount = "6";
        } else if (randomValue <= 23.75) {
            cashAmount = "5.25";
        } else if (randomValue <= 32.5) {
            cashAmount = "4.12";
        } else if (randomValue <= 41.25) {
            cashAmount = "3.88";
        } else if (randomValue <= 61.25) {
            cashAmount = "2.16";
        } else if (randomValue <= 70) {
            cashAmount = "2.24";
        } else if (randomValue <= 80) {
            cashAmount = "1.88";
        } else {
            cashAmount = "1";
        }

        // 构建显示文本
        String tipText = "趣友" + codeStringBuilder.toString() + serialNumber + " 获得" + cashAmount + "元红包";

        SpannableStringBuilder builder = new SpannableStringBuilder(tipText);
        // The prefix is 2 + 6 letters + 3 digits = 11 characters, and " 获得" adds 3, so the amount
        // always starts at 14; the number has three digits in every case.
        int startIndex = 14; // 金额开始位置
        // For example, "5.25" colours indexes 14 up to, but not including, 18.
        int endIndex = startIndex + cashAmount.length(); // 金额结束位置

        builder.setSpan(new ForegroundColorSpan(
                        Color.parseColor("#FFB821")),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvBroast.setText(builder);

        // 生成随机的延迟时间（2到5秒）
        delaySeconds = random.nextInt(4) + 2;
        // 下一次刷新
        if (refreshRunnable != null) {
            // The runnable calls this method again, so the tip refreshes repeatedly until
            // onDestroy removes it; removing it first keeps only one refresh pending.
            handler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = () -> {
            showRandomWinTip();
        };
        handler.postDelayed(refreshRunnable, delaySeconds * 1000);

    }

}
