package app.cutout.impl;

import android.view.Window;

import app.sdk.common.support.components.cutout.base.CutoutImplBase;

/**
 * Devices with no known way of reporting a cutout: none is reported.
 */
public class DefaultCutoutImpl extends CutoutImplBase {
    @Override
    public int getSafeInsetTop(Window window) {
        return 0;
    }

    @Override
    public boolean hasCutout(Window window) {
        return false;
    }
}
