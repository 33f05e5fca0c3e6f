package app.js.bridge;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.webview.JsBridge.ActivityTask;
import lib.base.base.base.page.ActivityHost;

/**
 * The page host a JS bridge works for. Page calls arrive on the WebView's JS thread; work that
 * starts screens runs on the host activity's UI thread.
 */
abstract class PageBridge {

    public WeakReference<ActivityHost> pageRef;

    PageBridge(ActivityHost host) {
        setPageRef(host);
    }

    public void setPageRef(ActivityHost host) {
        pageRef = new WeakReference<>(host);
    }

    public ActivityHost getHost() {
        return pageRef.get();
    }

    public Activity getActivity() {
        ActivityHost host = getHost();
        return host == null ? null : host.getHostActivity();
    }

    public void runOnActivity(final ActivityTask task) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                task.run(activity);
            }
        });
    }
}
