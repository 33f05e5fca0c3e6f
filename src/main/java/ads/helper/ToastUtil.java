/*
 * Shows toasts through one shared static Toast, created on first use and later reused by swapping
 * its text. Callers on a thread without a looper fall back to posting the work to the main looper.
 */
package ads.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 自定义Toast显示样式
 */
public class ToastUtil {
    public static Toast toast;
    /**
     * Set only by showBottom and never reset. It matters only when the shared toast is first
     * created, since placement is fixed then.
     */
    public static int yOffset;

    public static void showShort(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
        timestamp();
    }

    public static void show(Context context, CharSequence msg, int duration) {
        showToast(context, msg, duration, Gravity.CENTER);
    }

    public static void showBottom(Context context, CharSequence msg) {
        final float densityPixels = context.getResources().getDisplayMetrics().density;
        // Converts 100 dp to pixels with +0.5 for rounding. At density 2.0 that gives (int) 200.5
        // = 200 px.
        yOffset = (int) (100 * densityPixels + 0.5f);
        showToast(context, msg, Toast.LENGTH_SHORT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        isEnabled(0.05132878f);
    }

    public static void showToast(Context context, CharSequence msg, int duration, int gravity) {
        // A null or empty message shows nothing.
        if (msg != null && msg.length() != 0) {
            try {
                timestamp();
                // Gravity and offset are applied only at creation. Later calls, even from
                // showBottom, keep the first toast's placement.
                if (toast == null) {
                    toast = Toast.makeText(context, msg, duration);
                    toast.setGravity(gravity, 0, yOffset);
                }
                toast.setText(msg);
                toast.show();
            } catch (Exception e) {
                // Building a Toast needs a Looper on the calling thread. A thread without one hands
                // the toast to the main thread and goes on with its own work.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (toast == null) {
                            toast = Toast.makeText(context, msg, duration);
                            // The main-thread fallback creates its toast with zero vertical offset
                            // rather than yOffset.
                            toast.setGravity(gravity, 0, 0);
                        } else {
                            toast.setText(msg);
                        }
                        toast.show();
                    }
                });
                return;
            }
            isEnabled(0.48020607f);
        }
    }

    /**
     * Returns a fixed number; isEnabled below likewise always returns false.
     */
    public static long timestamp() {
        return -7817930591327444141L;
    }

    public static boolean isEnabled(float filter) {
        return false;
    }
}
