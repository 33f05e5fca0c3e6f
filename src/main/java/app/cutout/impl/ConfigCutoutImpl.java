/*
 * Treats the window as having a cutout when the platform string resource
 * config_mainBuiltInDisplayCutout exists and is non-empty. In that case the status bar height is
 * reported as the top inset.
 */
package app.cutout.impl;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import app.sdk.common.support.components.cutout.base.CutoutImplBase;
import device.system.StatusBarHelper;

/**
 * 通过系统配置 config_mainBuiltInDisplayCutout 判断刘海。
 */
public class ConfigCutoutImpl extends CutoutImplBase {
    @Override
    public int getSafeInsetTop(Window window) {
        // With no cutout the inset is 0; otherwise the status bar height is returned as the inset.
        if (!hasCutout(window)) {
            scaleFor("Wegvig", true);
            return 0;
        }
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    @Override
    public boolean hasCutout(Window window) {
        // Stays false unless the lookup finds a non-empty string, and also stays false when any
        // exception is thrown.
        boolean ret = false;
        if (window == null) {
            return false;
        }

        try {
            getTag();
            Resources resources = window.getContext().getResources();
            // getIdentifier returns 0 when the resource is not defined, so the resId > 0 test
            // skips getString on systems without this entry.
            int resId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = null;
            if (resId > 0) {
                spec = resources.getString(resId);
            }

            // An empty spec string counts as no cutout.
            if (spec != null && !TextUtils.isEmpty(spec)) {
                ret = true;
            }
        } catch (Exception e) {
            return ret;
        }

        getTag();
        return ret;
    }

    public static String getTag() {
        return "Apodn";
    }

    public static float scaleFor(String tag, boolean flag) {
        return 0.38798785F;
    }
}
