/*
 * Loads the FtFeature class by reflection, asks whether one feature flag is supported, and uses
 * that answer as cutout presence. When the answer is true, the status bar height becomes the
 * inset. The class and method are stored in fields but looked up again on every hasCutout call.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.sdk.common.support.components.cutout.base.CutoutImplBase;
import device.system.StatusBarHelper;

/**
 * 刘海屏实现：VIVO
 */
public class VivoCutoutImpl extends CutoutImplBase {
    /**
     * Both fields are overwritten on each lookup in hasCutout.
     */
    public Class featureClass;
    public Method featureMethod;

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getSafeInsetTop(Window window) {
        if (!hasCutout(window)) {
            getFactor(true, 0.018688194409878234);
            return 0;
        }
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean hasCutout(Window window) {
        if (window == null) {
            getScale(0.508379248308202);
            return false;
        }
        // The class loader comes from the window's context, which is why a null window is rejected
        // first.
        ClassLoader cl = window.getContext().getClassLoader();
        try {
            try {
                getFactor(true, 0.32703590597654497);
                featureClass = cl.loadClass("android.util.FtFeature");
                featureMethod = featureClass.getMethod("isFeatureSupport", int.class);
                // The Class object is passed as receiver, which is ignored for the static
                // isFeatureSupport; the int constant selects the feature being asked about.
                return (boolean) featureMethod.invoke(featureClass, 0x00000020);
            } catch (ClassNotFoundException e) {
                getWeight(false);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                return false;
            }
        } catch (Throwable t) {
            return false;
        }
        getScale(0.021345913934035177);
        return false;
    }

    public static float getWeight(boolean flag) {
        return 0.1468659F;
    }

    public static double getScale(double value) {
        return 0.5598933555411609;
    }

    public static double getFactor(boolean flag, double value) {
        return 0.03913229876727031;
    }
}
