/*
 * showAd stores the caller's callback, creates a fresh reporter for the slot, ad type and ad info,
 * and then calls the subclass's loadAndShow. Subclasses turn their SDK's events into calls to the
 * event methods below. Each of those logs the event under adName and forwards it to callback.
 * Because callback is used without a null check, it must be set by showAd before any event method
 * runs.
 */
package ad.feed.view;

import android.app.Activity;

import ad.BaseAd;
import ad.FullScreenAdSource;
import ad.callback.AdListenerAdapter;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

/**
 * The part the reward video (type 4) and full-screen video (type 5) adapters share: showAd loads
 * the channel's ad and shows it, and each of its events is reported and handed to the caller. An
 * error carries this ad's channel and the backup channel (the tag).
 */
public abstract class VideoAdSession extends AdSession implements BaseAd, FullScreenAdSource {
    /**
     * 4 selects the reward-video name; any other value selects the full-screen name.
     */
    public final int adType;
    /**
     * Sent as the code of every error instead of any SDK code.
     */
    public final int errorCode;
    /**
     * Overwritten by showAd, and in RewardVideoAd2 also by show and fail.
     */
    public RewardAdCallback callback;

    public VideoAdSession(QfqAdSlot slot, QfqAdInfo adInfo, String backupChannel, Activity activity, int adType, int errorCode) {
        super(slot, adInfo, backupChannel, activity, false);
        this.adType = adType;
        this.errorCode = errorCode;
    }

    @Override
    public void showAd(RewardAdCallback callback) {
        this.callback = callback;
        // A new reporter is made on each showAd, so tags that RewardVideoAd2 adds on show apply
        // only to that showing.
        reporter = QfqEventReporter.create(slot, adType, getAdInfo());
        loadAndShow();
    }

    /**
     * A full-screen video's listener hears the same events, without the reward.
     */
    @Override
    public void showAd(FullScreenAdListener listener) {
        // rewardVerify still reaches this adapter's onRewardVerify, but it is not overridden here,
        // so the full-screen listener never hears of a reward.
        showAd(new AdListenerAdapter() {
            @Override
            public void onAdShow() {
                listener.onAdShow();
            }

            @Override
            public void onAdVideoBarClick() {
                listener.onAdVideoBarClick();
            }

            @Override
            public void onSkippedVideo() {
                listener.onSkippedVideo();
            }

            @Override
            public void onError(int code, String message, String errChannel, String backupChannel) {
                // The two channels are dropped; the listener gets only the code and message.
                listener.onError(code, message);
            }

            @Override
            public void onAdClose() {
                // The listener receives this ad's id as the close argument.
                listener.onAdClose(getAdInfo().getAdId());
            }
        });
    }

    public abstract void loadAndShow();

    public String adName() {
        // For example, adType 5 yields "QFQFullScreenVideoAd".
        return adType == 4 ? "QFQRewardVideoAd" : "QFQFullScreenVideoAd";
    }

    public void adShow() {
        onAdEvent(adName(), "onAdShow", "");
        callback.onAdShow();
        // onReward2 runs after the caller has been told of the show.
        onReward2(getAdInfo().getChannel(), adType);
    }

    public void adClick() {
        onAdEvent(adName(), "onAdVideoBarClick", "");
        callback.onAdVideoBarClick();
    }

    public void videoComplete() {
        // Only reported; the caller is not told. A reward reaches the caller only through
        // rewardVerify.
        onAdEvent(adName(), "onVideoComplete", "");
    }

    public void rewardVerify() {
        onAdEvent(adName(), "onRewardVerify", "");
        callback.onRewardVerify();
    }

    public void skip() {
        onAdEvent(adName(), "onSkippedVideo", "");
        callback.onSkippedVideo();
    }

    public void close() {
        onAdEvent(adName(), "onAdClose", "");
        callback.onAdClose();
    }

    public void error(String msg) {
        onAdEvent(adName(), "onError", msg);
        // The code is always errorCode. For example, a RewardVideoAd2 load failure with any SDK
        // code reaches the caller as 11400, along with this ad's channel and getTag().
        callback.onError(errorCode, msg, getAdInfo().getChannel(), getTag());
    }
}
