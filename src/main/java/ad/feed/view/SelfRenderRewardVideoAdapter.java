/*
 * Plays the app's own ad as a full-screen overlay. It requests the ad through
 * FeedAd.requestSelfAds, wraps the response in a QfqSelfSplashAd view added on top of the
 * activity's content, and maps that view's events onto the VideoAdSession methods. The view is
 * removed on time-over, skip or error. Time-over grants the reward then closes, skip reports the
 * skip then closes, and an error reports only the error, with no close.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.res.QfqRespSelfAd;

/**
 * 自主广告（激励视频）: the own ad rendered by the app over the whole screen for its show time;
 * watched to the end it earns the reward, skipped it does not.
 */
public class SelfRenderRewardVideoAdapter extends VideoAdSession {

    public SelfRenderRewardVideoAdapter(QfqAdSlot slot, QfqAdInfo adInfo, String backupChannel, Activity activity) {
        // 1400 is the code every error from this adapter carries.
        super(slot, adInfo, backupChannel, activity, 4, 1400);
    }

    @Override
    public void loadAndShow() {
        FeedAd.requestSelfAds(this, new FeedAd.SelfAdsListener() {
            @Override
            public void onAds(QfqRespSelfAd respSelfAd) {
                QfqSelfSplashAd selfAd = new QfqSelfSplashAd(getActivity(), respSelfAd);
                // android.R.id.content is the activity's content frame, so the added view is drawn
                // over the whole screen content.
                ViewGroup content = getActivity().findViewById(android.R.id.content);
                content.addView(selfAd);
                // The listener is attached before loadAdContent so that events raised while
                // loading are heard.
                selfAd.setAdInteractionListener(new QfqSelfSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        adClick();
                    }

                    @Override
                    public void onAdShow() {
                        adShow();
                    }

                    @Override
                    public void onAdTimeOver() {
                        content.removeView(selfAd);
                        // rewardVerify precedes close, so a caller that checks a reward flag on
                        // close (as showRewardAd does) finds it already set.
                        rewardVerify();
                        close();
                    }

                    @Override
                    public void onAdSkip() {
                        content.removeView(selfAd);
                        skip();
                        close();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The view is removed, but close is not called, so the caller hears only
                        // onError.
                        content.removeView(selfAd);
                        error(message);
                    }
                });
                selfAd.loadAdContent();
            }

            @Override
            public void onError(int code, String msg) {
                // The request failed before any view was added, so there is nothing to remove.
                error(msg);
            }
        });
    }
}
