package com.bytedance.msdk.api.v2.ad.fullvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;

/**
 * Stand-in for the ByteDance mediation SDK's GMFullVideoAd, written for this project's build: a
 * load answers on the main looper (loaded, then cached); a show posts show, video complete and
 * close, one task each. An ad is ready from its load until it is shown.
 */
public class GMFullVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private GMFullVideoAdListener listener;
    private boolean ready;

    public GMFullVideoAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotFullVideo slot, GMFullVideoAdLoadCallback callback) {
        main.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                callback.onFullVideoLoadFail(new AdError(1000, "unit id is empty"));
                return;
            }
            ready = true;
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setFullVideoAdListener(GMFullVideoAdListener listener) {
        this.listener = listener;
    }

    public void showFullAd(Activity activity) {
        GMFullVideoAdListener l = listener;
        if (l == null) {
            return;
        }
        if (!ready) {
            main.post(() -> l.onFullVideoAdShowFail(new AdError(1001, "ad is not ready")));
            return;
        }
        ready = false;
        main.post(l::onFullVideoAdShow);
        main.post(l::onVideoComplete);
        main.post(l::onFullVideoAdClosed);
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
