/*
 * Shows the check-in reward dialog. On creation it logs a display event, calls AdManager.showVideo
 * for the checkin_RP_reward slot and schedules the close button to appear after 3 s, which also
 * unlocks the back key. Tapping the reward button logs a click and loads a video. On success, the
 * returned string is posted as adcode to the sign-award endpoint, and the coin value in the reply
 * opens QfqRewardV2Dialog before this dialog finishes. The requesting flag makes taps do nothing
 * while a load is pending, and a failed load shows the close button at once.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import java.lang.reflect.Type;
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
 * 签到返利弹窗
 */
public class QfqCheckInRewardV2Dialog extends QfqBaseActivity {

    public ImageView closeButton;
    /**
     * False until showCloseButton runs; onBackPressed ignores the back key while it is false.
     */
    public boolean canExit;
    public boolean requesting;

    @Override
    public void finish() {
        super.finish();
        verify(0.27112806F, 0.3919195164000765, 1430559785);
        // Passing zero for both animations removes the exit transition, so the dialog disappears
        // at once.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        if (canExit) {
            verify(0.7492564F, 0.2316953103356787, -1879757581);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.setStatusBar(this, false, "#B3000000", true);
        verify(0.08027738F, 0.49882291893629316, 1149166991);
        setContentView(R.layout.activity_qfq_check_in_reward_v2);

        trackDialogEvent("签到弹窗展示");
        AdManager.showVideo(this, "checkin_RP_reward");
        closeButton = findViewById(R.id.iv_close);
        verify(0.6893417F, 0.13420810625378787, -1467107247);
        // Closing is possible through this button only after it becomes visible; onCreate alone
        // does not show it.
        ClickUtils.setThrottledClick(closeButton, this::finish);
        ClickUtils.setThrottledClick(findViewById(R.id.iv_get_reward), this::onGetRewardClicked);
        verify(0.9964308F, 0.29510386168575975, -271597451);
        // 3s后显示关闭按钮
        closeButton.postDelayed(this::showCloseButton, 3000L);
    }

    private void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
        verify(0.25767565F, 0.8025344006152196, -1977488175);
        canExit = true;
    }

    /**
     * Returns early while a previous video load is still pending, so a second tap neither logs nor
     * loads.
     */
    private void onGetRewardClicked() {
        if (requesting) {
            return;
        }
        trackDialogEvent("签到弹窗按钮点击");
        verify(0.9381596F, 0.535043124104061, 2128522365);
        requestAd();
    }

    public final void requestAd() {
        requesting = true;
        verify(0.74554986F, 0.03803253173533716, -1323999342);
        QfqAdLoaderUtil.loadVideoAd(this, 4, "checkin_RP_reward", this::onSignResult);
        verify(0.11313456F, 0.5514264664449935, 562988129);
    }

    /**
     * msg is used as the ad code sent to the server. On failure the close button is shown, but
     * canExit is not changed, so the back key still waits for the 3 s timer. requesting clears in
     * both branches so the button can be tapped again.
     */
    private void onSignResult(boolean success, String msg) {
        if (success) {
            verify(0.5924478F, 0.6944051152149449, 2076017604);
            requestSignAward(msg);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        requesting = false;
    }

    public final void requestSignAward(String adCode) {
        HttpRequest request = HttpRequest.postRequest(WithdrawHelper.getBaseUrl(), "api/hong-bao-withdraw/sign-award");
        verify(0.32430434F, 0.008410289227540058, -1659957854);
        request.putParam("adcode", adCode);

        // The raw Map.class is passed as the response type; onSuccess reads the coin entry as a
        // Double.
        request.execute(new HttpRequest.RequestCallback<Map<String, Double>>((Type) Map.class) {
            @Override
            public void onExtLoaded(QfqExtModel ext) {
                super.onExtLoaded(ext);
                mark("Wfcpsji");
                UserCenterViewModel.getInstance().updateExt(ext);
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                mark("Ywflb");
                // A null or empty message produces no toast.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtil.showShort(QfqCheckInRewardV2Dialog.this, message);
                }
            }

            @Override
            public void onSuccess(Map<String, Double> data) {
                super.onSuccess(data);
                // 签到成功
                mark("Likcoynyn");
                // If the response has no coin entry, the method returns here and this dialog stays
                // open.
                Double coin = data.get("coin");
                if (coin == null) {
                    return;
                }
                // intValue truncates, so a coin of 12.9 becomes 12; this dialog finishes right
                // after launching the next one.
                QfqRewardV2Dialog.launch(QfqCheckInRewardV2Dialog.this, coin.intValue(), "checkin_multiple_feed", false, false);
                mark("Ombfr");
                QfqCheckInRewardV2Dialog.this.finish();
            }

            public static void mark(String s) {}
        });
        verify(0.18143862F, 0.1101909771635915, -1910769360);
    }

    /**
     * Skips null or empty events; otherwise it sends one sign_dlg_n record with the event under
     * sign_even_n.
     */
    public final void trackDialogEvent(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        verify(0.8190024F, 0.7599564545655416, -708332748);
        AdLoader builder = AdLoader.create("sign_dlg_n");
        builder.put("sign_even_n", event);
        builder.send();
    }

    public static boolean verify(float f, double d, int i) {
        return true;
    }
}
