/*
 * Shows a com.qq.e SplashAD in a container and maps its events onto SplashAdCallback. show makes a
 * reporter with kind 1 and logs the request. It then builds the SplashAD and calls fetchAndShowIn,
 * so fetch and display start in one step. Exposure reports the show and calls onReward2 with kind
 * 1. A missing ad logs the SDK message and calls onError with 3100. The flag argument is not read.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.SplashAdApi;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

/**
 * 开屏广告（广点通）: fetched and shown in the container.
 */
public class GdtSplashAd extends AdSession implements SplashAdApi {

    /**
     * The tag comes back through getTag() in the backupChannel position of onError, naming the
     * channel the caller tries next.
     */
    public GdtSplashAd(QfqAdSlot slot, QfqAdInfo adInfo, String tag, Activity activity) {
        super(slot, adInfo, tag, activity, false);
    }

    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback callback, boolean flag) {
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        onAdEvent("QFQSplashAd", "OnAdRequest", "");
        new SplashAD(getActivity(), getAdInfo().getAdId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                // Dismissal (time over or skip) reaches the callback as onTimeout.
                onAdEvent("QFQSplashAd", "onAdTimeOver", "");
                callback.onTimeout();
            }

            @Override
            public void onNoAD(AdError error) {
                onAdEvent("QFQSplashAd", "onError", error.getErrorMsg());
                callback.onError(3100, "启动图异常", getTag());
            }

            @Override
            public void onADPresent() {
            }

            @Override
            public void onADClicked() {
                onAdEvent("QFQSplashAd", "onAdClicked", "");
                callback.onAdClicked();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onADExposure() {
                onAdEvent("QFQSplashAd", "onAdShow", "");
                callback.onAdShow();
                onReward2(getAdInfo().getChannel(), 1);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }
        }, 0).fetchAndShowIn(container);
    }
}
