/*
 * Fans out start, stop and destroy events to registered LifecycleListener objects, each dispatch
 * walking a copy of the set.
 */
package lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleRegistry {

    /**
     * Weak keys let a listener drop out once nothing else references it, with no explicit removal.
     */
    public final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    public void dispatchStart() {
        // Iterating a copy means a listener that adds or removes listeners in its callback does
        // not break the loop.
        for (LifecycleListener lifecycleListener : ListUtil.copyToList(listeners)) {
            lifecycleListener.onStart();
        }
    }

    public void dispatchStop() {
        for (LifecycleListener lifecycleListener : ListUtil.copyToList(listeners)) {
            lifecycleListener.onStop();
        }
    }

    public void dispatchDestroy() {
        for (LifecycleListener lifecycleListener : ListUtil.copyToList(listeners)) {
            lifecycleListener.onDestroy();
        }
    }
}
