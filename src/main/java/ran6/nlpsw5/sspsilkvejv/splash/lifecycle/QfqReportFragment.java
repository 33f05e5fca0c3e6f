/*
 * Reports an activity's start, resume and stop through a fragment attached to it. inject adds at
 * most one such fragment per activity, keyed by TAG, and runs the transaction at once so that get
 * finds the fragment straight away. A callback set afterwards receives each lifecycle event, and
 * events before it is set are dropped.
 */
package ran6.nlpsw5.sspsilkvejv.splash.lifecycle;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

/**
 * A view-less fragment put into every activity that reports the activity's start, resume and stop
 * (AppForegroundTracker reads them below API 29).
 */
public class QfqReportFragment extends Fragment {

    public static final String TAG = "ran6.nlpsw5.sspsilkvejv.splash.lifecycle.QfqReportFragment";

    public ReportCallback reportCallback;

    public static void inject(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        // A second inject on the same activity does nothing, so each event is reported once.
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new QfqReportFragment(), TAG).commit();
            // Without this line, the add would only be queued, and get called right after inject
            // would return null.
            manager.executePendingTransactions();
        }
    }

    /**
     * This returns null for an activity that was never injected.
     */
    public static QfqReportFragment get(Activity activity) {
        return (QfqReportFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    public void setReportCallback(ReportCallback reportCallback) {
        this.reportCallback = reportCallback;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (reportCallback != null) {
            // With no callback set yet, the event is dropped rather than held back for later.
            reportCallback.onStarted(getActivity());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (reportCallback != null) {
            reportCallback.onResumed(getActivity());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (reportCallback != null) {
            reportCallback.onStopped(getActivity());
        }
    }

    public interface ReportCallback {
        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onStopped(Activity activity);
    }
}
