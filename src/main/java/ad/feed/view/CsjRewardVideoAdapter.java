/*
 * Requests a video from TTAdNative in loadAndShow and forwards its events to the inherited
 * VideoAdSession hooks adShow, adClick, close, videoComplete, rewardVerify, skip and error. adType
 * picks the request: 5 loads a full-screen video, and any other value loads a reward video. A
 * missing SDK manager, a load error and a playback error each end in error() with a message.
 */
package ad.feed.view;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * 激励视频（穿山甲）: loaded and shown at once. ToutiaoFullScreenAd is its full-screen form; one
 * listener serves both of the SDK's video listeners.
 */
public class CsjRewardVideoAdapter extends VideoAdSession {

    /**
     * Reward form: passes adType 4 and 2400 in the errorCode position of the base constructor.
     */
    public CsjRewardVideoAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String backupChannel, Activity activity) {
        super(slot, adInfo, backupChannel, activity, 4, 2400);
    }

    /**
     * Lets the caller pick adType and errorCode; no backup channel is passed.
     */
    public CsjRewardVideoAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity, int adType, int errorCode) {
        super(slot, adInfo, null, activity, adType, errorCode);
    }

    @Override
    public void loadAndShow() {
        // Without an SDK manager nothing can be requested, so the session ends through error() at
        // once.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            error("广告平台出错");
            return;
        }
        TTAdNative adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        // The device id is sent as the user id. Any nonzero slot orientation becomes SDK
        // orientation 2, and zero becomes 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdInfo().getAdId())
                .setUserID(AdSdkManager.getInstance().getDeviceId())
                .setOrientation(slot.getOrientation() != 0 ? 2 : 1)
                .build();
        // The same object later registers itself on the loaded ad, so load events and interaction
        // events reach one listener.
        VideoListener videoListener = new VideoListener();
        if (adType == 5) {
            adNative.loadFullScreenVideoAd(adSlot, videoListener);
        } else {
            adNative.loadRewardVideoAd(adSlot, videoListener);
        }
    }

    public class VideoListener implements TTAdNative.RewardVideoAdListener, TTAdNative.FullScreenVideoAdListener,
            TTRewardVideoAd.RewardAdInteractionListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        @Override
        public void onError(int code, String message) {
            error(message);
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // The interaction listener is set before showing, so show, click and reward events
            // from this ad reach the session.
            ad.setRewardAdInteractionListener(this);
            ad.showRewardVideoAd(getActivity());
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            ad.setFullScreenVideoAdInteractionListener(this);
            ad.showFullScreenVideoAd(getActivity());
        }

        /**
         * Nothing waits for the cache, because the video is shown as soon as it loads.
         */
        @Override
        public void onRewardVideoCached() {
        }

        @Override
        public void onFullScreenVideoCached() {
        }

        @Override
        public void onAdShow() {
            adShow();
        }

        @Override
        public void onAdVideoBarClick() {
            adClick();
        }

        @Override
        public void onAdClose() {
            close();
        }

        @Override
        public void onVideoComplete() {
            videoComplete();
        }

        @Override
        public void onVideoError() {
            error("video error");
        }

        @Override
        public void onRewardVerify(boolean verified, int amount, String name) {
            // Only a verified reward is passed on; the amount and name are dropped.
            if (verified) {
                rewardVerify();
            }
        }

        @Override
        public void onSkippedVideo() {
            skip();
        }
    }
}
