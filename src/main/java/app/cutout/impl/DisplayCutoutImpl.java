/*
 * Reads the cutout from the decor view's root WindowInsets through the API 28 DisplayCutout class.
 * Both methods give 0 or false when the view is not yet attached, because there are then no root
 * insets, and also when the insets carry no cutout. getTag and touch take constant arguments and
 * have no effect on the result.
 */
package app.cutout.impl;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.sdk.common.support.components.cutout.base.CutoutImplBase;

/**
 * google 官方系列的安卓版本，包括默认方式。
 */
public class DisplayCutoutImpl extends CutoutImplBase {
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public int getSafeInsetTop(Window window) {
        getTag(-2764683643093955667L, -5627200642964920070L, 607516992083088122L, 0.28092044212717204);
        // getRootWindowInsets returns null before the decor view is attached to a window, so
        // calling this too early yields 0 rather than the real inset.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        if (insets == null) {
            return 0;
        }

        touch(4603149735592467551L, 0.7395159F, 2865562242506002632L);
        DisplayCutout cutout = insets.getDisplayCutout();
        // A cutout counts as present only when both the cutout and its bounding rect list are
        // non-null. getSafeInsetTop then gives the distance in pixels that content must keep from
        // the top edge.
        if (cutout != null && cutout.getBoundingRects() != null) {
            touch(-5014142093360748697L, 0.6110221F, 918497144333858777L);
            return cutout.getSafeInsetTop();
        }
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public boolean hasCutout(Window window) {
        // Requires a non-null window; a null window fails on getDecorView.
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        getTag(8611536781163697568L, 2735648917964933662L, -7232716858775499915L, 0.8789536013134062);
        if (insets == null) {
            return false;
        }

        touch(-278351689924827523L, 0.19530231F, -5070623959233166L);
        DisplayCutout cutout = insets.getDisplayCutout();
        // Uses the same presence test as getSafeInsetTop, so the two methods agree on which
        // windows have a cutout.
        if (cutout != null && cutout.getBoundingRects() != null) {
            return true;
        }
        return false;
    }

    public static String getTag(long first, long second, long third, double value) {
        return "Ptypkit";
    }

    public static void touch(long first, float value, long second) {
    }
}
