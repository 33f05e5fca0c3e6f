/*
 * First step of a delayed show: when the poster fires, it moves the display of the rendered
 * template view onto the activity's UI thread through UiShowTask.
 */
package ad.feed.view;

import android.view.View;

public class ShowDelayTask implements Runnable{

    public final ExpressInteractionListener interactionListener;
    public final View view;

    public ShowDelayTask( ExpressInteractionListener expressInteractionListener, View view) {
        this.interactionListener = expressInteractionListener;
        this.view = view;
    }

    @Override
    public void run() {
        interactionListener.loadListener.outer.getActivity().runOnUiThread(new UiShowTask(this));
    }
}
