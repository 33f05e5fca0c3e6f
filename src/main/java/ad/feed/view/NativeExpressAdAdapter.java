/*
 * Loads and shows one interstitial express ad from the open ad SDK each time show is called,
 * without any caching. show creates the native loader if it does not exist yet and resets the
 * reporter. It continues only when the render type is 1. loadAd requests a single ad, keeps the
 * first result in expressAd, attaches interaction and optional download listeners, and then
 * renders it. The ad is displayed only after a successful render, and all outcomes are forwarded
 * to the ShowCallback.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.AdLoadCallbackHolder;
import ad.strategy.ScreenUtil;
import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

/**
 * 插屏广告
 */
public class NativeExpressAdAdapter extends AdSession implements AdLoadCallbackHolder {

    /**
     * Holds the most recently loaded ad, which is overwritten on every successful load.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Created lazily on the first show and reused for later loads.
     */
    public TTAdNative adNative;

    public NativeExpressAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    @Override
    public void show(final ViewGroup rootView, @NonNull final ShowCallback callback) {

        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }

        // The reporter is created again on each show, replacing the previous one.
        reporter = QfqEventReporter.create(slot, 3, getAdInfo());

        // Only render type 1 triggers a load; any other value is reported as error 2301 and
        // nothing is requested.
        if (getAdInfo().getRenderType() == 1) {
            loadAd(callback);
        } else {
            callback.onError(2301, "渲染方式异常");
        }
    }

    /**
     * Asks for exactly one ad with a 640x320 image and deep links enabled. The express view size
     * follows the same per-type rules as the interstitial slot.
     */
    public final AdSlot buildAdSlot(QfqAdSlot adSlot, String codeId) {

        AdSlot.Builder builder = new AdSlot.Builder();
        builder.setCodeId(codeId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);

        int width = ScreenUtil.getScreenWidth(getActivity());
        int padding = ScreenUtil.dp2px(getActivity(), 20.0f);
        int widthDp = ScreenUtil.px2dp(getActivity(), width - padding * 2);
        if(adSlot.getInteractionType() == 1) {
            float size = widthDp;
            builder.setExpressViewAcceptedSize(size, size);
        }else if (adSlot.getInteractionType() == 2) {
            // Integer math runs before the float conversion, so widthDp 335 gives 167*3 = 501.
            builder.setExpressViewAcceptedSize(widthDp, widthDp / 2 * 3);
        } else if (adSlot.getInteractionType() == 3) {
            builder.setExpressViewAcceptedSize(widthDp, widthDp / 3 * 2);
        }

        return builder.build();
    }

    public final void loadAd(final ShowCallback callback) {

        adNative.loadInteractionExpressAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                onAdEvent("QFQInteractionAd", "onError", message);
                callback.onError(2300, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

                // A null or empty list counts as a load failure with code 2300.
                if (list == null || list.size() == 0) {
                    callback.onError(2300, "插屏广告异常");
                    return;
                }

                expressAd = list.get(0);
                // Listeners are bound before render() because the ad is only displayed from
                // onRenderSuccess.
                bindInteraction(expressAd, callback);
                expressAd.render();
            }
        });
    }

    public final void bindInteraction(final TTNativeExpressAd expressAd, final ShowCallback callback) {

        expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {

            @Override
            public void onAdDismiss() {

                // This destroys the ad passed in, whatever the field holds at dismissal.
                if (expressAd != null) {
                    expressAd.destroy();
                }

                callback.onDismiss();
            }

            @Override
            public void onAdShow(View view, int type) {
                onAdEvent("QFQInteractionAd", "onAdShow", "");

                callback.onAdShow();

            }

            @Override
            public void onAdClicked(View view, int type) {
                onAdEvent("QFQInteractionAd", "onAdClicked", "");

                callback.onAdClicked();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                onAdEvent("QFQInteractionAd", "onRenderFail", msg);

                callback.onError(2300, "填充成功，展示失败");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {

                // Display happens only here, so a render that fails never shows the ad and leads
                // to error 2300 instead.
                expressAd.showInteractionExpressAd(getActivity());

            }
        });


        // The download listener is attached only for interaction type 4. Its failed, finished and
        // installed events are logged as "fileName,appName".
        if (expressAd.getInteractionType() == 4) {

            expressAd.setDownloadListener(new TTAppDownloadListener() {

                @Override
                public void onIdle() {

                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    onAdEvent("QFQInteractionAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    onAdEvent("QFQInteractionAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    onAdEvent("QFQInteractionAd", "onInstalled", String.format("%s,%s", fileName, appName));
                }
            });
        }
    }

    public static TTNativeExpressAd expressAdOf(NativeExpressAdAdapter expressAdAdapter){return expressAdAdapter.expressAd;}
    /**
     * Replaces the stored ad and returns the same instance it was given.
     */
    public static TTNativeExpressAd setExpressAd(NativeExpressAdAdapter expressAdAdapter, TTNativeExpressAd ad){expressAdAdapter.expressAd = ad;return ad;}
    /**
     * Static route into bindInteraction that attaches listeners to the given ad without storing
     * it.
     */
    public static void bindInteractionOf(NativeExpressAdAdapter expressAdAdapter, TTNativeExpressAd ad, ShowCallback callback){
        expressAdAdapter.bindInteraction(ad,callback);
    }

}
