package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.standin.AdPlaceholder;

/**
 * Stand-in for the ByteDance open ad SDK's TTSplashAd, written for this project's build: a
 * full-size placeholder reading "Ad" with a "跳过" (skip) label. Once the listener is set and the
 * view is in a container, it reports onAdShow, then onAdTimeOver after 5 seconds unless skipped.
 */
public class TTSplashAd {
    private static final int INTERACTION_LANDING_PAGE = 3;
    private static final long SHOW_MS = 5000;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AdPlaceholder view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context, String codeId) {
        view = new AdPlaceholder(context, codeId, "跳过");
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, INTERACTION_LANDING_PAGE);
            }
        });
        view.corner.setOnClickListener(v -> {
            main.removeCallbacks(timeOver);
            if (listener != null) {
                listener.onAdSkip();
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    /** The stand-in's ads download nothing, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        main.post(() -> {
            if (view.getParent() != null) {
                listener.onAdShow(view, INTERACTION_LANDING_PAGE);
                main.postDelayed(timeOver, SHOW_MS);
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
