/*
 * Loads and shows a mediation splash ad through an AdCache, with this adapter supplying the
 * cache's delegate methods load, show and fail. A caller either passes a visible container and
 * callback to show, or passes an AdContainer to setListener. Both paths wait for the mediation
 * config when waterfall is forced and the config has not loaded, then hand this adapter to the
 * cache. load builds the splash slot, adds a Pangle fallback slot when waterfall is not forced,
 * and reports the result through the cache callback. The show that takes a loaded ad wires its
 * listener and displays it in the stored container, and fail logs errors and forwards them.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

import ad.strategy.AdSelector;
import ad.strategy.DeviceUtils;
import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;
import ad.AdLifecycle;
import ad.SplashAdApi;
import ad.container.AdContainer;

/**
 * 开屏广告
 */
public class SplashAdAdapter extends AdSession implements SplashAdApi, AdLifecycle, AdCache.AdDelegate<GMSplashAd, SplashAdApi.SplashAdCallback> {

    /**
     * Set by the show that takes a container. The loaded ad is displayed into it, and load
     * failures are posted to it when it is set.
     */
    public ViewGroup splashContainer;
    /**
     * Makes sure the caller's onAdShow fires at most once for this adapter; nothing here resets
     * it.
     */
    public boolean adShown = false;
    public AdCache<GMSplashAd, SplashAdCallback> loader;

    public SplashAdAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String tag, Activity activity) {
        super(slot, adInfo, tag, activity, false);
        this.reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        // Built with the ad's channel, 1 and the ad id, using an empty string when the id is null.
        this.loader = new AdCache<>(getAdInfo().getChannel(), 1, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    /**
     * 展示启动广告
     *
     * @param adContainer        广告容器，必须可见，否则回调onError，code，11100
     * @param adCallback         回调
     * @param isPreloadShowScene 预加载展示场景。如果为true，表示此场景中的广告加载由预加载接管。
     */
    @Override
    public void show(ViewGroup adContainer, @NonNull SplashAdApi.SplashAdCallback adCallback, boolean isPreloadShowScene) {
        this.splashContainer = adContainer;

        // An invisible container ends the request with 11100 before the cache is touched, although
        // the container has already been stored.
        if (adContainer.getVisibility() != View.VISIBLE) {
            adCallback.onError(11100, "启动图容器必须可见", getTag());
            return;
        }

        // 如果不是从 preloadShow 进来，就要考虑把 loader 中的预加载队列清理掉
        if (!isPreloadShowScene) {
            loader.cancel();
        }

        // 检测配置是否已加载
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            // 注册回调，在配置加载成功后再发起广告请求
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                // SplashAdAdapter.this is needed inside because plain this refers to the config
                // callback being unregistered.
                @Override
                public void configLoad() {
                    // 取消回调监听
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // 配置加载成功后再发起广告请求
                    loader.enqueueListener(SplashAdAdapter.this, adCallback);
                }
            });
        } else {
            // When the config is loaded, or waterfall is not forced, the request goes to the cache
            // at once with this adapter as the delegate.
            loader.enqueueListener(this, adCallback);
        }
    }


    @Override
    public void setListener(@NonNull final AdContainer adContainer) {
        // 检测配置是否已加载
        if (isForceWaterfall() && !GMMediationAdSdk.configLoadSuccess()) {
            // 注册回调，在配置加载成功后再发起广告请求
            GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
                @Override
                public void configLoad() {
                    // 取消回调监听
                    GMMediationAdSdk.unregisterConfigCallback(this);
                    // 配置加载成功后再发起广告请求
                    loader.addListener(SplashAdAdapter.this, adContainer);
                }
            });
        } else {
            // Uses the same config wait as show, but the cache receives the AdContainer through
            // addListener and nothing is cancelled first.
            loader.addListener(this, adContainer);
        }
    }

    @Override
    public void fail(int code, String msg, SplashAdCallback cb) {
        String scene = "QFQSplashAd";
        onAdEvent(scene, "onError", msg);
        if (cb != null) {
            // The code argument is not forwarded: the callback gets 11100 with the message and
            // this adapter's tag.
            cb.onError(11100, msg, getTag());
        }
    }

    @Override
    public void show(final GMSplashAd gmSplashAd, final SplashAdCallback adCallback) {
        gmSplashAd.setAdSplashListener(new GMSplashAdListener() {
            @Override
            public void onAdShow() {
                // 上报真实渠道/code
                if (gmSplashAd.getAdNetworkPlatformId() > 0) {
                    // A positive network id is mapped to a platform name. Only a non-empty name
                    // updates the reporter, with that name, the network's slot id and the extra
                    // value csj_un.
                    String channel = DeviceUtils.getAdPlatformName(gmSplashAd.getAdNetworkPlatformId());
                    if (!DeviceUtils.isEmptyString(channel)) {
                        reporter.platform(channel).codeId(gmSplashAd.getAdNetworkRitId()).extValue("csj_un");
                    }
                }
                String scene = "QFQSplashAd";
                onAdEvent(scene, "onAdShow", "");

                if (adCallback != null && !adShown) {
                    adCallback.onAdShow();
                    adShown = true;
                }
            }

            @Override
            public void onAdShowFail(AdError adError) {
                // For example, code 20001 with message x becomes "onAdShowFail,20001,x", which
                // fail then reports as 11100.
                String msg = String.format("onAdShowFail,%d,%s", adError.code, adError.message);
                fail(11100, msg, adCallback);
            }

            @Override
            public void onAdClicked() {
                String scene = "QFQSplashAd";
                onAdEvent(scene, "onAdClicked", "");
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                String scene = "QFQSplashAd";
                // A dismiss is logged as onAdTimeOver and reaches the caller as onTimeout,
                // separate from an explicit skip.
                onAdEvent(scene, "onAdTimeOver", "");
                if (adCallback != null) {
                    adCallback.onTimeout();
                }
            }

            @Override
            public void onAdSkip() {
                String scene = "QFQSplashAd";
                onAdEvent(scene, "onAdSkip", "");
                if (adCallback != null) {
                    adCallback.onSkip();
                }
            }

        });
        // The listener is set before showAd so that the show event is caught. Display goes to
        // splashContainer, which only the container-taking show assigns.
        gmSplashAd.showAd(splashContainer);
    }

    public final boolean isForceWaterfall() {
        // Waterfall is forced only when the config value is exactly 1; any other value makes load
        // take the Pangle fallback path.
        return AdSdkManager.getInstance().getAdConfigModel().getIsForceWaterfall() == 1;
    }

    @Override
    public void load(final AdCache.AdLoadCallback<GMSplashAd> cb) {
        String scene = "QFQSplashAd";
        onAdEvent(scene, "OnAdRequest", "");
        final GMSplashAd ad = new GMSplashAd(getActivity(), getAdInfo().getAdId());
        // Asks for a 1080 by 1920 image, sound on at full volume, a 10000 timeout and button type
        // 1. Download type follows the pop-confirm rule: 0 only when the setting is 0.
        GMAdSlotSplash.Builder builder = new GMAdSlotSplash.Builder()
                .setImageAdSize(1080, 1920)
                .setMuted(false)
                .setVolume(1.0f)
                .setTimeOut(10000)
                .setSplashButtonType(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1);
        GMAdSlotSplash adSlot = builder.build();

        // 非强制瀑布流时使用穿山甲兜底广告位
        PangleNetworkRequestInfo requestInfo = null;
        // Outside forced waterfall a fallback slot is required. The csj platform id and the
        // configured splash bottom code must both be non-empty; otherwise load reports 11100 and
        // sends no request.
        if (!isForceWaterfall()) {
            String platformId = AdSelector.getPlatformId("csj");
            String bottomCode = null;
            if (AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null
                    && !DeviceUtils.isEmptyString(AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode())) {
                bottomCode = AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable().getSplashBottomCode();
            }
            if (DeviceUtils.isEmptyString(platformId) || DeviceUtils.isEmptyString(bottomCode)) {
                if (cb != null) {
                    cb.onError4(11100, "兜底广告位为空");
                }
                return;
            }
            requestInfo = new PangleNetworkRequestInfo(platformId, bottomCode);
        }

        // requestInfo stays null under forced waterfall, so no fallback slot is passed in that
        // case.
        ad.loadAd(adSlot,
                requestInfo,
                new GMSplashAdLoadCallback() {
                    @Override
                    public void onSplashAdLoadSuccess() {
                        // 可在此获取加载成功的广告信息
                        if (cb != null) {
                            // On success the cache callback receives the ad id together with the
                            // loaded ad.
                            cb.onSuccess2(getAdInfo().getAdId(), ad);
                        }
                    }

                    @Override
                    public void onSplashAdLoadFail(@NonNull final AdError adError) {
                        // 广告加载失败，可在此获取错误详情
                        final String msg = String.format("onSplashAdLoadFail,%d,%s", adError.code, adError.message);
                        // When a container is known, the failure is posted to its message queue so
                        // it runs on the UI thread after the current work; without a container it
                        // is reported directly.
                        if (SplashAdAdapter.this.splashContainer != null) {
                            SplashAdAdapter.this.splashContainer.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (cb != null) {
                                        cb.onError4(11100, msg);
                                    }
                                }
                            });
                        } else if (cb != null) {
                            cb.onError4(11100, msg); // 兜底
                        }
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        // 广告加载超时处理
                        if (cb != null) {
                            // A timeout is reported with 11100 and a fixed message instead of the
                            // formatted SDK error.
                            cb.onError4(11100, "onAdLoadTimeout");
                        }
                    }
                });
    }

}
