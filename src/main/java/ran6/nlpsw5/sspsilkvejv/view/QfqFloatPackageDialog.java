/*
 * Runs a floating red-packet dialog as an Activity. launch stores a static result listener and
 * starts the page, and onCreate shows a feed ad. Tapping open loads a reward ad; a verified view
 * posts its ad code to the award endpoint, then submits the returned coin amount. A successful
 * submit sets rewarded and finishes, while errors or an unverified ad finish without a reward. The
 * static listener is cleared in both finish and onDestroy.
 */
package ran6.nlpsw5.sspsilkvejv.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import ran6.nlpsw5.sspsilkvejv.reward.QfqBasePackageDialog;
import app.component.main.sdk.QfqManager;
import ran6.nlpsw5.sspsilkvejv.storage.QfqRewardModel;

import ads.helper.HttpRequest;
import ads.helper.ToastUtil;

/**
 * description：悬浮红包对话框页
 */
public class QfqFloatPackageDialog extends QfqBasePackageDialog {

    /**
     * Static so launch can hand it to the new Activity instance; a second launch replaces any
     * pending listener.
     */
    public static ResultListener resultCallback;

    /**
     * Stays false until the coin submission completes.
     */
    public boolean rewarded;

    public static void launch(Context context, ResultListener resultListener) {
        Intent intent = new Intent(context, QfqFloatPackageDialog.class);
        resultCallback = resultListener;
        // 非 Activity 的 Context 启动 Activity 需要新的任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        // The listener is dropped once finishing starts, so onFinishDismiss must run before finish
        // for the listener to see a result.
        super.finish();
        if (resultCallback != null) {
            resultCallback = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFeedAd("home_envelope_feed");
    }

    @Override
    public void onFinishDismiss() {
        // Reports only while a listener is set and the page is not already finishing.
        if (resultCallback != null && !isFinishing()) {
            resultCallback.onResult(rewarded);
        }
    }

    @Override
    public void onOpenClicked() {
        loadAd("home_envelope_reward", (verified, rewardAdCode) -> onVerified(verified, rewardAdCode));
    }

    private void onVerified(boolean verified, String rewardAdCode) {
        // An unverified ad finishes without a reward.
        if (verified) {
            withdraw(rewardAdCode);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        if (resultCallback != null) {
            resultCallback = null;
        }
        super.onDestroy();
    }

    public final void withdraw(String rewardAdCode) {
        HttpRequest request = HttpRequest.emptyPostRequest();
        request.setUrl(getServerUrl());
        request.setPath("api/hong-bao-withdraw/award-float-hong-bao");
        request.putParam("adcode", rewardAdCode);
        request.execute(new HttpRequest.RequestCallback<QfqRewardModel>(QfqRewardModel.class) {
            @Override
            public void onSuccess(QfqRewardModel model) {
                super.onSuccess(model);
                // A null model ends the flow here and leaves the page open.
                if (model == null) {
                    return;
                }
                submitPacketRequest("home_envelope_feed", model.coin, result -> onCoinAwarded(result));
            }

            @Override
            public void logError(String message) {
                super.logError(message);
                if (!TextUtils.isEmpty(message)) {
                    // A non-empty server message is shown before the page finishes.
                    ToastUtil.showShort(QfqFloatPackageDialog.this, message);
                }
                finish();
            }

            private void onCoinAwarded(String result) {
                // Set before finish so the recorded outcome is a reward.
                rewarded = true;
                finish();
            }

        });
    }

    public final String getServerUrl() {
        // The debug flag from the SDK config selects the test host.
        if (QfqManager.getInstance().getConfig().isDebug()) {
            return "http://test.rewards-api.example/";
        }
        return "https://api.rewards-api.example/";
    }

    /**
     * 结果监听器
     */
    public interface ResultListener {

        /**
         * 关闭回调
         *
         * @param rewarded 是否已领取红包
         */
        void onResult(boolean rewarded);

    }

}
