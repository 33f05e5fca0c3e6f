/*
 * Shows a splash ad through the KsAdSDK. The constructor starts the SDK if it has no load manager
 * yet. show runs three checks in order: ad id present, activity is an AppCompatActivity, and SDK
 * loaded. Each failed check logs an event, reports callback.onError and returns. It then builds a
 * KsScene from the numeric ad id and hands a SplashLoadListener, carrying this, the callback and
 * the container, to loadSplashScreenAd; that listener and SplashInteractionListener deliver every
 * later outcome.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;

import ad.SplashAdApi;
import ad.strategy.AdSelector;
import ad.strategy.DeviceUtils;
import app.pririrex.util.GsonUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

public class KsSplashAd extends AdSession implements SplashAdApi {
    public KsSplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String adChannel, Activity activity) {
        super(adSlot, adInfo, adChannel, activity, false);
        // Initialising only when no load manager exists keeps later constructions from
        // re-initialising the SDK.
        if (KsAdSDK.getLoadManager() == null) {
            initSdk(activity);
        }
    }

    /**
     * 展示广告
     *
     * @param container 容器
     * @param callback  广告回调
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback callback, boolean customSkipButton) {
        // A new reporter with type 1 is created on every show call.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());

        if (getAdInfo() == null || DeviceUtils.isEmptyString(getAdInfo().getAdId())) {
            onAdEvent("QFQSplashAd", "onError", "ks广告id为空");
            callback.onError(8100, "ks广告id为空", getTag());
            return;
        }
        // The loaded ad is placed as a fragment through the support fragment manager, which only
        // an AppCompatActivity provides.
        if (!(getActivity() instanceof AppCompatActivity)) {
            onAdEvent("QFQSplashAd", "onError", "快手激励视频需要传入AppCompatActivity");
            callback.onError(-10, "快手激励视频需要传入AppCompatActivity", getTag());
            return;
        }
        if (KsAdSDK.getLoadManager() == null) {
            onAdEvent("QFQSplashAd", "onError", "快手SDK尚未初始化");
            callback.onError(8100, "启动图异常", getTag());
            return;
        }
        AdSelector.pickOriginalityStyle(slot.getAdCode(), "ks");
        // Long.parseLong throws NumberFormatException for a non-numeric ad id, and nothing here
        // catches it.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        if (KsAdSDK.getLoadManager() != null) {
            onAdEvent("QFQSplashAd", "OnAdRequest", "");
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this, callback, container));
        }
    }

    public static void initSdk(Activity activity) {
        String platformId = AdSelector.getPlatformId("ks");
        // With a blank platform id the SDK stays uninitialised, so a later show fails at the
        // load-manager check with 8100.
        if (!GsonUtils.isBlank(platformId)) {
            KsAdSDK.init(activity.getApplicationContext(), new SdkConfig.Builder().appId(platformId).showNotification(true).build());
        }
    }

}
