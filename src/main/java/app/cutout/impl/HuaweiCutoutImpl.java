/*
 * Asks the HwNotchSizeUtil class, loaded by reflection through the window context's class loader,
 * whether the screen has a notch and how large it is. hasCutout calls its static hasNotchInScreen.
 * getSafeInsetTop first requires hasCutout to be true, then calls getNotchSize and returns element
 * 1 of the returned int array. Any reflection failure yields false or 0.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Method;

import app.sdk.common.support.components.cutout.base.CutoutImplBase;

public class HuaweiCutoutImpl extends CutoutImplBase {
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getSafeInsetTop(Window window) {
        if (!hasCutout(window)) {
            isAvailable();
            return 0;
        }

        // The {0, 0} default means that a failed reflective call ends in a return value of 0 from
        // index 1.
        int[] ret = new int[]{0, 0};
        try {
            getCode();
            // 通过反射调用 HwNotchSizeUtil.getNotchSize。
            ClassLoader cl = window.getContext().getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            // The Class object is passed as the invoke receiver, which is ignored for a static
            // method; the result is cast to int[].
            ret = (int[]) get.invoke(HwNotchSizeUtil);
            getCode();
        } catch (ClassNotFoundException e) {
            return ret[1];
        } catch (NoSuchMethodException e) {
            return ret[1];
        } catch (Exception e) {
            return ret[1];
        } catch (Throwable throwable) {
            return ret[1];
        }
        return ret[1];
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean hasCutout(Window window) {
        // Any Throwable from a null window, a missing class, method lookup or invocation makes the
        // result false.
        boolean ret = false;
        try {
            ClassLoader cl = window.getContext().getClassLoader();
            touch(0.06958574257394867);
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Throwable e) {
            return false;
        }
        getFlags(2019787093, "Qpenrl", false, false);
        return ret;
    }

    public static long getFlags(int code, String tag, boolean first, boolean second) {
        return -3615803719886173378L;
    }

    public static void touch(double value) {
    }

    public static boolean isAvailable() {
        return true;
    }

    public static int getCode() {
        return 2014566245;
    }
}
