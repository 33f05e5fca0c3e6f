package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent ad SDK's UnifiedInterstitialAD, written for this project's build:
 * loadAD answers on the main looper (onADReceive, or onNoAD for an empty position id); show() puts
 * a 250dp placeholder reading "Ad" over the activity's content and posts opened and exposure.
 * Tapping it reports a click, its "×" closes it.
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

    public void show() {
        FrameLayout view = new FrameLayout(activity);
        view.setBackgroundColor(0xFF1976D2);
        view.setContentDescription(posId);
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
        view.setOnClickListener(v -> listener.onADClicked());
        close.setOnClickListener(v -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            listener.onADClosed();
        });
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            int height = (int) (250 * activity.getResources().getDisplayMetrics().density);
            content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
        }
        main.post(() -> {
            listener.onADOpened();
            listener.onADExposure();
        });
    }
}
