/*
 * Shows a reward-packet screen that plays a rewarded ad when opened, posts the ad code to the
 * wallet-award endpoint, then decides whether to show a fullscreen video before closing. Control
 * runs onCreate, onOpenClicked, fetchReward, the submitPacketRequest callback, loadConfig and
 * handleConfig in turn, so the close decision waits for both the award and the config. The static
 * showCount is shared by every instance in the process and counts awarded packets; it drives the
 * every-Nth-packet fullscreen rule.
 */
package ran6.nlpsw5.sspsilkvejv.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran6.nlpsw5.sspsilkvejv.ab.ABTestConfig;
import ad.loader.QfqAdLoaderUtil;
import ran6.nlpsw5.sspsilkvejv.storage.QfqExtModel;
import ran6.nlpsw5.sspsilkvejv.storage.QfqRewardModel;

import app.core.main.abtest.PullUpConfigManager;
import app.user.center.UserCenterViewModel;
import app.withdraw.WithdrawHelper;
import ads.helper.HttpRequest;
import ads.helper.ToastUtil;

public class QfqWalletPacketDialog extends QfqBasePackageDialog {
    /**
     * Static, so the count carries over between dialog instances; it rises only after a non-null
     * award response.
     */
    public static int showCount = 0;

    /**
     * A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity; the
     * no-animation flag makes the screen appear in place.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, QfqWalletPacketDialog.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void onFinishDismiss() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFeedAd("video_get_feed");
    }

    @Override
    public void onOpenClicked() {
        // The award request runs only when the ad callback reports ok; otherwise nothing happens
        // and the dialog stays open.
        loadAd("video_get_reward", (ok, vcode) -> {
            if (ok) {
                fetchReward(vcode);
            }

        });
    }

    public final void fetchReward(String vcode) {
        // The ad's vcode is sent as "adcode" so the award request carries the code of the ad just
        // watched.
        HttpRequest request = HttpRequest.postRequest(WithdrawHelper.getBaseUrl(),"api/hong-bao-withdraw/my-wallet-award");
        request.putParam("adcode", vcode);
        request.execute(new HttpRequest.RequestCallback<QfqRewardModel>(QfqRewardModel.class){
            @Override
            public void onExtLoaded(QfqExtModel ext) {
                super.onExtLoaded(ext);
                UserCenterViewModel.getInstance().updateExt(ext);
            }

            @Override
            public void onSuccess(QfqRewardModel response) {
                super.onSuccess(response);
                if (response == null) {
                    return;
                }
                // Counted before the config check, so with maxPacketTimes 3 the 3rd, 6th and 9th
                // awards lead to the fullscreen video.
                showCount ++;
                submitPacketRequest("video_get_feed", response.coin, result -> {
                    loadConfig();
                });
            }

            @Override
            public void logError(String msg) {
                super.logError(msg);
                // Empty messages are skipped rather than shown as a blank toast.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showShort(QfqWalletPacketDialog.this, msg);
                }
            }
        });
    }

    public final void loadConfig() {
        PullUpConfigManager.loadConfig(config -> {
            handleConfig(config);
        });
    }

    private void handleConfig(ABTestConfig config) {
        // Without a config the dialog closes with no fullscreen ad.
        if (config == null) {
            finish();
            return;
        }
        int showPacket = config.getMaxPacketTimes();
        // 每N次红包展示一次全屏广告
        if (showPacket > 0 && showCount % showPacket == 0) {
            QfqAdLoaderUtil.loadVideoAd(QfqWalletPacketDialog.this, 5, "home_bonus_fullscreen", (ok, vcode) -> {
                finishAfterAd(ok, vcode);
            });
        } else {
            finish();
        }
    }

    /**
     * The ad result is ignored, so the dialog closes whether or not the video played.
     */
    private void finishAfterAd(boolean ok, String code) {
        finish();
    }

}
