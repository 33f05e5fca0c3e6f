package lifecycle;

/**
 * Told by LifecycleRegistry when its owner starts, stops or is destroyed.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();

    void onDestroy();
}
