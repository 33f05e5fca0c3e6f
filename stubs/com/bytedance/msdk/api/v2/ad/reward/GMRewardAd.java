package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

/**
 * Stand-in for the ByteDance mediation SDK's GMRewardAd, written for this project's build: a load
 * answers on the main looper (loaded, then cached); a show posts show, video complete, reward
 * verified and close, one task each. An ad is ready from its load until it is shown.
 */
public class GMRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private GMRewardedAdListener listener;
    private boolean ready;

    public GMRewardAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        main.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                callback.onRewardVideoLoadFail(new AdError(1000, "unit id is empty"));
                return;
            }
            ready = true;
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            main.post(() -> l.onRewardedAdShowFail(new AdError(1001, "ad is not ready")));
            return;
        }
        ready = false;
        main.post(l::onRewardedAdShow);
        main.post(l::onVideoComplete);
        main.post(() -> l.onRewardVerify(new RewardItem()));
        main.post(l::onRewardedAdClosed);
    }

    /** 0: the stand-in names no ad network. */
    public int getAdNetworkPlatformId() {
        return 0;
    }

    /** The unit id the ad was loaded with. */
    public String getAdNetworkRitId() {
        return unitId;
    }
}
