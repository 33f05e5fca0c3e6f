/*
 * Plays one reward video and forwards its events to the listener held statically by
 * RewardVideoLoaderImpl. onCreate builds a vertical slot for the code from the intent and asks
 * AdLoader for the ad. If no ad is made, it reports error -1 and closes; otherwise it shows the ad
 * and finishes on an error or a close. The rewarded flag records whether onRewardVerify arrived,
 * so a close without it is reported as a failed reward.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ad.BaseAd;
import ad.callback.AdListenerAdapter;
import ad.loader.AdLoader;
import app.common.RewardVideoLoader;
import app.common.RewardVideoLoaderImpl;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBaseActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * Plays the reward video of the ad in extra "adInfo" for the order in extra "code", reports it to
 * RewardVideoLoaderImpl's listener, and closes with the video.
 */
public class QfqRewardVideoActivity extends QfqBaseActivity {

    public QfqAdInfo adInfo;
    public String code;
    /**
     * This flag is set only by onRewardVerify and read in onAdClose.
     */
    public boolean rewarded;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adInfo = (QfqAdInfo) getIntent().getSerializableExtra("adInfo");
        code = getIntent().getStringExtra("code");
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(code)
                .orientation(QfqAdSlot.VIDEO_ORIENTATION_VERTICAL).build();
        BaseAd rewardAd = AdLoader.createRewardAd(adInfo, adSlot, null, this);
        if (rewardAd == null) {
            // Every callback reads the listener again and checks it for null, because it is a
            // static field that may be unset.
            if (listener() != null) {
                listener().onError(-1, "no reward video for this ad");
            }
            finish();
            return;
        }
        rewardAd.showAd(new AdListenerAdapter() {
            @Override
            public void onAdShow() {
                if (listener() != null) {
                    listener().onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {
                if (listener() != null) {
                    listener().onAdClicked();
                }
            }

            @Override
            public void onRewardVerify() {
                rewarded = true;
                if (listener() != null) {
                    listener().onRewardGranted(code);
                }
            }

            @Override
            public void onError(int errorCode, String message, String errChannel, String backupChannel) {
                if (listener() != null) {
                    listener().onError(errorCode, message);
                }
                finish();
            }

            @Override
            public void onResult(String videoPath) {
                if (listener() != null) {
                    listener().onVideoComplete();
                }
            }

            @Override
            public void onAdClose() {
                if (listener() != null) {
                    // A close before the reward is verified reports onRewardFailed and then
                    // onAdClose. After a verified reward, only onAdClose is reported.
                    if (!rewarded) {
                        listener().onRewardFailed(code);
                    }
                    listener().onAdClose();
                }
                finish();
            }
        });
    }

    /**
     * The field is read on each call, so a listener set or replaced after the activity started is
     * the one that gets the events.
     */
    private static RewardVideoLoader.RewardVideoListener listener() {
        return RewardVideoLoaderImpl.listener;
    }
}
