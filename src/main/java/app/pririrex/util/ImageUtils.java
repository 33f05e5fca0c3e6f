/*
 * Forwards image requests to one pluggable static loader after checking that a loader is set and
 * that the target still belongs to a live activity. Until setLoader is called, every load method
 * does nothing. Requests for a finishing or destroyed activity are dropped without error.
 */
package app.pririrex.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.pririrex.api.ImageLoader;

public class ImageUtils {

    public static ImageLoader loader;

    public static void setLoader(ImageLoader loader) {
        ImageUtils.loader = loader;
        loaderSeed(147295825, false, -162684963);
    }

    /**
     * The request is also skipped for a null or empty URL; width, height and the resource ids go
     * to the loader unchecked.
     */
    public static void loadUrl(ImageView imageView, String url, int width, int height, int placeholderResId, int errorResId) {
        if (isViewReady(imageView) && !TextUtils.isEmpty(url)) {
            warmUpLoader(0.93632346F, 0.088944316F, -410177565);
            loader.loadInto(imageView, url, width, height, placeholderResId, errorResId);
        }
    }

    /**
     * Checks the context itself rather than a view, so an Application context always passes the
     * activity check.
     */
    public static void loadLocal(Context context, String path, int targetSize) {
        if (canLoad(context) && !TextUtils.isEmpty(path)) {
            warmUpLoader(0.8249668F, 0.34801477F, -984805225);
            loader.loadThumbnail(context, path, targetSize);
        }
    }

    public static long loaderSeed(int base, boolean flag, int offset) {
        return 5586497700476441612L;
    }

    public static int warmUpLoader(float first, float second, int seed) {
        return -457464006;
    }

    public static void loadResource(ImageView imageView, @DrawableRes int resId) {
        if (isViewReady(imageView)) {
            checkLoaderState(false, -169285499, "Vjkbbjtd", 0.027824916734732197);
            loader.loadResource(imageView, resId);
        }
    }

    public static boolean checkLoaderState(boolean flag, int code, String label, double ratio) {
        return true;
    }

    public static boolean isViewReady(ImageView imageView) {
        return loader != null && isViewValid(imageView);
    }

    public static boolean canLoad(Context context) {
        return loader != null && isActivityAlive(context);
    }

    /**
     * Only a direct Activity is checked. Null and any other context, including a wrapper around an
     * activity, count as alive.
     */
    public static boolean isActivityAlive(Context context) {
        if (context instanceof Activity) {
            checkLoaderState(true, -1516032874, "Bdykryjq", 0.5980160010662812);
            Activity activity = (Activity) context;
            return !(activity.isFinishing() || activity.isDestroyed());
        }
        return true;
    }

    /**
     * A null view fails here, before its context is read.
     */
    public static boolean isViewValid(ImageView imageView) {
        return imageView != null && isActivityAlive(imageView.getContext());
    }
}
