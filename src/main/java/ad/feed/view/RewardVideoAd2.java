/*
 * Plays a reward video through the GM mediation SDK, with an AdCache as go-between. loadAndShow
 * and setListener both wait for the mediation config before reaching the cache. The cache calls
 * load, which fetches a GMRewardAd and hands it back once its video is cached. Later the cache
 * calls show or fail with the callback to report to. show attaches a listener that maps each SDK
 * event onto the VideoAdSession methods; because show and fail overwrite the shared callback
 * field, events go to whichever callback the cache supplied last.
 */
package ad.feed.view;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import ad.AdLifecycle;
import ad.container.AdContainer;
import ad.strategy.DeviceUtils;
import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * 激励视频（聚合）: through the GM mediation SDK and kept in an AdCache (type 4), so it can be
 * preloaded; the cache calls back into load, show and fail.
 */
public class RewardVideoAd2 extends VideoAdSession implements AdLifecycle, AdCache.AdDelegate<GMRewardAd, ad.BaseAd.RewardAdCallback> {
    /**
     * The cache is keyed by the channel, type 4 and the ad id.
     */
    public AdCache<GMRewardAd, RewardAdCallback> loader;

    public RewardVideoAd2(QfqAdSlot slot, QfqAdInfo adInfo, String backupChannel, Activity activity) {
        super(slot, adInfo, backupChannel, activity, 4, 11400);
        // A null ad id is turned into "", so the cache key is never null.
        loader = new AdCache<>(getAdInfo().getChannel(), 4, getAdInfo().getAdId() == null ? "" : getAdInfo().getAdId());
    }

    /**
     * Runs the task once the mediation config has loaded.
     */
    public final void whenConfigLoaded(Runnable task) {
        // When the config is already loaded, the task runs at once on the calling thread;
        // otherwise it is deferred until configLoad fires.
        if (GMMediationAdSdk.configLoadSuccess()) {
            task.run();
            return;
        }
        GMMediationAdSdk.registerConfigCallback(new GMSettingConfigCallback() {
            @Override
            public void configLoad() {
                // Unregistering before running means this one-shot callback runs the task once and
                // is not kept by the SDK.
                GMMediationAdSdk.unregisterConfigCallback(this);
                task.run();
            }
        });
    }

    @Override
    public void setListener(@NonNull AdContainer container) {
        whenConfigLoaded(() -> loader.addListener(this, container));
    }

    @Override
    public void loadAndShow() {
        // Passes the callback that showAd stored. The cache answers later through show or fail.
        whenConfigLoaded(() -> loader.enqueueListener(this, callback));
    }

    @Override
    public void show(GMRewardAd rewardAd, RewardAdCallback rewardCallback) {
        // The callback is set before the readiness check, so a not-ready error also goes to the
        // callback the cache supplied.
        callback = rewardCallback;
        // A null or not-ready ad ends here with errorCode 11400, and showRewardAd is never called.
        if (rewardAd == null || !rewardAd.isReady()) {
            error("TTRewardAd is not isReady");
            return;
        }
        rewardAd.setRewardAdListener(new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                // The reporter is tagged with the network that served the ad, as the other
                // mediation adapters do.
                String platformName = DeviceUtils.getAdPlatformName(rewardAd.getAdNetworkPlatformId());
                // The reporter is tagged only for a known positive platform id. For example, id 3
                // maps to "gdt", while id 5 gets null from getAdPlatformName and leaves the
                // reporter untouched.
                if (rewardAd.getAdNetworkPlatformId() > 0 && !DeviceUtils.isEmptyString(platformName)) {
                    reporter.platform(platformName).codeId(rewardAd.getAdNetworkRitId()).extValue("csj_un");
                }
                adShow();
            }

            @Override
            public void onRewardedAdShowFail(AdError adError) {
                error(String.format("onRewardedAdShowFail,%d,%s", adError.code, adError.message));
            }

            @Override
            public void onRewardClick() {
                adClick();
            }

            @Override
            public void onRewardedAdClosed() {
                close();
            }

            @Override
            public void onVideoComplete() {
                videoComplete();
            }

            @Override
            public void onVideoError() {
                error("video error");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                // An unverified reward item is ignored, so the caller never hears onRewardVerify
                // for it.
                if (rewardItem.rewardVerify()) {
                    rewardVerify();
                }
            }

            @Override
            public void onSkippedVideo() {
                skip();
            }
        });
        rewardAd.showRewardAd(getActivity());
    }

    @Override
    public void fail(int code, String msg, RewardAdCallback rewardCallback) {
        // The cache's callback replaces the stored one, and the cache's code is dropped: error
        // always reports 11400.
        callback = rewardCallback;
        error(msg);
    }

    @Override
    public void load(final AdCache.AdLoadCallback<GMRewardAd> loadCallback) {
        // A new GMRewardAd is made for each load. The load callback captures it so the cached ad
        // can be handed back.
        final GMRewardAd rewardAd = new GMRewardAd(getActivity(), getAdInfo().getAdId());
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setOrientation(slot.getOrientation() != 0 ? 2 : 1)
                .build();
        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // The SDK code goes to the cache both on its own and inside the formatted message.
                loadCallback.onError4(adError.code, String.format("onRewardVideoLoadFail,%d,%s", adError.code, adError.message));
            }

            @Override
            public void onRewardVideoAdLoad() {
            }

            @Override
            public void onRewardVideoCached() {
                loadCallback.onSuccess2(getAdInfo().getAdId(), rewardAd);
            }
        });
    }
}
