package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.standin.AdPlaceholder;

/**
 * Stand-in for the Kuaishou ad SDK's KsFeedAd, written for this project's build: its feed view is
 * a 150dp placeholder reading "Ad" with a "×" (dislike). Getting the view posts onAdShow if the
 * view has a parent by then; a tap reports a click.
 */
public class KsFeedAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final long posId;
    private AdInteractionListener listener;

    KsFeedAd(long posId) {
        this.posId = posId;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        AdPlaceholder view = new AdPlaceholder(context, String.valueOf(posId), "×");
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AdPlaceholder.dp(context, 150)));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.corner.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDislikeClicked();
            }
        });
        main.post(() -> {
            if (listener != null && view.getParent() != null) {
                listener.onAdShow();
            }
        });
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();
    }
}
