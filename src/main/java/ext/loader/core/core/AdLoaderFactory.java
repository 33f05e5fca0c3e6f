package ext.loader.core.core;

import android.app.Activity;

/**
 * Hands an ad session the handle of its loading state. The app shows no loading indicator, so
 * the handle has nothing to dispose or release.
 */
public class AdLoaderFactory {
    private static final AdLoaderFactory INSTANCE = new AdLoaderFactory();

    public static AdLoaderFactory getInstance() {
        return INSTANCE;
    }

    public AdLifecycleListener createLoader(Activity activity) {
        return new AdLifecycleListener() {
            @Override
            public void dispose() {
            }

            @Override
            public void release() {
            }
        };
    }

    public interface AdLifecycleListener {
        void dispose();

        void release();
    }
}
