/*
 * Requests a KsAdSDK video for the unit's ad id and forwards playback events to the inherited
 * VideoAdSession hooks. The constructor starts the SDK through KsSplashAd.initSdk when no load
 * manager exists, and loadAndShow checks again, ending in error() if it is still missing. adType 5
 * requests a full-screen video and any other value a reward video. After the load, the first ad
 * gets the listener and is shown; an empty list ends in error().
 */
package ad.feed.view;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * 激励视频（快手）: loaded and shown at once. KsFullScreenVideoAdapter is its full-screen form;
 * one listener serves both of the SDK's video listeners.
 */
public class KsRewardVideoAd2 extends VideoAdSession {

    public KsRewardVideoAd2(QfqAdSlot slot, QfqAdInfo adInfo, String backupChannel, Activity activity) {
        // Reward form: adType 4 and 8400 in the errorCode position, keeping the backup channel.
        this(slot, adInfo, backupChannel, activity, 4, 8400);
    }

    /**
     * Full form, used by KsFullScreenVideoAdapter with 5 and 8500.
     */
    public KsRewardVideoAd2(QfqAdSlot slot, QfqAdInfo adInfo, String backupChannel, Activity activity, int adType, int errorCode) {
        super(slot, adInfo, backupChannel, activity, adType, errorCode);
        if (KsAdSDK.getLoadManager() == null) {
            KsSplashAd.initSdk(activity);
        }
    }

    @Override
    public void loadAndShow() {
        if (KsAdSDK.getLoadManager() == null) {
            error("快手SDK尚未初始化");
            return;
        }
        // The ad id must be numeric.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        if (adType == 5) {
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new VideoListener());
        } else {
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new VideoListener());
        }
    }

    public class VideoListener implements KsLoadManager.RewardVideoAdListener, KsLoadManager.FullScreenVideoAdListener,
            KsRewardVideoAd.RewardAdInteractionListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        @Override
        public void onError(int code, String msg) {
            // The SDK code and message are joined into one text, for example code 7 with "x" gives
            // "7,x".
            error(String.format("%d,%s", code, msg));
        }

        @Override
        public void onRequestResult(int adNumber) {
        }

        @Override
        public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
            if (ads == null || ads.isEmpty()) {
                error("激励视频异常");
                return;
            }
            // Only the first ad is used; the listener is set on it before it is shown.
            ads.get(0).setRewardAdInteractionListener(this);
            ads.get(0).showRewardVideoAd(getActivity(), null);
        }

        @Override
        public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
            if (ads == null || ads.isEmpty()) {
                error("全屏视频异常");
                return;
            }
            ads.get(0).setFullScreenVideoAdInteractionListener(this);
            ads.get(0).showFullScreenVideoAd(getActivity(), null);
        }

        @Override
        public void onPageDismiss() {
            // Dismissing the page, not the end of play, ends the session through close().
            close();
        }

        @Override
        public void onVideoPlayStart() {
            adShow();
        }

        @Override
        public void onVideoPlayError(int code, int extra) {
            error("video error");
        }

        @Override
        public void onVideoPlayEnd() {
            videoComplete();
        }

        @Override
        public void onVideoSkipToEnd(long playDuration) {
        }

        @Override
        public void onRewardVerify() {
            rewardVerify();
        }

        @Override
        public void onRewardStepVerify(int taskType, int currentTaskStatus) {
        }

        @Override
        public void onAdClicked() {
            adClick();
        }

        @Override
        public void onSkippedVideo() {
            skip();
        }
    }
}
