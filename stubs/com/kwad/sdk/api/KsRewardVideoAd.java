package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Kuaishou ad SDK's KsRewardVideoAd, written for this project's build: an ad that
 * can be shown once. A show posts, one task each: play start, play end, reward verified, page
 * dismissed.
 */
public class KsRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    /** The position id the ad was loaded with. */
    private final long posId;
    private RewardAdInteractionListener listener;
    private boolean enabled = true;

    KsRewardVideoAd(long posId) {
        this.posId = posId;
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The play config may be null (portrait). */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        if (!enabled || l == null) {
            return;
        }
        enabled = false;
        main.post(l::onVideoPlayStart);
        main.post(l::onVideoPlayEnd);
        main.post(l::onRewardVerify);
        main.post(l::onPageDismiss);
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }
}
