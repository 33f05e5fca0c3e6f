/*
 * Reacts to the render and click callbacks of an express feed ad. It reaches the session, the
 * caller's listener and the container through the load listener that created it. A click is
 * recorded and passed on, and a failed render is recorded and reported to the caller as error
 * 2000.
 */
package ad.feed.view;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.pop.QfqPopSpeModel;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    public final ExpressLoadListener loadListener;

    public ExpressInteractionListener(ExpressLoadListener expressLoadListener){
        this.loadListener = expressLoadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loadListener.outer.onAdEvent("QFQFeedAd", "onAdClicked", "");
        loadListener.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        loadListener.outer.onAdEvent("QFQFeedAd", "onRenderFail", "填充成功，展示失败");
        loadListener.listener.onError(2000, "信息流异常");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // A container tag sets a delay in seconds before the view is shown: a delay of 3 posts
        // ShowDelayTask after 3000 ms. Without a tag, the view is shown at once.
        final QfqPopSpeModel qfqPopSpeModel = (QfqPopSpeModel) loadListener.container.getTag();
        if (qfqPopSpeModel != null) {
            // 延时展示
            loadListener.outer.poster.postDelayed( new ShowDelayTask(this, view), qfqPopSpeModel.delay * 1000);

        } else {
            loadListener.container.removeAllViews();
            loadListener.container.addView(view);
            loadListener.outer.onAdEvent("QFQFeedAd", "onAdShow", "");
            loadListener.listener.onAdShow();
            loadListener.outer.onReward2(loadListener.outer.getAdInfo().getChannel(), 0);
        }
    }

}
