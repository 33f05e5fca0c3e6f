package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.standin.AdPlaceholder;
import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the Tencent ad SDK's UnifiedBannerView, written for this project's build: loadAD
 * answers on the main looper (onNoAD for an empty position id), else fills the view with a 60dp
 * placeholder reading "Ad" and reports onADReceive, then onADExposure if the view has a parent.
 * A tap reports a click, its "×" closes it.
 */
public class UnifiedBannerView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        main.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(1000, "posId is empty"));
                return;
            }
            AdPlaceholder view = new AdPlaceholder(getContext(), posId, "×");
            view.setOnClickListener(v -> listener.onADClicked());
            view.corner.setOnClickListener(v -> {
                removeAllViews();
                listener.onADClosed();
            });
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, AdPlaceholder.dp(getContext(), 60)));
            listener.onADReceive();
            if (getParent() != null) {
                listener.onADExposure();
            }
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
