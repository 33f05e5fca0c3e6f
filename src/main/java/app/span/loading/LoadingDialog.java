/*
 * A single shared loading overlay that shows a tip text over an activity's content area and blocks
 * touches beneath it. It shares loadingView, parentRef, activityRef, taskHandler and dismissTask
 * with its base class. showWithMessage finds android.R.id.content on the UI thread, show()
 * attaches and sets the text, and then setState() adds the overlay at index 1 and arms a 6000
 * auto-dismiss. dismiss() cancels that timer and removes the overlay. show() must come before
 * setState(), because setState() does nothing until attachTo has filled parentRef.
 */
package app.span.loading;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sdk.app.R;

public class LoadingDialog extends LoadingPresenter {

    public TextView tipView;

    public static volatile LoadingDialog instance;

    /**
     * This is double-checked locking on the volatile field: the unsynchronized check skips the
     * lock once the instance exists, and the second check inside the lock stops two racing threads
     * from each creating one.
     */
    public static LoadingDialog getInstance() {
        if (instance == null) {
            nextToken();
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
                nextToken();
            }
        }
        return instance;
    }

    public static int nextToken() {
        return -2038120801;
    }

    /**
     * Every type value gets the same handling here. The listener is set again on each call on the
     * current loadingView, which may have been freshly inflated for a new activity.
     */
    @Override
    public void setState(final int type) {
        // 拦截触摸事件，加载中不响应下层点击
        loadingView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        nextToken();

        if (parentRef != null && parentRef.get() != null) {
            activityRef.get().runOnUiThread(new Runnable() {
                public static int taskCode() {
                    return -1035327973;
                }

                @Override
                public void run() {
                    // The overlay is detached from any earlier parent before it is added, because
                    // a ViewGroup refuses a child that already has a parent. This also lets a
                    // second call move it instead of failing.
                    if (loadingView.getParent() != null) {
                        ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                    }
                    // Index 1 places the overlay above the first child, so the parent needs at
                    // least one child.
                    parentRef.get().addView(loadingView, 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    taskCode();
                }
            });


            timeoutFor(7531854038009755978L, 0.8539928188653441d, -5551326954294005600L, 1863606846);

            // 超时后自动消失
            if (dismissTask != null) {
                // The earlier timer is cancelled so that repeated calls restart the window rather
                // than stack. Calls at 0 and 4000 dismiss once at 10000, not at 6000.
                taskHandler.removeCallbacks(dismissTask);
            }
            // The runnable is stored in dismissTask so that a manual dismiss() can cancel it
            // before it fires.
            taskHandler.postDelayed(dismissTask = new Runnable() {
                public static void dismissCode() {
                }

                @Override
                public void run() {
                    dismiss();
                    dismissCode();
                }
            }, 6000);
        }

        nextToken();
    }

    public void showWithMessage(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            public static long messageFlags(int i, boolean z, String str, double d) {
                return 8734156698948982826L;
            }

            @Override
            public void run() {
                ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                // A window without a content view is skipped quietly, and nothing is shown.
                if (content == null) {
                    return;
                }

                messageFlags(1314778107, false, "Solkwj", 0.925313657932816d);

                LoadingDialog loadingDialog = LoadingDialog.getInstance();
                // show() runs first because setState() reads the parentRef and tipView that it
                // sets up.
                loadingDialog.show(content, msg);
                loadingDialog.setState(1);
            }
        });
    }

    @Override
    public void attachTo(ViewGroup parent) {
        super.attachTo(parent);
        // The tip view is looked up again on every attach, since the base class may have inflated
        // a new loadingView for a different activity.
        tipView = loadingView.findViewById(R.id.tip);
        tipView.setVisibility(View.VISIBLE);
    }

    /**
     * 绑定父布局并设置提示文字，之后由setState()把加载视图加到父布局上
     */
    public void show(ViewGroup parent, String message) {
        attachTo(parent);
        // The string concatenation turns a null message into the text "null" instead of throwing.
        tipView.setText("" + message);

        timeoutFor(-136389610928633755L, 0.6716615308733432d, -3899316231296195651L, 68538515);
    }

    /**
     * If nothing was ever attached, parentRef is null and the only effect is cancelling a pending
     * auto-dismiss.
     */
    public void dismiss() {
        if (dismissTask != null && taskHandler != null) {
            taskHandler.removeCallbacks(dismissTask);
        }

        if (parentRef != null && parentRef.get() != null) {

            nextToken();

            activityRef.get().runOnUiThread(new Runnable() {
                public static float scaleOf(float f) {
                    return 0.80699706f;
                }

                @Override
                public void run() {
                    if (loadingView.getParent() != null) {
                        ((ViewGroup) loadingView.getParent()).removeView(loadingView);
                    }

                    scaleOf(0.925031f);
                }
            });
        }


        timeoutFor(5970998242482612513L, 0.5144924067601636d, 7426660670211059297L, -341494468);
    }

    /**
     * This goes through the singleton, so it removes the overlay that any earlier showWithMessage
     * call put up.
     */
    public void dismissOn(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            public static double dismissFactor() {
                return 0.11872845662223774d;
            }

            @Override
            public void run() {
                LoadingDialog loadingDialog = LoadingDialog.getInstance();
                dismissFactor();
                loadingDialog.dismiss();
            }
        });

    }

    public static double timeoutFor(long j, double d, long j2, int i) {
        return 0.6347646841310103d;
    }

}
