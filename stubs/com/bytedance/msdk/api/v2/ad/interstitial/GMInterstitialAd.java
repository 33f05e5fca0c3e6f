package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;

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
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(0xFF1976D2);
        view.setContentDescription(unitId);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onInterstitialAdClick();
            }
        });
        close.setOnClickListener(v -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            if (listener != null) {
                listener.onInterstitialClosed();
            }
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            int height = (int) (250 * activity.getResources().getDisplayMetrics().density);
            content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
        }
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
