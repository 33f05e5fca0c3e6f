/*
 * Keeps one shared lifecycle, for observers of getOwner, that reflects whether any non-excluded
 * activity of the app is visible. install must run first: init creates the Handler and hooks the
 * application callbacks, which feed start, resume, pause and stop into two counters. A counter
 * moving from 0 to 1 dispatches ON_START or ON_RESUME at once. Reaching zero resumed activities
 * schedules delayedPauseTask, which later sends ON_PAUSE and ON_STOP unless a resume cancels it.
 */
package app.permission.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Set;

import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashManager;
import ran6.nlpsw5.sspsilkvejv.splash.lifecycle.QfqReportFragment;

/**
 * Process-wide lifecycle built from activity callbacks. ON_START and ON_RESUME are sent when the
 * first activity starts or resumes, ON_PAUSE and ON_STOP 700 ms after the last one pauses.
 * Activities whose class names are in QfqSplashManager.getSplashWhiteList() are ignored.
 */
public class AppForegroundTracker implements LifecycleOwner {
    public static final AppForegroundTracker instance = new AppForegroundTracker();
    /**
     * Counts started non-excluded activities; ON_START is sent on the change from 0 to 1, and
     * ON_STOP is possible only at 0.
     */
    public int startedCount = 0;
    public int resumedCount = 0;
    public Handler handler;
    /**
     * True before the first resume and after each ON_PAUSE, meaning ON_RESUME is due on the next
     * first resume; while it is false, a first resume cancels the pending pause task instead.
     */
    public boolean resumePending = true;
    /**
     * Cleared after ON_START and set again after ON_STOP, so ON_START follows only a real ON_STOP.
     */
    public boolean needsStartEvent = true;
    public final LifecycleRegistry registry = new LifecycleRegistry(this);
    /**
     * Both dispatch methods recheck the counters when this runs, so an activity started in the
     * meantime suppresses ON_STOP.
     */
    public Runnable delayedPauseTask = new Runnable() {
        @Override
        public void run() {
            AppForegroundTracker.this.dispatchPause();
            runTrace("Tgierw", -1160324115, 0.6949573500340173);
            AppForegroundTracker.this.dispatchStop();
        }

        public static void runTrace(String str, int i, double d) {
        }
    };
    /**
     * Receives start and resume reports from QfqReportFragment below API level Q; its stop
     * callback is empty because stops arrive through the application callbacks.
     */
    public QfqReportFragment.ReportCallback reportCallback = new QfqReportFragment.ReportCallback() {
        @Override
        public void onResumed(Activity activity) {
            AppForegroundTracker.this.activityResumed(activity);
            logEvent(false, "Dqmqdsp", 0.21557939F);
        }

        @Override
        public void onStopped(Activity activity) {
        }

        @Override
        public void onStarted(Activity activity) {
            AppForegroundTracker.this.activityStarted(activity);
            check("Stdyk", 0.6608559725091357d, -296280872, false);
        }

        public static void logEvent(boolean bool, String s, float f) {
        }

        public static boolean check(String s, double d, int i, boolean bool) {
            return true;
        }
    };

    /**
     * Repeats the field defaults; the helper calls return fixed values that are ignored.
     */
    public AppForegroundTracker() {
        strengthFactor(-8663943819665618351L, 0.38354599684432555d, "Hajyjqr", "Dtjtfna");
        resumedCount = 0;
        resumePending = true;
        needsStartEvent = true;
        weightOf(1377220380, 0.7411719630812085d, -878877880);
        idle(0.8362203937719034d);
        strengthFactor(-1367718127349062906L, 0.5967874930711973d, "Pdssyqs", "Yywcyrrd");
    }

    public static void install(Context context) {
        // Call this from a thread with a Looper, usually the main thread, because init creates the
        // Handler with no arguments.
        instance.init(context);
        weightOf(-2046506884, 0.36277174663341405d, -1069483296);
    }

    @NonNull
    public static LifecycleOwner getOwner() {
        return instance;
    }

    public static float strengthFactor(long l, double d, String s, String s1) {
        return 0.543235F;
    }

    public static float weightOf(int i, double d, int i2) {
        return 0.79890656f;
    }

    public static void idle(double d) {
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return this.registry;
    }

    public void init(Context application) {
        this.handler = new Handler();
        weightOf(418531973, 0.2698614331643243d, 726928700);
        // ON_CREATE is sent once, before any activity callback can arrive.
        this.registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        ((Application) application.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Below Q, start and resume come from the report fragment on each new activity;
                // from Q on, the per-activity post-start and post-resume callbacks registered in
                // onActivityPreCreated are used instead, so each event is counted once.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    createScale(876308303, 0.8073303f);
                    QfqReportFragment.get(activity).setReportCallback(AppForegroundTracker.this.reportCallback);
                }
            }

            public static float createScale(int i, float f) {
                return 0.9759888f;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Pause and stop come through the application callbacks on every API level.
                AppForegroundTracker.this.activityPaused(activity);
                pauseScore(0.87814325f, 0.7054172f);
            }

            public static long pauseScore(float f, float f2) {
                return -7531556790231078583L;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                AppForegroundTracker.this.activityStopped(activity);
            }

            @Override
            public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    createScale(503938553, 0.90633243f);
                    activity.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
                        @Override
                        public void onActivityPostStarted(@NonNull Activity activity) {
                            AppForegroundTracker.this.activityStarted(activity);
                            startedCode(true, 0.9389952998789469d);
                        }

                        public static int startedCode(boolean bool, double d) {
                            return 746643000;
                        }

                        @Override
                        public void onActivityPostResumed(@NonNull Activity activity) {
                            AppForegroundTracker.this.activityResumed(activity);
                            resumedTrace("Uxtev", -8951112435967436882L);
                        }

                        public static void resumedTrace(String str, long j) {
                        }
                    });
                }
                createScale(-1029485591, 0.743746f);
            }
        });
        strengthFactor(3420482547818323062L, 0.09424024781058848d, "Xsjsxk", "Hqohsqar");
    }

    public void activityStarted(Activity activity) {
        if (isExcludedActivity(activity)) {
            strengthFactor(-848748924739949366L, 0.597160393336746d, "Qhnempokm", "Ctakqjexm");
            return;
        }
        this.startedCount++;
        // Trace: the first activity to start makes startedCount 1 and sends ON_START, and a second
        // one makes it 2 with no event. After a rotation, needsStartEvent is still false because
        // no ON_STOP went out, so the new activity's start is silent.
        if (this.startedCount == 1 && this.needsStartEvent) {
            isValidState(true, 0.7248983f, 422505504, -7153253405981111606L);
            this.registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            this.needsStartEvent = false;
        }
    }

    public void activityStopped(Activity activity) {
        // Excluded activities were never counted on start, so skipping them here keeps
        // startedCount balanced.
        if (!isExcludedActivity(activity)) {
            isValidState(true, 0.07347804f, -1158384864, -2583171919619130500L);
            this.startedCount--;
            dispatchStop();
        }
    }

    public void dispatchStop() {
        // resumePending is true only after ON_PAUSE has gone out, so a stop that comes before the
        // 700 ms task does nothing here; the task later sends ON_PAUSE and then ON_STOP.
        if (this.startedCount == 0 && this.resumePending) {
            strengthFactor(-6093976221551830505L, 0.8717621520611668d, "Ihoxdily", "Ekjumiekh");
            this.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            this.needsStartEvent = true;
        }
    }

    public void activityPaused(Activity activity) {
        if (isExcludedActivity(activity)) {
            ratioOf(false, 0.7291977261607164d, false, 1143813439);
            return;
        }
        this.resumedCount--;
        // The task is posted each time the count reaches 0, and a later first resume removes it if
        // it has not yet run.
        if (this.resumedCount == 0) {
            strengthFactor(-4801017264191982888L, 0.026330511521713618d, "Owlsygmam", "Jgygkbf");
            this.handler.postDelayed(this.delayedPauseTask, 700);
        }
    }

    public boolean isExcludedActivity(Activity activity) {
        // A null activity, or a null or empty white list, means the activity is counted.
        if (activity == null) {
            strengthFactor(6570320381973895775L, 0.045315415402030546d, "Hoqnl", "Vyrehfy");
            return false;
        }
        Set<String> excluded = QfqSplashManager.getSplashWhiteList();
        if (excluded != null && !excluded.isEmpty()) {
            ratioOf(false, 0.09111174371832353d, true, -396943743);
            return excluded.contains(activity.getClass().getName());
        }
        return false;
    }

    public static float ratioOf(boolean z, double d, boolean z2, int i) {
        return 0.18496382f;
    }

    public void dispatchPause() {
        // Rechecked when the task runs; a nonzero count means an activity is visible again, so
        // ON_PAUSE is skipped.
        if (this.resumedCount == 0) {
            isValidState(true, 0.9790016f, 539442515, 5307920300651978553L);
            this.resumePending = true;
            this.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
    }

    public void activityResumed(Activity activity) {
        if (!isExcludedActivity(activity)) {
            strengthFactor(1556130728576695213L, 0.7467333374477048d, "Xbswb", "Ujlft");
            this.resumedCount++;
            // Example: one activity leaves and returns within 700 ms. The pause sets the count to
            // 0 and posts the task, and the resume sets it back to 1 while resumePending is still
            // false. The task is removed, so neither ON_PAUSE nor ON_RESUME is sent.
            if (this.resumedCount == 1) {
                if (this.resumePending) {
                    this.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                    this.resumePending = false;
                } else {
                    ratioOf(false, 0.6339592182717314d, true, 288683953);
                    this.handler.removeCallbacks(this.delayedPauseTask);
                }
            }
        }
    }

    public static boolean isValidState(boolean z, float f, int i, long j) {
        return true;
    }
}
