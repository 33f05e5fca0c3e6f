/*
 * Loads one express banner through the ad SDK's native loader and places its rendered view into a
 * caller's container. load checks the shared SDK manager, creates the loader if needed, starts a
 * reporter and, only for render type 1, calls requestBanner. requestBanner builds the slot with
 * buildAdSlot, keeps the first returned ad, wires its callbacks in bindAd and bindDislike, then
 * renders it. Show, click, render, dislike and download events are logged through onAdEvent and
 * passed on to the caller's BannerAdListener, and release destroys the last loaded ad.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.strategy.ScreenUtil;
import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;
import ad.BannerAdApi;

/**
 * banner广告
 */
public class BannerAdAdapter extends AdSession implements BannerAdApi {
    /**
     * Created on the first load from the SDK manager and reused by later loads on this adapter.
     */
    public TTAdNative adNative;

    /**
     * Holds the most recently loaded ad; each successful load replaces it, and release destroys
     * only this one.
     */
    public TTNativeExpressAd expressAd;

    public BannerAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    public final void requestBanner(final ViewGroup adContainer, final BannerAdApi.BannerAdListener adListener) {
        adNative.loadBannerExpressAd(buildAdSlot(slot, getAdInfo().getAdId()), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is treated as a load failure, with the same 2200 code the
                // other error paths use.
                if (ads == null || ads.size() == 0) {
                    adListener.onError(2200, "banner广告异常");
                    return;
                }

                expressAd = ads.get(0);
                // Listeners are attached before render so that the render success or failure
                // callback reaches them.
                bindAd(expressAd, adContainer, adListener);
                expressAd.render();

            }

            @Override
            public void onError(int code, String msg) {
                String scene = "QFQBannerAd";
                onAdEvent(scene, "onError", msg);
                // The SDK's own error code is dropped; the caller gets 2200 with the SDK message.
                adListener.onError(2200, msg);
            }
        });
    }

    public final AdSlot buildAdSlot(QfqAdSlot slot, String adId) {
        // Requests a single ad. Download type is 0 only when the pop-confirm setting is 0; any
        // other value, for example 2, gives 1.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);
        // Only render type 1 gets an accepted size: the slot width is converted from pixels to dp,
        // and the height is passed as the slot gives it.
        if (getAdInfo().getRenderType() == 1) {
            int widthDp = ScreenUtil.px2dp(getActivity(), slot.getAdWidth());
            builder.setExpressViewAcceptedSize(widthDp, slot.getAdHeight());
        }
        return builder.build();
    }

    public final void bindAd(final TTNativeExpressAd ad, final ViewGroup adContainer, final BannerAdApi.BannerAdListener adListener) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                String scene = "QFQBannerAd";
                onAdEvent(scene, "onAdClicked", "");
                adListener.onAdClicked();
            }

            @Override
            public void onAdShow(View view, int type) {
                String scene = "QFQBannerAd";
                onAdEvent(scene, "onAdShow", "");
                adListener.onAdShow();
                // After the show is reported, the ad's channel and 2 are passed to onReward2.
                onReward2(getAdInfo().getChannel(), 2);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                String scene = "QFQBannerAd";
                onAdEvent(scene, "onRenderFail", msg);
                adListener.onError(2200, "banner广告异常");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first leaves the freshly rendered view as the container's only child,
                // even if an earlier banner was showing.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }
        });

        // 设置 dislike 回调
        bindDislike(getActivity(), ad, adContainer, adListener);

        // 4：下载类广告
        if (ad.getInteractionType() == 4) {
            // The idle, progress and pause callbacks do nothing; failure, finish and install are
            // logged with the file name and app name joined by a comma.
            ad.setDownloadListener(new TTAppDownloadListener() {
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
                    String scene = "QFQBannerAd";
                    String msg = String.format("%s,%s", fileName, appName);
                    onAdEvent(scene, "onDownloadFailed", msg);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    String scene = "QFQBannerAd";
                    String msg = String.format("%s,%s", fileName, appName);
                    onAdEvent(scene, "onDownloadFinished", msg);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    String scene = "QFQBannerAd";
                    String msg = String.format("%s,%s", fileName, appName);
                    onAdEvent(scene, "onInstalled", msg);
                }
            });
        }
    }

    public final void bindDislike(Activity activity, TTNativeExpressAd ad, final ViewGroup adContainer, final BannerAdApi.BannerAdListener adListener) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason empties the container and then tells the caller the
                // banner closed; show and cancel are ignored.
                adContainer.removeAllViews();
                if (adListener != null) {
                    adListener.onAdClose();
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void load(final ViewGroup adContainer, @NonNull final BannerAdApi.BannerAdListener adListener) {

        // With no ad manager, no loader can be created, so the request ends at once with 2200.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            adListener.onError(2200, "banner广告异常");
            return;
        }

        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }

        // A new reporter is created on every load, with 2 as its type argument.
        reporter = QfqEventReporter.create(slot, 2, getAdInfo());
        if (getAdInfo().getRenderType() == 1) {
            requestBanner(adContainer, adListener);
        } else {
            // Any render type other than 1 is rejected with 2201, and no request is sent.
            adListener.onError(2201, "渲染方式异常");
        }
    }

    @Override
    public void release() {
        // Does nothing when no ad has loaded yet.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }
}
