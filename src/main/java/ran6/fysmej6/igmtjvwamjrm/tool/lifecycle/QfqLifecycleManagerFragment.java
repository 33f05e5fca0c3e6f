/*
 * Forwards this fragment's start, stop and destroy callbacks to a LifecycleRegistry, so code
 * holding lifecycleListener can follow the host screen.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.lifecycle;

import android.annotation.SuppressLint;
import android.app.Fragment;

import lifecycle.LifecycleRegistry;

public class QfqLifecycleManagerFragment extends Fragment {
    public final LifecycleRegistry lifecycleListener;

    public QfqLifecycleManagerFragment() {
        this(new LifecycleRegistry());
    }

    /**
     * This constructor lets a caller share an existing registry. Android recreates fragments
     * through the no-argument constructor, which builds a fresh registry.
     */
    @SuppressLint("ValidFragment")
    public QfqLifecycleManagerFragment(LifecycleRegistry lifecycle) {
        lifecycleListener = lifecycle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleListener.dispatchDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleListener.dispatchStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleListener.dispatchStop();
    }
}
