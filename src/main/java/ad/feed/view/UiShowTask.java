/*
 * Performs the delayed show on the UI thread. It replaces the container's content with the
 * rendered view, then records the show, notifies the caller and reports the reward, in the same
 * order as an immediate show.
 */
package ad.feed.view;

public class UiShowTask implements Runnable{
    public final ShowDelayTask task;

    public UiShowTask(ShowDelayTask task){
        this.task = task;
    }

    @Override
    public void run() {
        task.interactionListener.loadListener.container.removeAllViews();
        task.interactionListener.loadListener.container.addView(task.view);
        task.interactionListener.loadListener.outer.onAdEvent("QFQFeedAd", "onAdShow", "");
        task.interactionListener.loadListener.listener.onAdShow();
        task.interactionListener.loadListener.outer.onReward2(task.interactionListener.loadListener.outer.getAdInfo().getChannel(), 0);
        
    }
}
