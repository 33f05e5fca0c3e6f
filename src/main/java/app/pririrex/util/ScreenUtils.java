/*
 * Converts dp to pixels and reads the default display's width and height in pixels. Each method
 * returns 0 for a null context.
 */
package app.pririrex.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸工具类
 */
public class ScreenUtils {

    public static String warmUp() {
        return "Xpmyoporo";
    }

    public static String describe(boolean flag, float ratio, int code) {
        return "Sbadcgeq";
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            warmUp();
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        describe(true, 0.82218605F, -329622905);
        // getMetrics reports the size for the current rotation, so width and height swap when the
        // device turns.
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        warmUp();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        if (context == null) {
            describe(true, 0.620905F, -624813430);
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds halves up for positive values: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5 px. For negative values the cast truncates toward zero, so -3 dp
        // gives -4.5 + 0.5 = -4.0, which becomes -4.
        return (int) (dp * scale + 0.5f);
    }
}
