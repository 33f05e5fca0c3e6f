/*
 * Receives the result of an express feed ad request and wires up the loaded ad before rendering
 * it. The dislike, interaction and download listeners it creates share this object's session,
 * caller listener and container. Only the first ad in the list is used, and it is kept in the
 * session's expressAd field.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import ad.AdEntity;

public class ExpressLoadListener implements TTAdNative.NativeExpressAdListener {
    public final FeedAd2 outer;
    public final AdEntity.FeedAdListener listener;
    public final ViewGroup container;

    public ExpressLoadListener(FeedAd2 out, AdEntity.FeedAdListener listener, ViewGroup container){
        this.outer=out;
        this.listener=listener;
        this.container = container;
    }

    @Override
    public void onError(int code, String message) {
        outer.onAdEvent("QFQFeedAd", "onError", message);
        // The SDK's code is dropped, so the caller always sees 2000.
        listener.onError(2000, "信息流异常");
    }
 
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list != null && list.size() > 0) {
            outer.expressAd = list.get(0);
            outer.expressAd.setDislikeCallback((Activity) container.getContext(), new ExpressDislikeCallback(this) );

            outer.expressAd.setExpressInteractionListener( new ExpressInteractionListener(this));
            if (outer.expressAd.getInteractionType() == 4) {
                outer.expressAd.setDownloadListener(new ExpressDownloadListener(this));
            }
            // The listeners are attached before render, so the render result reaches
            // ExpressInteractionListener.
            outer.expressAd.render();
        } else {
            outer.onAdEvent("QFQFeedAd", "onError", "信息流异常");
            listener.onError(2000, "信息流异常");
        }
    }
}
