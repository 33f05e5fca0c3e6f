/*
 * Loads a KsAdSDK feed ad for the unit's ad id and puts the SDK's view for the first returned ad
 * into the container. The constructor starts the SDK through KsSplashAd.initSdk when no load
 * manager exists yet, and show checks again before loading. Each failure path (SDK not started,
 * load error, empty list) logs its own detail through onAdEvent but hands the listener the same
 * code 8000 and message.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import ad.AdEntity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

/**
 * 信息流广告（快手）: the SDK's feed view is put in the container.
 */
public class FeedAd4 extends AdSession implements AdEntity {

    public FeedAd4(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        // initSdk runs only while KsAdSDK has no load manager, so sessions created after the SDK
        // is up skip it.
        if (KsAdSDK.getLoadManager() == null) {
            KsSplashAd.initSdk(activity);
        }
    }

    @Override
    public void show(ViewGroup container, @NonNull FeedAdListener listener) {
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        if (KsAdSDK.getLoadManager() == null) {
            onAdEvent("QFQFeedAd", "onError", "快手SDK尚未初始化");
            listener.onError(8000, "信息流异常");
            return;
        }
        // The ad id must parse as a long to build the scene.
        KsScene scene = new KsScene.Builder(Long.parseLong(getAdInfo().getAdId())).build();
        KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                // The SDK's code and message go only to the event log, for example code 7 with "x"
                // logs "7,x"; the listener still gets 8000.
                onAdEvent("QFQFeedAd", "onError", String.format("%d,%s", code, message));
                listener.onError(8000, "信息流异常");
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onAdEvent("QFQFeedAd", "onError", "信息流异常");
                    listener.onError(8000, "信息流异常");
                    return;
                }
                KsFeedAd feedAd = ads.get(0);
                // The listener is attached before the view is added, so show and click events come
                // back through this session.
                feedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        onAdEvent("QFQFeedAd", "onAdClicked", "");
                        listener.onAdClicked();
                    }

                    @Override
                    public void onAdShow() {
                        onAdEvent("QFQFeedAd", "onAdShow", "");
                        listener.onAdShow();
                        // Kind 0 matches the reporter created at the start of show.
                        onReward2(getAdInfo().getChannel(), 0);
                    }

                    @Override
                    public void onDislikeClicked() {
                        // A dislike only empties the container; the listener is not told.
                        container.removeAllViews();
                    }
                });
                container.removeAllViews();
                container.addView(feedAd.getFeedView(getActivity()));
            }
        });
    }

    @Override
    public void destroy() {
    }
}
