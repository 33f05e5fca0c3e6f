package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.standin.AdPlaceholder;

/**
 * Stand-in for the ByteDance mediation SDK's GMSplashAd, written for this project's build: a load
 * answers on the main looper; showAd adds a full-size placeholder reading "Ad" with a "跳过" (skip)
 * label to the container, posts onAdShow, then onAdDismiss after 5 seconds unless skipped.
 */
public class GMSplashAd {
    private static final long SHOW_MS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private GMSplashAdListener listener;
    private final Runnable dismiss = () -> {
        if (listener != null) {
            listener.onAdDismiss();
        }
    };

    public GMSplashAd(Activity activity, String unitId) {
        this.unitId = unitId;
    }

    /** The fallback slot may be null; the stand-in never needs it. */
    public void loadAd(GMAdSlotSplash slot, PangleNetworkRequestInfo fallback, GMSplashAdLoadCallback callback) {
        main.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                callback.onSplashAdLoadFail(new AdError(1000, "unit id is empty"));
            } else {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    public void showAd(ViewGroup container) {
        if (container == null) {
            main.post(() -> {
                if (listener != null) {
                    listener.onAdShowFail(new AdError(1002, "container is null"));
                }
            });
            return;
        }
        AdPlaceholder view = new AdPlaceholder(container.getContext(), unitId, "跳过");
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.corner.setOnClickListener(v -> {
            main.removeCallbacks(dismiss);
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        main.post(() -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        main.postDelayed(dismiss, SHOW_MS);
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
