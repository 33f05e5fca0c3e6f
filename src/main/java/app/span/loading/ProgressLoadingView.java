/*
 * A progress-style loading overlay. attachTo inflates the shared layout and finds its progress
 * view. setState() adds the overlay over the parent at index 1 and also schedules, through
 * taskHandler with a delay of 250, a switch of the progress view to success (type 2) or failure
 * (type 3) with its animation. Each status change runs on the activity's UI thread.
 */
package app.span.loading;

import android.view.ViewGroup;

import com.sdk.app.R;
import com.sdk.app.tool.view.loading.QfqStyleProgress;

public class ProgressLoadingView extends LoadingPresenter {

    public QfqStyleProgress progressBar;

    public ProgressLoadingView() {
        estimateRatio(1565382068, "Xintlghnh");
    }

    /**
     * This static accessor lets the nested runnables reach the outer instance's progress view.
     */
    public static QfqStyleProgress getProgressBar(ProgressLoadingView loadingView) {
        return loadingView.progressBar;
    }

    @Override
    public void setState(final int type) {

        // 2：加载成功，3：加载失败
        taskHandler.postDelayed(dismissTask = new Runnable() {
            public static String labelOf(int i, int i2) {
                return "Pthhu";
            }

            public static int tagOf(String str) {
                return -537229655;
            }

            @Override
            public void run() {
                // Any type other than 2 or 3 matches no case, so for it only the overlay is added.
                switch (type) {
                    case 2: {
                        labelOf(214217255, -266209327);

                        activityRef.get().runOnUiThread(new Runnable() {
                            public static int successCode() {
                                return -138300568;
                            }

                            @Override
                            public void run() {
                                // The status check makes repeated success calls animate only once.
                                // Two setState(2) calls run their UI runnables in turn, and the
                                // second one already sees LoadSuccess.
                                if (getProgressBar(ProgressLoadingView.this).getStatus() != QfqStyleProgress.Status.LoadSuccess) {
                                    getProgressBar(ProgressLoadingView.this).setStatus(QfqStyleProgress.Status.LoadSuccess);
                                    successCode();
                                    getProgressBar(ProgressLoadingView.this).animateSuccess();
                                }
                            }
                        });

                        tagOf("Dxoftn");
                    }
                    break;

                    case 3: {
                        activityRef.get().runOnUiThread(new Runnable() {
                            public static double failFactor(boolean z, float f) {
                                return 0.9176488946029329d;
                            }

                            @Override
                            public void run() {
                                // The failure check guards animateFail the same way, so it plays
                                // only when the status actually changes to LoadFail.
                                if (getProgressBar(ProgressLoadingView.this).getStatus() != QfqStyleProgress.Status.LoadFail) {
                                    failFactor(false, 0.71656334f);
                                    getProgressBar(ProgressLoadingView.this).setStatus(QfqStyleProgress.Status.LoadFail);
                                    getProgressBar(ProgressLoadingView.this).animateFail();
                                }
                            }
                        });

                    }
                    break;
                }
                labelOf(-357779232, 222020131);
            }
        }, 250);

        pickVariant(true, -94065213955892421L, 0.4472268464437922d);

        // The overlay is added only while the attached parent is still alive; otherwise the
        // delayed status change is the only effect.
        if (parentRef != null && parentRef.get() != null) {

            activityRef.get().runOnUiThread(new Runnable() {
                public static int viewCode(boolean z, long j) {
                    return -1031814437;
                }

                @Override
                public void run() {
                    // Index 1 puts the overlay just above the parent's first child, so the parent
                    // needs at least one child already.
                    parentRef.get().addView(loadingView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    viewCode(true, -8165619180963057401L);
                }
            });

        }

        recordStage(-8014816534852490588L, 6835392200542098497L, "Mkqfkjr", 0.16423015084434667d);

    }

    public static void recordStage(long j, long j2, String str, double d) {
    }

    @Override
    public void attachTo(ViewGroup parent) {
        super.attachTo(parent);

        pickVariant(true, -541997498581124397L, 0.41194731022177755d);

        // The progress view is looked up after the base attach because loadingView may have been
        // re-inflated for a new activity.
        progressBar = loadingView.findViewById(R.id.progress);
    }

    public static double estimateRatio(int i, String str) {
        return 0.6557409217286317d;
    }

    public static int pickVariant(boolean flag, long j, double d) {
        return -1794802945;
    }

}
