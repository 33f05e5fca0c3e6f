/*
 * Wraps a full-screen video ad from the mediation SDK. setListener and showAd hand their work to
 * the AdCache. If the SDK config has not loaded yet, they first wait on a one-shot config callback
 * that unregisters itself. The cache calls load to fetch a GMFullVideoAd and show to display it.
 * The listener built by createAdListener passes SDK events on to the FullScreenAdListener and
 * records them through onAdEvent. Every failure goes through fail and reaches the listener as code
 * 11500. Ad type 5 is used for the reporter, the cache and the video counter.
 */
package ad.feed.view;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

import ad.AdLifecycle;
import ad.FullScreenAdSource;
import ad.container.AdContainer;
import ads.init.AdSdkManager;
import ad.strategy.AdSelector;
import ad.strategy.DeviceUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

public class FullVideoAd extends AdSession implements FullScreenAdSource, AdLifecycle, AdCache.AdDelegate<GMFullVideoAd, FullScreenAdSource.FullScreenAdListener> {

    /**
     * Cache keyed by channel, ad type 5 and ad id. A null ad id is replaced by "" in the
     * constructor.
     */
    public AdCache<GMFullVideoAd, FullScreenAdSource.FullScreenAdListener> loader;

    public FullVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, String tag, Activity activity) {
        super(slot, adInfo, tag, activity, true);
        reporter = QfqEventReporter.create(slot, 5, getAdInfo());
        reportName("Tmsejw");
        loader = new AdCache<>(getAdInfo().getChannel(), 5, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
        reportEvent("Pkscb", true);
    }

    @Override
    public void setListener(@NonNull AdContainer container) {

        // Before the SDK config is ready, adding the listener is postponed until configLoad fires.
        // Otherwise it happens at once.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            reportEvent("Fgnhtw", false);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // Unregistering first makes the callback act only once, even if the SDK
                    // reports a later config load.
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    trackStep(0.39465398f, 1119817418, false);
                    loader.addListener(FullVideoAd.this, container);
                }

                public static void trackStep(float value, int step, boolean flag) {}
            });
        } else {
            loader.addListener(this, container);
            reportStep(-2115653215, 0.020983815f, false, true);
        }
    }

    @Override
    public void showAd(@NonNull FullScreenAdListener fullScreenListener) {
        // adLoader comes from AdSession. Any earlier loader is disposed before a new show request
        // is queued.
        if (adLoader != null) {
            reportEvent("Mcdxbjvl", false);
            adLoader.dispose();
        }
        reportStep(-1927804430, 0.10649526f, false, false);
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    trackCheck("Sdarfltj", true, false);
                    // FullVideoAd.this is needed here because plain this would refer to the config
                    // callback, not the delegate.
                    loader.enqueueListener(FullVideoAd.this, fullScreenListener);
                }

                public static boolean trackCheck(String name, boolean flag, boolean enabled) {
                    return true;
                }
            });
        } else {
            reportEvent("Tqberpcev", true);
            loader.enqueueListener(this, fullScreenListener);
        }

    }


    @Override
    public void show(GMFullVideoAd ttFullScreenAd, FullScreenAdListener fullScreenListener) {
        // Releases any inherited adLoader before a cached ad is displayed.
        destroyAd();
        reportStep(2123488565, 0.10484457f, false, true);
        // A null ad or one that is not ready is never shown. The listener gets error 11500
        // instead.
        if (ttFullScreenAd == null || !ttFullScreenAd.isReady()) {
            reportCount(0.83538043f, true);
            fail(11500, "TTFullVideoAd is not isReady", fullScreenListener);
        } else {
            // The listener is attached before showFullAd, so events raised during display are
            // passed on.
            ttFullScreenAd.setFullVideoAdListener(createAdListener(ttFullScreenAd, fullScreenListener));
            ttFullScreenAd.showFullAd(getActivity());
        }
        reportEvent("Gjaoy", false);
    }

    public final GMFullVideoAdListener createAdListener(final GMFullVideoAd ttFullScreenAd, final FullScreenAdListener fullScreenListener) {
        return new GMFullVideoAdListener() {
            @Override
            public void onSkippedVideo() {
                onAdEvent("QFQFullScreenVideoAd", "onSkippedVideo", "");
                trackFloat(0.2981493f);
                if (fullScreenListener != null) {
                    fullScreenListener.onSkippedVideo();
                }
            }

            @Override
            public void onFullVideoAdShow() {
                // A positive platform id means a network served the ad. Its mapped name, if not
                // empty, and the network slot id are recorded on the reporter with a fixed ext
                // value.
                if (ttFullScreenAd.getAdNetworkPlatformId() > 0) {
                    trackFloat(0.08178133f);
                    String platformType = DeviceUtils.getAdPlatformName(ttFullScreenAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isEmptyString(platformType)) {
                        reporter.platform(platformType).codeId(ttFullScreenAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                }
                onAdEvent("QFQFullScreenVideoAd", "onAdShow", "");
                trackFloat(0.2662825f);
                // Counts one shown video under ad type 5.
                AdSelector.increaseVideoCount(5);
                if (fullScreenListener != null) {
                    fullScreenListener.onAdShow();
                }
                trackFloat(0.30983764f);
            }

            @Override
            public void onFullVideoAdClick() {
                onAdEvent("QFQFullScreenVideoAd", "onAdVideoBarClick", "");
                trackFloat(0.23004311f);
                if (fullScreenListener != null) {
                    fullScreenListener.onAdVideoBarClick();
                }
            }

            @Override
            public void onFullVideoAdClosed() {
                onAdEvent("QFQFullScreenVideoAd", "onAdClose", "");
                // onAdClose is sent only to a non-null listener and carries the network slot id of
                // the ad that closed.
                if (fullScreenListener != null) {
                    trackFloat(0.33192688f);
                    fullScreenListener.onAdClose(ttFullScreenAd.getAdNetworkRitId());
                }
            }

            @Override
            public void onVideoComplete() {
                onAdEvent("QFQFullScreenVideoAd", "onVideoComplete", "");
                trackFloat(0.2945361f);
            }

            @Override
            public void onVideoError() {
                trackFloat(0.059420824f);
                // A playback error is reported through fail, the same as a show failure.
                fail(11500, "video error", fullScreenListener);
            }

            @Override
            public void onFullVideoAdShowFail(AdError error) {
                // The SDK error code and message are joined into the text, for example
                // "onFullVideoAdShowFail,40001,timeout".
                String msg = String.format("onFullVideoAdShowFail,%d,%s", error.code, error.message);
                trackFloat(0.25346738f);
                fail(11500, msg, fullScreenListener);
            }

            public static void trackFloat(float value) {}
        };
    }

    public final void destroyAd() {
        if (adLoader != null) {
            reportStep(-603405651, 0.34169114f, true, true);
            adLoader.release();
        }
    }

    @Override
    public void fail(int code, String msg, FullScreenAdListener fullScreenListener) {
        onAdEvent("QFQFullScreenVideoAd", "onError", msg);
        reportStep(-11670616, 0.55593956f, false, true);
        if (fullScreenListener != null) {
            fullScreenListener.onError(11500, msg);
        }
    }


    @Override
    public void load(final AdCache.AdLoadCallback<GMFullVideoAd> loadCallback) {
        // A new SDK ad object is created for each load, bound to the current activity and ad id.
        final GMFullVideoAd ttFullScreenAd = new GMFullVideoAd(getActivity(), getAdInfo().getAdId());
        AdSdkManager sdkManager = AdSdkManager.getInstance();
        String userId = sdkManager.getDeviceId();

        reportEvent("Aftpvhusw", true);
        // Download type is 0 when the pop-confirm setting is 0 and 1 for any other value.
        // Orientation is 1 when the slot orientation is 0 and 2 otherwise.
        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setUserID(userId)
                .setDownloadType(sdkManager.getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setOrientation(slot.getOrientation() != 0 ? 2 : 1)
                .build();
        reportName("Orkui");
        ttFullScreenAd.loadAd(adSlot, new GMFullVideoAdLoadCallback() {
            @Override
            public void onFullVideoLoadFail(AdError adError) {
                // On failure the inherited loader is released. The SDK code and message then go to
                // the callback through onError4.
                destroyAd();
                trackDouble(0.18420224835627108d);
                if (loadCallback != null) {
                    String msg = String.format("onFullVideoLoadFail,%d,%s", adError.code, adError.message);
                    loadCallback.onError4(adError.code, msg);
                }
            }

            @Override
            public void onFullVideoCached() {
                if (loadCallback != null) {
                    loadCallback.onSuccess2(getAdInfo().getAdId(), ttFullScreenAd);
                }

                trackDouble(0.37443592579185103d);
            }

            @Override
            public void onFullVideoAdLoad() {

            }

            public static float trackDouble(double value) {
                return 0.22956222F;
            }
        });
        reportCount(0.94308907f, false);
    }

    // No-op helpers.
    public static void reportStep(int step, float value, boolean flag, boolean enabled) {}

    public static long reportCount(float value, boolean flag) {
        return 4794812637403459101L;
    }

    public static float reportEvent(String name, boolean flag) {
        return 0.8783227F;
    }

    public static long reportName(String name) {
        return -1226669420063156256L;
    }
}
