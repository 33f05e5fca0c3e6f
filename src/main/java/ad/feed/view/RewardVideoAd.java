/*
 * Loads a reward video through the RewardVideoAD SDK object and plays it from the onVideoCached
 * callback. Each listener callback is passed to the matching VideoAdSession method, which reports
 * the event and relays it to the caller.
 */
package ad.feed.view;

import android.app.Activity;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * 激励视频（广点通）: shown once its video is cached.
 */
public class RewardVideoAd extends VideoAdSession {
    /**
     * Kept as a field so that onVideoCached can call back into this object. It is assigned before
     * loadAD runs, so it is set by the time any callback arrives.
     */
    public RewardVideoAD rewardVideoAd;

    public RewardVideoAd(QfqAdSlot slot, QfqAdInfo adInfo, String backupChannel, Activity activity) {
        // adType 4 selects the reward-video event name, and 3400 is the code that every error from
        // this adapter carries.
        super(slot, adInfo, backupChannel, activity, 4, 3400);
    }

    @Override
    public void loadAndShow() {
        rewardVideoAd = new RewardVideoAD(getActivity(), getAdInfo().getAdId(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                rewardVideoAd.showAD(getActivity());
            }

            @Override
            public void onADShow() {
                adShow();
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> extra) {
                // The reward is granted whatever the extra map holds.
                rewardVerify();
            }

            @Override
            public void onADClick() {
                adClick();
            }

            @Override
            public void onVideoComplete() {
                videoComplete();
            }

            @Override
            public void onADClose() {
                close();
            }

            @Override
            public void onError(AdError error) {
                // Only the SDK's message is passed on; the code the caller receives is errorCode
                // 3400.
                error(error.getErrorMsg());
            }
        });
        rewardVideoAd.loadAD();
    }
}
