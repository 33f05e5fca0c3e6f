package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.standin.AdPlaceholder;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent ad SDK's UnifiedInterstitialAD, written for this project's build:
 * loadAD answers on the main looper (onADReceive, or onNoAD for an empty position id); show() puts
 * a 250dp placeholder reading "Ad" over the activity's content (showFullScreenAD: all of it) and
 * posts opened and exposure. Tapping it reports a click, its "×" closes it.
 */
public class UnifiedInterstitialAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(1000, "posId is empty"));
            } else {
                listener.onADReceive();
            }
        });
    }

    /** Loads a full-screen video ad; the stand-in's is the same placeholder. */
    public void loadFullScreenAD() {
        loadAD();
    }

    /** Shows the full-screen ad over the whole content. */
    public void showFullScreenAD(Activity activity) {
        show(0);
    }

    public void show() {
        show(250);
    }

    private void show(int heightDp) {
        AdPlaceholder view = new AdPlaceholder(activity, posId, "×");
        view.setOnClickListener(v -> listener.onADClicked());
        view.corner.setOnClickListener(v -> {
            view.remove();
            listener.onADClosed();
        });
        view.showOver(activity, heightDp);
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
