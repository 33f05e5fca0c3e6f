package vip.qqf.common;

import app.impl.GlideImageLoader;
import app.nav.events.NavEventRouter;
import app.pririrex.util.ImageUtils;

/**
 * Starts the base module once the user is logged in: its image loading runs on Glide from then on.
 */
public class QfqBaseInitializer {

    public static void initialize(NavEventRouter router) {
        ImageUtils.setLoader(new GlideImageLoader());
    }
}
