/*
 * Handles the dislike dialog of an express feed ad: picking any option empties the ad container
 * held by the shared load listener, while showing or cancelling the dialog does nothing.
 */
package ad.feed.view;

import com.bytedance.sdk.openadsdk.TTAdDislike;

public class ExpressDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    public final ExpressLoadListener loadListener;

    public ExpressDislikeCallback(ExpressLoadListener expressLoadListener ){
        this.loadListener = expressLoadListener;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        loadListener.container.removeAllViews();
    }

    @Override
    public void onCancel() {

    }
}
