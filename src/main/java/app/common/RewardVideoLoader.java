/*
 * Contract for showing a reward video tied to an order number, with a listener that receives
 * error, show, click, completion, reward granted or failed, and close events.
 */
package app.common;

import android.app.Activity;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;

public interface RewardVideoLoader {

    interface RewardVideoListener{

        void onError(int code,String message);
        void onAdShow();
        void onAdClicked();
        void onVideoComplete();
        void onRewardGranted(String codeId);
        void onRewardFailed(String codeId);
        void onAdClose();
    }

    void setListener(RewardVideoListener listener);
    void showRewardVideo(Activity context, String orderNo, QfqAdInfo adInfo);
}
