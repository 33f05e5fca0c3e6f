package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.standin.AdPlaceholder;

/**
 * Stand-in for the ByteDance mediation SDK's GMNativeAd, written for this project's build: a
 * template ad whose express view is a 150dp placeholder reading "Ad". render() posts
 * onRenderSuccess, then onAdShow if the view was attached; tapping the view reports onAdClick.
 */
public class GMNativeAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String unitId;
    private final AdPlaceholder view;
    private GMNativeExpressAdListener listener;

    GMNativeAd(Context context, String unitId) {
        this.unitId = unitId;
        view = new AdPlaceholder(context, unitId, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AdPlaceholder.dp(context, 150)));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    /** Width matches the parent (-1), height is 150dp. */
    public void render() {
        main.post(() -> {
            if (listener == null) {
                return;
            }
            listener.onRenderSuccess(-1f, 150f);
            if (view.getParent() != null) {
                listener.onAdShow();
            }
        });
    }

    public View getExpressView() {
        return view;
    }

    /** The placeholder has no dislike control. */
    public boolean hasDislike() {
        return false;
    }

    /** Never called back: the placeholder has no dislike control. */
    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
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
