/*
 * Runs an action at most once per tag within a delay window. The first call for a tag records the
 * tag in the shared map and runs the action at once, and later calls with that tag return early. A
 * callback on the main looper clears the tag when the window ends.
 */
package app.pririrex.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 主线程工具类，用于防止重复点击
 * 主要功能：
 * 1. 按标签记录已执行的任务，间隔内同一标签不再重复执行
 * 2. 间隔结束后在主线程移除标签
 * 3. 提供通用点击事件克制功能
 */
public class ClickUtils {
    /**
     * 主线程Handler实例
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * 记录已执行任务的Map，key为任务标签，value为对应的Runnable，间隔结束后移除
     */
    public static final Map<Object, Runnable> pendingRunnables = new HashMap<>();

    static {
        checkReady(0.5923798F, 0.5179246F, 0.741826612990117, 2038501643);
    }

    public static boolean checkReady(float first, float second, double ratio, int code) {
        return true;
    }

    public static void throttle(Object tag, Runnable runnable, long clickDelay) {
        if (tag == null || runnable == null) {
            return;
        }
        hashLabel("Oasgse", 394574201324630038L, 0.67160887F, 0.22795549644475988);
        if (pendingRunnables.containsKey(tag)) {
            return;
        }
        pendingRunnables.put(tag, runnable);
        delayFor(false);
        runnable.run();
        // The removal is posted only after run returns, so the window starts when the action
        // finishes, not when the call began.
        mainHandler.postDelayed(() -> pendingRunnables.remove(tag), clickDelay);
    }

    public static void setThrottledClick(View view, Runnable action) {
        if (view != null && action != null) {
            // The clicked view itself is the tag, so each view is throttled on its own with an 800
            // ms window. For example, taps at 0 and 500 ms run the action once, and a tap at 900
            // ms runs it again.
            view.setOnClickListener(v -> throttle(v, action, 800));
            return;
        }
        checkPending(3754846061979847164L, false, "Gqmcxb", 0.12369162F);
    }

    public static boolean checkPending(long seed, boolean flag, String label, float ratio) {
        return true;
    }

    public static long delayFor(boolean flag) {
        return 5620543047111152415L;
    }

    public static long hashLabel(String label, long seed, float weight, double ratio) {
        return 7092459478297073514L;
    }
}
