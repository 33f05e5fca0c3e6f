package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the ByteDance open ad SDK's TTNativeExpressAd, written for this project's build: a
 * template ad whose view is a 150dp placeholder reading "Ad", with a small "×" that closes an
 * interstitial or reports the dislike choice. Its view reports clicks; it is shown once it has
 * a parent after rendering, or when shown as an interstitial.
 */
public class TTNativeExpressAd {
    private static final int INTERACTION_LANDING_PAGE = 3;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private boolean shown;

    TTNativeExpressAd(Context context, String codeId) {
        int height = (int) (150 * context.getResources().getDisplayMetrics().density);
        view = new FrameLayout(context);
        view.setBackgroundColor(0xFF1976D2);
        view.setContentDescription(codeId);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        view.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(view, INTERACTION_LANDING_PAGE);
            }
        });
        close.setOnClickListener(v -> close());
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
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (content != null) {
            content.addView(view);
        }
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
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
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
