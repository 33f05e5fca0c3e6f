/*
 * Full-screen variant of CsjRewardVideoAdapter: it only passes adType 5 and errorCode 2500, takes
 * no backup channel, and inherits all behaviour.
 */
package ad.feed.view;

import android.app.Activity;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * 全屏视频（穿山甲）: the full-screen form of CsjRewardVideoAdapter.
 */
public class ToutiaoFullScreenAd extends CsjRewardVideoAdapter {

    public ToutiaoFullScreenAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, 5, 2500);
    }
}
