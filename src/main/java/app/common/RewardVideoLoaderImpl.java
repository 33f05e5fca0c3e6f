/*
 * Starts QfqRewardVideoActivity and passes it the ad info and order number in the intent extras.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqRewardVideoActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;

public class RewardVideoLoaderImpl implements RewardVideoLoader {

    /**
     * The field is static, so one listener is shared by all instances, and each setListener call
     * replaces the previous one.
     */
    public static RewardVideoListener listener;

    @Override
    public void setListener(RewardVideoListener listener) {
      this.listener = listener;
    }

    @Override
    public void showRewardVideo(Activity context, String orderNo, QfqAdInfo adInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("adInfo",adInfo);
        // The order number is stored under the "code" key.
        bundle.putString("code",orderNo);
        intent.putExtras(bundle);
        intent.setClass(context, QfqRewardVideoActivity.class);
        context.startActivity(intent);
    }

}
