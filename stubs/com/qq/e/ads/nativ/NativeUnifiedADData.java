package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.standin.AdPlaceholder;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Tencent ad SDK's NativeUnifiedADData, written for this project's build: a video
 * ad (pattern type 2). Binding it to views posts the exposure and makes the click views report
 * clicks; binding the media view puts a placeholder reading "Ad" in it and posts the video start.
 */
public class NativeUnifiedADData {
    private static final int PATTERN_VIDEO = 2;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private NativeADEventListener eventListener;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    /** No image behind the stand-in: an empty URL. */
    public String getImgUrl() {
        return "";
    }

    public List<String> getImgList() {
        return Collections.emptyList();
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "Ad placeholder";
    }

    public int getPictureWidth() {
        return 1280;
    }

    public int getPictureHeight() {
        return 720;
    }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        if (clickViews != null) {
            for (View view : clickViews) {
                if (view != null) {
                    view.setOnClickListener(v -> {
                        if (eventListener != null) {
                            eventListener.onADClicked();
                        }
                    });
                }
            }
        }
        main.post(() -> {
            if (eventListener != null) {
                eventListener.onADExposed();
            }
        });
    }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        AdPlaceholder video = new AdPlaceholder(mediaView.getContext(), posId, null);
        video.setOnClickListener(v -> listener.onVideoClicked());
        mediaView.removeAllViews();
        mediaView.addView(video, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                AdPlaceholder.dp(mediaView.getContext(), 150)));
        main.post(() -> {
            listener.onVideoInit();
            listener.onVideoLoaded(15000);
            listener.onVideoStart();
        });
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        eventListener = null;
    }
}
