package ad.feed.view;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

/**
 * Set only for download-type template ads (interaction type 4); progress callbacks are ignored.
 */
public class ExpressDownloadListener implements TTAppDownloadListener {
    public final ExpressLoadListener loadListener;

    public ExpressDownloadListener(ExpressLoadListener expressLoadListener ){
        this.loadListener = expressLoadListener;
    }

    @Override
    public void onDownloadActive(long l, long l1, String s, String s1) {

    }

    @Override
    public void onDownloadPaused(long l, long l1, String s, String s1) {

    }

    @Override
    public void onDownloadFailed(long l, long l1, String s, String s1) {
        // Both strings are joined with a comma, as "s,s1", for the event.
        loadListener.outer.onAdEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", s, s1));

    }

    @Override
    public void onDownloadFinished(long l, String s, String s1) {
        loadListener.outer.onAdEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", s, s1));

    }

    @Override
    public void onInstalled(String s, String s1) {
        loadListener.outer.onAdEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", s, s1));

    }

    @Override
    public void onIdle() {

    }
}
