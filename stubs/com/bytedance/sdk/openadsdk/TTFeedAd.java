package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.standin.AdPlaceholder;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the ByteDance open ad SDK's TTFeedAd, written for this project's build: a video-mode
 * feed ad whose own view is a placeholder reading "Ad" that fills the frame it is put in.
 */
public class TTFeedAd extends TTNativeAd {
    private static final int IMAGE_MODE_VIDEO = 5;
    private final AdPlaceholder adView;

    TTFeedAd(Context context, String codeId) {
        adView = new AdPlaceholder(context, codeId, null);
        adView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public int getImageMode() {
        return IMAGE_MODE_VIDEO;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad placeholder";
    }

    /** No logo image in the stand-in. */
    public Bitmap getAdLogo() {
        return null;
    }

    /** A video ad has no images. */
    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public View getAdView() {
        return adView;
    }

    /** The video "loads" and starts on the main looper once a listener is set. */
    public void setVideoAdListener(VideoAdListener listener) {
        main.post(() -> {
            listener.onVideoLoad(this);
            listener.onVideoAdStartPlay(this);
        });
    }

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete(TTFeedAd ad);
    }
}
