/*
 * Plays a UnifiedInterstitialAD as a full-screen video and forwards its events to the inherited
 * VideoAdSession hooks. loadAndShow creates the SDK object with its listener and then starts the
 * full-screen load. Exposure and click map to adShow and adClick. Close calls close() and then
 * destroys the SDK object. No ad and render failure both end in error().
 */
package ad.feed.view;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * 全屏视频（广点通）: the full-screen form of the unified interstitial, shown once received.
 */
public class FullScreenVideoAd extends VideoAdSession {
    public UnifiedInterstitialAD interstitialAd;

    public FullScreenVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        // adType 5 with 3500 in the errorCode position; no backup channel.
        super(slot, adInfo, null, activity, 5, 3500);
    }

    @Override
    public void loadAndShow() {
        // The field is assigned before loadFullScreenAD is called, so onADReceive and onADClosed
        // can reach the SDK object through it.
        interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                interstitialAd.showFullScreenAD(getActivity());
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                error(error.getErrorMsg());
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                adShow();
            }

            @Override
            public void onADClicked() {
                adClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                close();
                interstitialAd.destroy();
            }

            @Override
            public void onRenderSuccess() {
            }

            @Override
            public void onRenderFail() {
                error("onRenderFail");
            }
        });
        interstitialAd.loadFullScreenAD();
    }
}
