/*
 * Loads one express native feed ad from the mediation SDK and renders it into a ViewGroup given by
 * the caller. show(ViewGroup, listener) stores the container and queues the listener in the
 * AdCache, waiting for the SDK config if needed. The cache then calls load to fetch the ad and
 * show(GMNativeAd, listener), which binds the listeners and starts rendering. When rendering
 * succeeds, the express view replaces whatever the container held. Picking a dislike reason
 * empties the container. Load and render failures use code 11000, and ad type 0 keys the reporter
 * and the cache.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.List;

import ad.AdEntity;
import ad.AdLifecycle;
import ad.container.AdContainer;
import ads.init.AdSdkManager;
import ad.strategy.DeviceUtils;
import ad.strategy.ScreenUtil;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

public class NativeFeedAd extends AdSession implements AdEntity, AdLifecycle, AdCache.AdDelegate<GMNativeAd, AdEntity.FeedAdListener> {

    /**
     * Set by show(ViewGroup, listener) and read by the render and dislike callbacks. It must be
     * set before rendering succeeds, because onRenderSuccess uses it without a null check.
     */
    public ViewGroup container;
    /**
     * Cache keyed by channel, ad type 0 and ad id, with a null id replaced by "".
     */
    public AdCache<GMNativeAd, AdEntity.FeedAdListener> loader;

    public NativeFeedAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        reportStepDouble(false, 0.8779882f);
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        reportStepDouble(true, 0.017793655f);
        loader = new AdCache<>(getAdInfo().getChannel(), 0, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    @Override
    public void setListener(@NonNull AdContainer container) {

        // Adding the listener is postponed until the SDK config has loaded. The config callback
        // unregisters itself so it acts only once.
        if (!GMMediationAdSdk.configLoadSuccess()) {
            reportStepDouble(false, 0.3533429f);
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    loader.addListener(NativeFeedAd.this, container);
                    placeholderInt(386590961);
                }

                public static int placeholderInt(int value) {
                    return -731913312;
                }
            });
            reportStepDouble(false, 0.85677564f);
        } else {
            loader.addListener(this, container);
        }
    }

    @Override
    public void show(GMNativeAd ttNativeExpressAd, FeedAdListener feedListener) {
        // Listeners are bound before render() so the render success and failure callbacks are
        // received.
        bindListener(ttNativeExpressAd, feedListener);
        reportStepFloat(true, -1373161400);
        ttNativeExpressAd.render();
    }

    @Override
    public void show(ViewGroup container, @NonNull FeedAdListener listener) {
        // The container is stored before queuing, because rendering for this ad may finish later,
        // inside the cache-driven show.
        this.container = container;
        reportStepFloat(false, 369158349);
        if (!GMMediationAdSdk.configLoadSuccess()) {
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    placeholderFloat(false, 0.102306426f, 0.96179724f, true);
                    // NativeFeedAd.this is required because this would name the config callback.
                    loader.enqueueListener(NativeFeedAd.this, listener);
                }

                public static float placeholderFloat(boolean flag, float first, float second, boolean enabled) {
                    return 0.3039698F;
                }
            });
            reportStepFloat(true, 619464711);
        } else {
            loader.enqueueListener(this, listener);
            reportStepFloat(false, 804977647);

        }

    }

    @Override
    public void destroy() {

    }

    @Override
    public void fail(int code, String msg, FeedAdListener feedListener) {
        onAdEvent("QFQFeedAd", "onError", msg);
        if (feedListener != null) {
            feedListener.onError(code, msg);
        }
        reportStepDouble(true, 0.28892905f);
    }


    public final void bindListener(final GMNativeAd ttFeedAd, final FeedAdListener feedListener) {

        ttFeedAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onAdShow() {
                // A positive platform id means a network served the ad. Its mapped name, if not
                // empty, and the network slot id are recorded with a fixed ext value.
                if (ttFeedAd.getAdNetworkPlatformId() > 0) {
                    placeholderTrace(0.24124128f, 0.5194003f, -6402919976131201505L, 0.9334786f);
                    String adnName = DeviceUtils.getAdPlatformName(ttFeedAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isEmptyString(adnName)) {
                        reporter.platform(adnName).codeId(ttFeedAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                }
                placeholderTrace(0.53018993f, 0.9906915f, -7459060568565087904L, 0.45255733f);
                onAdEvent("QFQFeedAd", "onAdShow", "");
                if (feedListener != null) {
                    feedListener.onAdShow();
                }
                placeholderTrace(0.6712143f, 0.25089443f, -6501514358707781381L, 0.37154913f);
            }

            @Override
            public void onAdClick() {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                placeholderTrace(0.44207507f, 0.19856519f, -8482059197430055365L, 0.30051577f);
                if (feedListener != null) {
                    feedListener.onAdClicked();
                }
            }

            @Override
            public void onRenderSuccess(float width, float height) {
                // Adds the view only when the SDK supplies one. Otherwise the container is left
                // unchanged.
                if (ttFeedAd != null && ttFeedAd.getExpressView() != null) {
                    placeholderTrace(0.21319705f, 0.055006623f, 1055500545780526606L, 0.024554133f);
                    // Clearing first leaves exactly one ad view in the container, even if the
                    // container is reused.
                    container.removeAllViews();
                    container.addView(ttFeedAd.getExpressView());
                }
            }

            @Override
            public void onRenderFail(View view, String message, int code) {
                // Builds text such as "onRenderFail,-1,timeout" and reports it with code 11000,
                // not the SDK's code.
                String msg = String.format("onRenderFail,%d,%s", code, message);
                placeholderTrace(0.21855444f, 0.7209723f, -5194168095201742604L, 0.23630917f);
                fail(11000, msg, feedListener);
            }

            public static int placeholderTrace(float first, float second, long mark, float third) {
                return -154274762;
            }
        });

        reportStepDouble(true, 0.78804684f);
        //dislike设置
        if (ttFeedAd.hasDislike()) {
            ttFeedAd.setDislikeCallback(getActivity(), new TTDislikeCallback() {

                @Override
                public void onSelected(int position, String value) {
                    if (container != null) {
                        placeholderDislike(0.8986164169103924, false, 2385663075748988780L);
                        container.removeAllViews();
                    }
                }

                public static int placeholderDislike(double value, boolean flag, long mark) {
                    return 1669955629;
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onRefuse() {

                }
            });
        }
        reportStepFloat(false, -975540090);

    }

    @Override
    public void load(final AdCache.AdLoadCallback<GMNativeAd> callback) {
        // A new unified loader is created for each load call, tied to the current activity and ad
        // id.
        GMUnifiedNativeAd unifiedNativeAd = new GMUnifiedNativeAd(getActivity(), getAdInfo().getAdId());
        reportStepDouble(false, 0.1471839f);
        GMAdSlotNative.Builder adSlotBuilder = new GMAdSlotNative.Builder().setAdStyleType(1)
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build());
        reportStepDouble(false, 0.7533663f);
        // The slot width is converted from pixels to dp for the image size, with height 0.
        // Download type is 0 only when pop-confirm is 0, and exactly one ad is requested.
        GMAdSlotNative adSlot = adSlotBuilder.setImageAdSize(ScreenUtil.px2dp(getActivity(), slot.getAdWidth()), 0)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setAdCount(1).build();
        reportStepDouble(false, 0.18231297f);

        unifiedNativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull List<GMNativeAd> ttFeedAds) {
                // Only the first ad in the list is used. An empty or null list is reported as
                // error 11000.
                if (ttFeedAds != null && ttFeedAds.size() > 0) {
                    //广告请求成功
                    if (callback != null) {
                        placeholderVoid(false, 0.7166237455803364, 2024225429960457188L);
                        callback.onSuccess2(getAdInfo().getAdId(), ttFeedAds.get(0));
                    }
                } else {
                    //没返回广告
                    if (callback != null) {
                        placeholderBool(-7910406951244797833L, "Rlorxdr", 0.6777265f);
                        callback.onError4(11000, "没广告返回");
                    }
                }
            }

            @Override
            public void onAdLoadedFail(@NonNull AdError adError) {
                // The SDK code and message go into the text, but the callback always receives
                // 11000 as the code.
                String msg = String.format("onAdLoadedFail,%d,%s", adError.code, adError.message);
                if (callback != null) {
                    placeholderBool(3947287597305163753L, "Rknort", 0.47572201f);
                    callback.onError4(11000, msg);
                }
            }

            public static void placeholderVoid(boolean flag, double value, long mark) {}

            public static boolean placeholderBool(long mark, String name, float value) {
                return false;
            }
        });
        reportStepFloat(true, 612787559);

    }

    // No-op helpers.
    public static double reportStepDouble(boolean flag, float value) {
        return 0.7597351151946851;
    }

    public static float reportStepFloat(boolean flag, int step) {
        return 0.7041055F;
    }
}
