/*
 * Relays splash display events from the KsAdSDK to the callback and event log of the KsSplashAd
 * reached through loadListener. FlagHolder's flag is set true on a click and cleared when the ad
 * starts or finishes showing.
 */
package ad.feed.view;

import com.kwad.sdk.api.KsSplashScreenAd;

import ad.strategy.FlagHolder;

public class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashLoadListener loadListener;

    public SplashInteractionListener(SplashLoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void onAdClicked() {
        FlagHolder.setFlag(true);
        loadListener.splashAd.onAdEvent("QFQSplashAd", "onAdClicked", "");
        loadListener.callback.onAdClicked();
    }

    @Override
    public void onAdShowStart() {
        FlagHolder.setFlag(false);
        loadListener.splashAd.onAdEvent("QFQSplashAd", "onAdShow", "");
        loadListener.callback.onAdShow();
        // Each show start triggers onReward2 with the ad's channel and 1; getAdInfo is non-null
        // here because show returns early otherwise.
        loadListener.splashAd.onReward2(loadListener.splashAd.getAdInfo().getChannel(),1);
    }

    @Override
    public void onAdShowError(int code, String extra) {
        loadListener.splashAd.onAdEvent("QFQSplashAd", "onError", "填充成功，展示失败");
        // The SDK's code and extra text are dropped; callers always see 8100.
        loadListener.callback.onError(8100, "启动图异常", loadListener.splashAd.getTag());
    }

    @Override
    public void onAdShowEnd() {
        FlagHolder.setFlag(false);
        loadListener.splashAd.onAdEvent("QFQSplashAd", "onAdTimeOver", "");
        loadListener.callback.onTimeout();
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogCancel() {
    }

    @Override
    public void onSkippedAd() {
        // A skip only reaches the callback; no event is logged and the flag is left unchanged.
        loadListener.callback.onSkip();
    }
}
