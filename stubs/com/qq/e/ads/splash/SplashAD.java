package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.bytedance.standin.AdPlaceholder;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent ad SDK's SplashAD, written for this project's build: fetchAndShowIn
 * answers on the main looper (onNoAD for an empty position id), else puts a full-size
 * placeholder reading "Ad" with a "跳过" (skip) label in the container and reports loaded,
 * present and exposure, then onADDismissed after 5 seconds or on skip.
 */
public class SplashAD {
    private static final long SHOW_MS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final SplashADListener listener;
    private final Runnable dismiss;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.posId = posId;
        this.listener = listener;
        this.dismiss = listener::onADDismissed;
    }

    public void fetchAndShowIn(ViewGroup container) {
        main.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(1000, "posId is empty"));
                return;
            }
            AdPlaceholder view = new AdPlaceholder(container.getContext(), posId, "跳过");
            view.setOnClickListener(v -> listener.onADClicked());
            view.corner.setOnClickListener(v -> {
                main.removeCallbacks(dismiss);
                listener.onADDismissed();
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            listener.onADLoaded(SystemClock.elapsedRealtime() + SHOW_MS);
            listener.onADPresent();
            listener.onADExposure();
            main.postDelayed(dismiss, SHOW_MS);
        });
    }
}
