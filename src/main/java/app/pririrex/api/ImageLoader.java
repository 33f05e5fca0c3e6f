package app.pririrex.api;

import android.content.Context;
import android.widget.ImageView;

/**
 * The image loader behind app.pririrex.util.ImageUtils (GlideImageLoader is the app's).
 */
public interface ImageLoader {

    void loadThumbnail(Context context, String url, int sizePixels);

    void loadInto(ImageView imageView, String url, int width, int height, int placeholderResId, int errorResId);

    void loadResource(ImageView imageView, int drawableResId);
}
