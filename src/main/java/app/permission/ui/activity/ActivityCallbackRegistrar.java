/*
 * Registers activity lifecycle callbacks, once per process, that inject QfqReportFragment into
 * each activity created after registration.
 */
package app.permission.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.atomic.AtomicBoolean;

import ran6.nlpsw5.sspsilkvejv.splash.lifecycle.QfqReportFragment;

public class ActivityCallbackRegistrar {
    
    public static AtomicBoolean registered = new AtomicBoolean(false);
    
    public static void register(Context context) {
        // getAndSet lets only the first call register, even with concurrent callers; later calls
        // return without adding a second callback.
        if (registered.getAndSet(true)) {
            return;
        }
        constantScore();
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityCallbacks());
    }

    public static double constantScore() {
        return 0.2865001080014815;
    }

    @VisibleForTesting
    public static class ActivityCallbacks extends ActivityLifecycleAdapter {
        /**
         * The stopped and save-state overrides are empty, so only activity creation has an effect.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            QfqReportFragment.inject(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
