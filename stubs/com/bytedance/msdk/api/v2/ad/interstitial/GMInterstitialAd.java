package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.standin.AdPlaceholder;

/**
 * Stand-in for the ByteDance mediation SDK's GMInterstitialAd, written for this project's build: a
 * load answers on the main looper; showAd puts a 250dp placeholder reading "Ad" over the
 * activity's content and posts onInterstitialShow. Tapping it reports a click, its "×" closes it.
 */
public class GMInterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private GMInterstitialAdListener listener;
    private boolean ready;

    public GMInterstitialAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotInterstitial slot, GMInterstitialAdLoadCallback callback) {
        main.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                callback.onInterstitialLoadFail(new AdError(1000, "unit id is empty"));
                return;
            }
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setAdInterstitialListener(GMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        ready = false;
        AdPlaceholder view = new AdPlaceholder(activity, unitId, "×");
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInterstitialAdClick();
            }
        });
        view.corner.setOnClickListener(v -> {
            view.remove();
            if (listener != null) {
                listener.onInterstitialClosed();
            }
        });
        view.showOver(activity, 250);
        main.post(() -> {
            if (listener != null) {
                listener.onInterstitialShow();
            }
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        ready = false;
        listener = null;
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
