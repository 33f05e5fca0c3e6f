package device.system;

import android.content.Context;

import ads.helper.KeyboardHeightObserver;

/**
 * Status bar height for the cutout implementations.
 */
public class StatusBarHelper {

    /**
     * Set by CutoutCompat.getInstance.
     */
    public static boolean enabled;

    public static int getStatusBarHeight(Context context) {
        return KeyboardHeightObserver.getDimenPixelSize(context, "status_bar_height");
    }
}
