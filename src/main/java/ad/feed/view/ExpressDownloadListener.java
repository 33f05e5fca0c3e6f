/*
 * Forwards download progress of an express feed ad to the session's event reporting;
 * ExpressLoadListener sets it only for ads whose interaction type is download. Failure, finish and
 * install are each recorded as a QFQFeedAd event with the file and app names, while active, paused
 * and idle states are ignored.
 */
package ad.feed.view;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class ExpressDownloadListener implements TTAppDownloadListener {
    public final ExpressLoadListener loadListener;

    public ExpressDownloadListener(ExpressLoadListener expressLoadListener ){
        this.loadListener = expressLoadListener;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Both strings are joined with a comma, as "fileName,appName", for the event.
        loadListener.outer.onAdEvent("QFQFeedAd", "onDownloadFailed", String.format("%s,%s", fileName, appName));

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // Uses the same comma-joined format as the failure event, so a null name appears as the
        // text null.
        loadListener.outer.onAdEvent("QFQFeedAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));

    }

    @Override
    public void onInstalled(String fileName, String appName) {
        loadListener.outer.onAdEvent("QFQFeedAd", "onInstalled", String.format("%s,%s", fileName, appName));

    }

    @Override
    public void onIdle() {

    }
}
