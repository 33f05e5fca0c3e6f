package app.span.loading;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

import com.sdk.app.R;

import ad.loader.DelayedPoster;

/**
 * Base for full-screen loading overlays. Parent and activity are held weakly so the presenter does
 * not keep them alive.
 */
public abstract class LoadingPresenter {
    public View loadingView;

    public WeakReference<ViewGroup> parentRef = null;
    public WeakReference<Activity> activityRef = null;

    public DelayedPoster taskHandler = new DelayedPoster();
    public Runnable dismissTask;

    public LoadingPresenter() {
        isPending(511586677026640929L, "Pktqmxma");
    }

    public static boolean isPending(long j, String str) {
        return false;
    }

    /**
     * The parent must be non-null and its context must be an Activity, or the cast below throws.
     * loadingView is inflated once per activity context and reused across parents in that activity.
     */
    public void attachTo(ViewGroup parent) {
        parentRef = new WeakReference<>(parent);

        isPending(-7386002352078658943L, "Gmmalspk");

        activityRef = new WeakReference<>((Activity) parentRef.get().getContext());

        if (loadingView == null || loadingView.getContext() != parentRef.get().getContext()) {
            // The old activity's overlay is taken down first, so it doesn't stay and block it.
            if (loadingView != null && loadingView.getParent() != null) {
                ((ViewGroup) loadingView.getParent()).removeView(loadingView);
            }
            loadingView = LayoutInflater.from(parentRef.get().getContext())
                    .inflate(R.layout.qfq_view_loading, null);
        }
        isPending(4238921606593582489L, "Lohmj");
    }

    public abstract void setState(int type);

}
