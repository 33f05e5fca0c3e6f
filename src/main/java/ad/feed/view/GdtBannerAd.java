/*
 * Loads a UnifiedBannerView into a container and passes its events to a BannerAdListener. load
 * makes a new reporter with kind 2, adds the banner to the emptied container and only then calls
 * loadAD. Exposure reports the show and calls onReward2 with the same kind 2, and a click is
 * logged and passed on. A missing ad logs the SDK message and reaches the listener as 3200.
 * release destroys the banner only if load has created one.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import ad.BannerAdApi;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

/**
 * banner广告（广点通）
 */
public class GdtBannerAd extends AdSession implements BannerAdApi {
    public UnifiedBannerView bannerView;

    public GdtBannerAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void load(final ViewGroup adContainer, @NonNull final BannerAdListener adListener) {
        reporter = QfqEventReporter.create(slot, 2, getAdInfo());
        bannerView = new UnifiedBannerView(getActivity(), getAdInfo().getAdId(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                onAdEvent("QFQBannerAd", "onError", error.getErrorMsg());
                adListener.onError(3200, "banner广告异常");
            }

            @Override
            public void onADReceive() {
            }

            @Override
            public void onADExposure() {
                onAdEvent("QFQBannerAd", "onAdShow", "");
                adListener.onAdShow();
                onReward2(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onADClosed() {
                // The container is emptied before onAdClose, so the listener finds it without the
                // banner.
                adContainer.removeAllViews();
                adListener.onAdClose();
            }

            @Override
            public void onADClicked() {
                onAdEvent("QFQBannerAd", "onAdClicked", "");
                adListener.onAdClicked();
            }

            @Override
            public void onADLeftApplication() {
            }
        });
        // The banner replaces whatever the container held.
        adContainer.removeAllViews();
        adContainer.addView(bannerView);
        bannerView.loadAD();
    }

    @Override
    public void release() {
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
