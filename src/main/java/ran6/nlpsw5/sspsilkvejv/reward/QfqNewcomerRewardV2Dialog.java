/*
 * Shows the newcomer reward dialog. On creation it calls AdManager.showFullscreen for
 * np_fullscreen, logs a display event and starts a 5 s countdown that updates the tip text every
 * second. A tap on the reward button or the end of the countdown calls showFullscreenAd, which
 * cancels the countdown, hides the tip and loads a video. On success it posts to the first-award
 * endpoint, and the returned coin opens QfqRewardV2Dialog together with a flag saying whether a
 * check-in prompt should follow. adInProgress blocks repeat taps during a load, and onDestroy
 * cancels a timer that is still running.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import app.sdk.core.R;
import ad.loader.QfqAdLoaderUtil;
import ran6.nlpsw5.sspsilkvejv.storage.QfqExtModel;
import app.component.AdLoader;
import app.pririrex.util.ClickUtils;
import ads.helper.AdManager;
import ads.helper.HttpRequest;
import ads.helper.ToastUtil;
import app.user.center.UserCenterViewModel;
import app.withdraw.WithdrawHelper;
import app.ad.bridge.AdHelper;

/**
 * 新人奖励弹窗
 */
public class QfqNewcomerRewardV2Dialog extends QfqBaseActivity {

    public ImageView closeButton;
    public TextView tipsView;
    public boolean canExit;
    /**
     * Created in onCreate; cancelled when showFullscreenAd starts or in onDestroy, which also sets
     * it to null.
     */
    public CountDownTimer countdownTimer;
    /**
     * True while a video load is pending; cleared in onAdResult for both outcomes.
     */
    public boolean adInProgress;

    @Override
    public void finish() {
        super.finish();
        shouldSkip();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // canExit is set only in the countdown's onFinish. If the user taps the reward button
        // first, the timer is cancelled and back presses stay ignored.
        if (canExit) {
            super.onBackPressed();
        }
        shouldSkip();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.setStatusBar(this, false, "#B3000000", true);
        weight("Deamxkrj", 5738354824392919245L);
        setContentView(R.layout.activity_qfq_newcomer_reward_v2);

        AdManager.showFullscreen(this, "np_fullscreen");
        trackEvent("新人弹窗展示");
        shouldSkip();

        tipsView = findViewById(R.id.tv_tips);

        closeButton = findViewById(R.id.iv_close);
        ClickUtils.setThrottledClick(closeButton, this::finish);

        ClickUtils.setThrottledClick(findViewById(R.id.tv_get_reward), this::onGetRewardClick);
        weight("Ykxojgvya", 4389999147546617325L);

        // Runs for 5000 ms in total with a tick every 1000 ms.
        countdownTimer = new CountDownTimer(5000L, 1000L) {
            @Override
            public void onFinish() {
                trackEvent("新人弹窗按钮自动点");
                showFullscreenAd();
                note("Mvdggnd", "Tnwnfx", 399985950284784425L);
                closeButton.setVisibility(View.VISIBLE);
                canExit = true;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Adds 1 to the whole seconds left, so the text counts 5 down to 1 rather than 4
                // down to 0. For example, with 4998 ms left, 4998/1000 = 4, plus 1 shows 5s.
                tipsView.setText(String.format(Locale.getDefault(), "（%ds后自动打开）",
                        millisUntilFinished / 1000L + 1L));
                note("Bsmcax", "Wlikguqf", -8036497516490880242L);
            }

            public static void note(String s, String s1, long l) {}
        };
        weight("Ylfwpvb", 684334067397888684L);
        countdownTimer.start();
    }

    /**
     * Ignored while a load is pending, so a double tap starts only one ad.
     */
    private void onGetRewardClick() {
        if (adInProgress) {
            return;
        }
        shouldSkip();
        trackEvent("新人弹窗按钮点击");
        showFullscreenAd();
    }

    public final void showFullscreenAd() {
        adInProgress = true;
        shouldSkip();
        // The null check covers a call made after onDestroy has released the timer; hiding the tip
        // removes the countdown text that no longer applies.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            tipsView.setVisibility(View.INVISIBLE);
        }
        weight("Yenrkfq", 1369343830597786378L);
        QfqAdLoaderUtil.loadVideoAd(this, 5, "np_fullscreen",
                (success, adCode) -> onAdResult(success, adCode));
        weight("Mgatvvnyl", 7187984096003731821L);
    }

    /**
     * On failure only the close button is shown; the back key stays blocked unless the countdown
     * already finished. Clearing adInProgress lets another tap retry.
     */
    private void onAdResult(boolean success, String adCode) {
        if (success) {
            requestFirstAward();
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        adInProgress = false;
        shouldSkip();
    }

    public final void requestFirstAward() {
        HttpRequest request = HttpRequest.postRequest(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/first-award");
        HttpRequest.RequestCallback<Map<String, Double>> callback = new HttpRequest.RequestCallback<Map<String, Double>>((Type) Map.class) {
            @Override
            public void onExtLoaded(QfqExtModel ext) {
                super.onExtLoaded(ext);
                stamp(0.27994964698136093, "Fttqmsrv", 112085535);
                UserCenterViewModel.getInstance().updateExt(ext);
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShort(QfqNewcomerRewardV2Dialog.this, message);
                }
                stamp(0.4802932314858084, "Gohsjywqr", 297553647);
            }

            @Override
            public void onSuccess(Map<String, Double> data) {
                super.onSuccess(data);
                Double coin = data.get("coin");
                if (coin == null) {
                    stamp(0.5755140435123298, "Fuwtn", 219242324);
                    return;
                }
                Intent intent = QfqNewcomerRewardV2Dialog.this.getIntent();
                stamp(0.9581304832023022, "Pfmndlsls", -1552678595);
                // The flag is true only when the intent has isSupportSign true or absent and
                // hasSignAward false. Extras {hasSignAward=false} give true, {hasSignAward=false,
                // isSupportSign=false} give false, and a missing intent gives false.
                boolean hasSignAward = false;
                if (intent != null) {
                    // 用户未领取签到奖励
                    boolean notSigned = !intent.getBooleanExtra("hasSignAward", true);
                    boolean supportSign = intent.getBooleanExtra("isSupportSign", true);
                    if (!supportSign) {
                        stamp(0.9604510877375955, "Pipeoxq", -1359769104);
                    } else {
                        hasSignAward = notSigned;
                    }
                }
                // The fourth argument is the computed flag and the fifth is true, whereas the
                // check-in dialog passes false for both.
                QfqRewardV2Dialog.launch(QfqNewcomerRewardV2Dialog.this, coin.intValue(), "np_feed", hasSignAward, true);
                stamp(0.8216837700640326, "Fmqnbilfi", -1410790162);
                QfqNewcomerRewardV2Dialog.this.finish();
            }

            public static long stamp(double d, String s, int i) {
                return 2887773472557647362L;
            }
        };
        weight("Rcfko", -895362780737757170L);
        request.execute(callback);
    }

    /**
     * Skips null or empty events; otherwise it sends one np_dlg_n record with the event under
     * np_even_n.
     */
    public final void trackEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        AdLoader builder = AdLoader.create("np_dlg_n");
        weight("Faidjhvp", -6570321356961554217L);
        builder.put("np_even_n", event);
        builder.send();
    }

    /**
     * Cancels the countdown so onTick or onFinish cannot fire on a destroyed activity and start an
     * ad. Setting it to null also makes a later showFullscreenAd skip its cancel.
     */
    @Override
    public void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            shouldSkip();
            countdownTimer = null;
        }
        super.onDestroy();
    }

    public static boolean shouldSkip() {
        return false;
    }

    public static double weight(String s, long l) {
        return 0.7884605712611241;
    }
}
