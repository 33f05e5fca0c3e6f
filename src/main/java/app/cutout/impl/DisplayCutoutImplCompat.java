/*
 * Repeats the DisplayCutout-based lookup of DisplayCutoutImpl and is chosen by CutoutCompat on API
 * 28 and above when isHuawei() is true. Results come only from the decor view's root WindowInsets.
 * log, getRatio, getLabel and isSupported return constants or do nothing, and their results are
 * discarded.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.sdk.common.support.components.cutout.base.CutoutImplBase;

/**
 * 华为设备在 Android 9 及以上使用的刘海判断。
 */
public class DisplayCutoutImplCompat extends CutoutImplBase {
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public int getSafeInsetTop(Window window) {
        log("Wmbpmyy", -2123198518, -466260137, 463958378);
        // Root insets are null before the decor view is attached, and in that case the inset is 0.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        if (insets == null) {
            return 0;
        }
        getRatio();
        DisplayCutout cutout = insets.getDisplayCutout();
        // The safe top inset is read only when both the cutout and its bounding rect list are
        // present; otherwise the result is 0.
        if (cutout != null && cutout.getBoundingRects() != null) {
            isSupported();
            return cutout.getSafeInsetTop();
        }
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean hasCutout(Window window) {
        // Needs a non-null window, and the decor view must be attached for a true answer; a
        // detached view reports false.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        log("Wjwhfd", -1176378024, 304346501, -1068543257);
        if (insets == null) {
            return false;
        }

        getLabel(0.09058988F, "Qblagwoh", 0.5306600549587229, 0.76315135F);
        DisplayCutout cutout = insets.getDisplayCutout();
        // This test matches the one in getSafeInsetTop, so for the same insets a false here means
        // getSafeInsetTop returns 0.
        if (cutout != null && cutout.getBoundingRects() != null) {
            return true;
        }
        return false;
    }

    public static double getRatio() {
        return 0.0024186837785658;
    }

    public static String getLabel(float first, String tag, double value, float second) {
        return "Pqukrndmg";
    }

    public static boolean isSupported() {
        return false;
    }

    public static void log(String tag, int first, int second, int third) {
    }
}
