/*
 * Decides cutout presence from a system feature flag in the package manager. When the flag is set,
 * the status bar height is reported as the top inset.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.Window;

import androidx.annotation.RequiresApi;

import app.sdk.common.support.components.cutout.base.CutoutImplBase;
import device.system.StatusBarHelper;

/**
 * oppo 刘海屏的判断。
 */
public class OppoCutoutImpl extends CutoutImplBase {
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public int getSafeInsetTop(Window window) {
        // The inset is 0 whenever hasCutout is false, which includes a null window.
        if (!hasCutout(window)) {
            ignore(0.08705771F, 0.5550570956904195, true, 0.3330819F);
            return 0;
        }
        return StatusBarHelper.getStatusBarHeight(window.getContext());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean hasCutout(Window window) {
        if (window == null) {
            getScale(1920637822, 0.7462372612648026, -499463076);
            return false;
        }
        // hasSystemFeature returns false when the system does not declare the feature, so other
        // devices report no cutout.
        return window.getContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static float getScale(int first, double value, int second) {
        return 0.6973855F;
    }

    public static void ignore(float first, double value, boolean flag, float second) {
    }
}
