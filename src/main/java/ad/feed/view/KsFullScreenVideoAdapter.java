/*
 * Reuses the KsAdSDK video session with adType 5, so loadAndShow requests a full-screen video, and
 * with 8500 as its error code.
 */
package ad.feed.view;

import android.app.Activity;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * 全屏视频（快手）: the full-screen form of KsRewardVideoAd2.
 */
public class KsFullScreenVideoAdapter extends KsRewardVideoAd2 {

    public KsFullScreenVideoAdapter(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, null, activity, 5, 8500);
    }
}
