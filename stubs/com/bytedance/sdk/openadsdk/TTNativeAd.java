package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the ByteDance open ad SDK's TTNativeAd, written for this project's build: ad
 * material that the app lays out itself and registers for clicks and exposure.
 */
public class TTNativeAd {
    /** Not a download ad (4), so no download flow is started. */
    private static final int INTERACTION_LANDING_PAGE = 3;
    final Handler main = new Handler(Looper.getMainLooper());

    TTNativeAd() {
    }

    /**
     * A tap on a click view reports onAdClicked, a tap on a creative view that is not also a click
     * view reports onAdCreativeClick; exposure (onAdShow) is posted to the main looper.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        main.post(() -> listener.onAdShow(this));
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    public void setActivityForDownloadApp(Activity activity) {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
