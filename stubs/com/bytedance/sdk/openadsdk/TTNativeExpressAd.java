package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.standin.AdPlaceholder;

/**
 * Stand-in for the ByteDance open ad SDK's TTNativeExpressAd, written for this project's build: a
 * template ad whose view is a 150dp placeholder reading "Ad", with a small "×" that closes an
 * interstitial or reports the dislike choice. Its view reports clicks; it is shown once it has
 * a parent after rendering, or when shown as an interstitial.
 */
public class TTNativeExpressAd {
    private static final int INTERACTION_LANDING_PAGE = 3;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AdPlaceholder view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shown;

    TTNativeExpressAd(Context context, String codeId) {
        view = new AdPlaceholder(context, codeId, "×");
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AdPlaceholder.dp(context, 150)));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, INTERACTION_LANDING_PAGE);
            }
        });
        view.corner.setOnClickListener(v -> close());
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    /** The stand-in's ads download nothing, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public int getInteractionType() {
        return INTERACTION_LANDING_PAGE;
    }

    /** Posts onRenderSuccess (width matches the parent, height 150dp), then onAdShow if the view was attached. */
    public void render() {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRenderSuccess(view, -1f, 150f);
            if (view.getParent() != null) {
                reportShow();
            }
        });
    }

    /** Puts the view over the activity's content and reports onAdShow. */
    public void showInteractionExpressAd(Activity activity) {
        view.showOver(activity, 150);
        reportShow();
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        listener = null;
        dislikeCallback = null;
    }

    private void reportShow() {
        if (!shown && listener != null) {
            shown = true;
            listener.onAdShow(view, INTERACTION_LANDING_PAGE);
        }
    }

    private void close() {
        if (listener instanceof AdInteractionListener) {
            view.remove();
            ((AdInteractionListener) listener).onAdDismiss();
        } else if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, "Not interested", false);
        }
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** Listener for interstitial template ads, which can also be dismissed. */
    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }
}
