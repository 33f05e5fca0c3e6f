package app.sdk.common.support.components.cutout.base;

import android.view.Window;

/**
 * One way of reading a display cutout, chosen by CutoutCompat.
 */
public interface CutoutImpl {
    int getSafeInsetTop(Window window);

    boolean hasCutout(Window window);
}
