/*
 * Repeats tasks on an Android Handler. post can run a task at once, then wraps it in one dispatch
 * Runnable per task that runs the task and calls reschedule, so the task recurs every delay
 * milliseconds. reschedule removes that wrapper's pending post before posting again, so repeated
 * post calls for one task leave a single pending run.
 */
package ad.strategy;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

public class DelayedRunner {

    public Map<Runnable, Runnable> tasks = new HashMap();
    public Handler handler;

    public DelayedRunner(Handler handler) {
        this.handler = handler;
    }

    public static void repost(DelayedRunner delayedRunner, Runnable task, long delay) {
        delayedRunner.reschedule(task, delay);
    }

    public void post(final Runnable task, final long delay, boolean postImmediately) {
        if (postImmediately) {
            task.run();
        }
        Runnable dispatch = tasks.get(task);

        if (dispatch == null) {
            // Runs the task and schedules it again after the same delay.
            dispatch = new Runnable() {

                public void run() {
                    task.run();
                    repost(DelayedRunner.this, task, delay);
                }
            };

            // The wrapper keeps the delay from the first post, so a later post with another delay
            // changes only the next run and not the ones after it.
            tasks.put(task, dispatch);
        }
        reschedule(task, delay);
    }

    public final void reschedule(Runnable task, long delay) {
        Runnable dispatch = tasks.get(task);
        handler.removeCallbacks(dispatch);
        handler.postDelayed(dispatch, delay);
    }
}
