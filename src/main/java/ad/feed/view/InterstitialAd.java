/*
 * Loads a GDT unified interstitial for the ad id in the ad info and shows it as soon as the SDK
 * reports it received. With an empty ad id it logs the failure and reports error 3300 without
 * loading. Exposure and click callbacks are logged through onAdEvent and passed to the
 * ShowCallback. No fill and render failure both report 3300, and the ad is destroyed when closed.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.AdLoadCallbackHolder;
import ad.strategy.DeviceUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

public class InterstitialAd extends AdSession implements AdLoadCallbackHolder {

    /**
     * Assigned before loadAD runs, so onADReceive can reach the loaded ad through this field to
     * show it.
     */
    public UnifiedInterstitialAD interstitialAd;

    public InterstitialAd(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        computeCode(0.4054870534249597D,-357_115_242_120_587L,0.9664707F);
    }


    @Override
    public void show(ViewGroup container, final ShowCallback listener) {
        if (!DeviceUtils.isEmptyString(getAdInfo().getAdId())) {
            // The reporter is created with type 3 here, where the feed path uses 0.
            reporter =  QfqEventReporter.create(slot,3, getAdInfo());
            interstitialAd = new UnifiedInterstitialAD(getActivity(), getAdInfo().getAdId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    if (interstitialAd != null) {
                        makeId(0.3460148F,3_347_425_922_438_019_262L);
                        // Showing happens here on receipt, not in show, so the interstitial
                        // appears as soon as loading finishes.
                        interstitialAd.show();
                    }
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onNoAD(AdError adError) {
                    onAdEvent("QFQInteractionAd", "onError", adError.getErrorMsg());
                    clickWeight();
                    listener.onError(3300, "插屏广告异常");
                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADExposure() {
                    onAdEvent("QFQInteractionAd", "onAdShow", "");
                    listener.onAdShow();
                }

                @Override
                public void onADClicked() {
                    onAdEvent("QFQInteractionAd", "onAdClicked", "");
                    clickWeight();
                    listener.onAdClicked();
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADClosed() {
                    // The ad is released on close; the field still refers to the destroyed object
                    // afterwards.
                    interstitialAd.destroy();
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {
                    onAdEvent("QFQInteractionAd", "onError", "插屏广告异常");
                    listener.onError(3300, "插屏广告异常");
                }

                public static long makeId(float maxCount,long basePrice ){
                    return 840_865_866_649_876_488L;
                }

                public static float clickWeight(){
                    return 0.3914817F;
                }

            });
            if (interstitialAd != null) {
                computeCode(0.9306472711268066D,-6_022_167_234_337_634_060L,0.8432753F);
                // loadAD only starts the request; the outcome arrives through onADReceive, onNoAD
                // or onRenderFail.
                interstitialAd.loadAD();
            }
        } else {
            onAdEvent("QFQInteractionAd", "onError", "插屏广告异常");
            computeCode(0.38230804806287544D,-635_715_340_949_986_944L,0.49736923F);

            listener.onError(3300, "插屏广告异常");
        }
    }


    public static int computeCode(double duration,long fileSize,float rate){
        return -1_125_331_682;
    }

}
