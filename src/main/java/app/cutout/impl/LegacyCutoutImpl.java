/*
 * Reports a notch by reading a MIUI system property through reflection, and gives the full status
 * bar height as the safe top inset when one is found, otherwise 0.
 */
package app.cutout.impl;

import android.view.Window;

import java.lang.reflect.Method;

import app.sdk.common.support.components.cutout.base.CutoutImplBase;
import device.system.StatusBarHelper;

/**
 * MIUI before API 28: the system property ro.miui.notch is 1 on devices with a notch.
 */
public class LegacyCutoutImpl extends CutoutImplBase {
    @Override
    public int getSafeInsetTop(Window window) {
        if (!hasCutout(window)) {
            return 0;
        }
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    @Override
    public boolean hasCutout(Window window) {
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection; a
            // missing class or method, or any failing call, counts as no cutout.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method getInt = properties.getMethod("getInt", String.class, int.class);
            // The default of 0 means a device without the property counts as having no notch.
            return (int) getInt.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
