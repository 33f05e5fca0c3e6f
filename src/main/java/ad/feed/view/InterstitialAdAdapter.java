/*
 * Adapts one interstitial ad slot to a mediation SDK, with display handed off to an AdCache for
 * which this class also acts as delegate. The public show and setListener entry points first wait
 * until the SDK's config has loaded, then pass the callback or container to the cache. On the
 * delegate side, load builds a GMInterstitialAd from the slot's size and download settings, and
 * show(GMInterstitialAd, ShowCallback) displays a ready ad. That ad gets a listener which logs
 * events through onAdEvent and forwards them to the ShowCallback.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAd;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdListener;
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

import ad.AdLifecycle;
import ad.AdLoadCallbackHolder;
import ad.container.AdContainer;
import ad.strategy.DeviceUtils;
import ad.strategy.ScreenUtil;
import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

public class InterstitialAdAdapter extends AdSession implements AdLoadCallbackHolder, AdLifecycle, AdCache.AdDelegate<GMInterstitialAd, AdLoadCallbackHolder.ShowCallback> {

    /**
     * Created once per adapter; its constructor takes the ad channel, the value 3, and the ad id,
     * with an empty string used when the id is null.
     */
    public AdCache cache;

    public InterstitialAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        // The reporter is built here, once per adapter, so every event from this instance uses the
        // same slot and ad info.
        reporter = QfqEventReporter.create(slot, 3, getAdInfo());

        cache = new AdCache<>(getAdInfo().getChannel(), 3, getAdInfo().getAdId() != null ? getAdInfo().getAdId() : "");
    }

    @Override
    public void show(ViewGroup rootView, @NonNull ShowCallback callback) {

        // If the SDK config has not loaded yet, the request is parked in a config callback and
        // nothing is queued until configLoad fires.
        if(!GMMediationAdSdk.configLoadSuccess()){
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {

                @Override
                public void configLoad() {
                    // The callback unregisters itself first, so it acts only once even if the
                    // config loads again later.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    cache.enqueueListener(InterstitialAdAdapter.this, callback);
                }
            });
            return;
        }

        // Config is already available, so the callback is queued on the cache straight away.
        cache.enqueueListener(this, callback);
    }

    @Override
    public void setListener(@NonNull final AdContainer container) {

        // This follows the same deferral as show, except that a container listener is added
        // instead of a queued show callback.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    cache.addListener(InterstitialAdAdapter.this, container);
                }
            });
            return;
        }

        cache.addListener(this, container);
    }

    /**
     * Logs the error text as an onError event, then passes it on when a callback is present; the
     * callback receives 11300 as its code.
     */
    @Override
    public void fail(int code, String error, ShowCallback callback) {
        onAdEvent("QFQInteractionAd", "onError", error);

        if (callback != null) {
            callback.onError(11300, error);
        }
    }

    /**
     * Requests an ad with half volume, default network-specific options and an image size that
     * depends on the slot's interaction type. Types other than 1, 2 or 3 leave the size unset.
     */
    public final GMAdSlotInterstitial buildSlot(QfqAdSlot adSlot) {

        GMAdSlotInterstitial.Builder builder = new GMAdSlotInterstitial.Builder().setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()).setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setVolume(0.5f);

        int width = ScreenUtil.getScreenWidth(getActivity());
        int padding = ScreenUtil.dp2px(getActivity(), 20.0f);
        // The usable width is the screen width minus 20dp on each side, converted back to dp.
        int widthDp = ScreenUtil.px2dp(getActivity(), width - padding * 2);
        if(adSlot.getInteractionType() == 1) {

            int size = widthDp;
            builder.setImageAdSize(size, size);
        }else if (adSlot.getInteractionType() == 2) {

            // Integer division is done first, so widthDp 320 gives 320/2*3 = 480, while an odd
            // width such as 335 gives 167*3 = 501.
            builder.setImageAdSize(widthDp, widthDp / 2 * 3);
        } else if (adSlot.getInteractionType() == 3) {

            // With widthDp 320 this gives 320/3 = 106, then 106*2 = 212.
            builder.setImageAdSize(widthDp, widthDp / 3 * 2);
        }

        // An ad-pop-confirm setting of 0 maps to download type 0, and any other value maps to 1.
        builder.setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1);

        return builder.build();
    }

    @Override
    public void show(GMInterstitialAd interstitialAd, ShowCallback callback) {

        // A null ad or one that is not ready goes to fail, and showAd is never called.
        if (interstitialAd == null || !interstitialAd.isReady()) {
            fail(11300, "TTInterstitialAd is not isReady", callback);
            return;
        }

        GMInterstitialAdListener listener = createListener(interstitialAd, callback);

        // The listener is set before showAd so that show, click and close events from this display
        // reach the callback.
        interstitialAd.setAdInterstitialListener(listener);
        interstitialAd.showAd(getActivity());
    }

    public final GMInterstitialAdListener createListener(final GMInterstitialAd interstitialAd, final ShowCallback callback) {
        return new GMInterstitialAdListener() {

            @Override
            public void onInterstitialAdClick() {

                onAdEvent("QFQInteractionAd", "onAdClicked", "");

                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onInterstitialShow() {

                // Only a positive platform id identifies the network that served the ad
                if (interstitialAd.getAdNetworkPlatformId() > 0) {
                    // A platform name is looked up, and the reporter is only filled in when that
                    // name is non-empty. The reporter is updated before the show event below is
                    // logged.
                    String platformName = DeviceUtils.getAdPlatformName(interstitialAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isEmptyString(platformName)) {
                        reporter.platform(platformName).codeId(interstitialAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                }

                onAdEvent("QFQInteractionAd", "onAdShow", "");

                if (callback != null) {
                    callback.onAdShow();
                }

            }

            @Override
            public void onInterstitialClosed() {

                // The ad is destroyed on close before onDismiss, so it cannot be shown a second
                // time.
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                }

                if (callback != null) {
                    callback.onDismiss();
                }
            }

            @Override
            public void onInterstitialShowFail(AdError adError) {

                // For example, code 5 with message "x" becomes "onInterstitialShowFail,5,x".
                String error = String.format("onInterstitialShowFail,%d,%s", adError.code, adError.message);
                fail(11300, error, callback);
            }
        };
    }

    @Override
    public void load(final AdCache.AdLoadCallback<GMInterstitialAd> callback) {
        // Without an activity no ad can be constructed, so the load fails at once with 11300.
        if (getActivity() == null) {
            if (callback != null) {
                callback.onError4(11300, "activity is null");
            }

            return;
        }

        final GMInterstitialAd gmInterstitialAd = new GMInterstitialAd(getActivity(), getAdInfo().getAdId());

        GMAdSlotInterstitial adSlot = buildSlot(slot);

        gmInterstitialAd.loadAd(adSlot, new GMInterstitialAdLoadCallback() {

            @Override
            public void onInterstitialLoad() {
                // A load callback by itself is not trusted; the ad must also report isReady before
                // it is passed on with the ad id.
                if (gmInterstitialAd != null && gmInterstitialAd.isReady()) {
                    if (callback != null) {
                        callback.onSuccess2(getAdInfo().getAdId(), gmInterstitialAd);
                    }
                } else {
                    if (callback != null) {
                        callback.onError4(11300, "QFQInteractionAd Not Ready Error");
                    }
                }

            }

            // The failure text is formatted the same way as show failures, with its code and
            // message joined by commas.
            @Override
            public void onInterstitialLoadFail(AdError adError) {

                if (callback != null) {
                    String error = String.format("onInterstitialLoadFail,%d,%s", adError.code, adError.message);
                    callback.onError4(11300, error);
                }
            }
        });

    }

    /**
     * Static accessor for the cache field.
     */
    public static AdCache cacheOf(InterstitialAdAdapter interstitialAdAdapter){return interstitialAdAdapter.cache;}
}
