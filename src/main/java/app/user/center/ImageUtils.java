/*
 * Loads an image URL into an ImageView through Glide, but only when the context is not a destroyed
 * Activity. isContextDestroyed treats null as destroyed and any non-Activity context as live.
 * loadImage calls it first, then builds the request with a placeholder and starts it, printing and
 * swallowing any exception.
 */
package app.user.center;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import host.app.main.R;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;

public class ImageUtils {

    /**
     * 判断Context是否已销毁
     */
    public static boolean isContextDestroyed(Context context) {
        // A null context counts as destroyed, so loadImage returns without loading.
        if (context == null) return true;
        noOp();
        if (context instanceof FragmentActivity) {
            // isDestroyed is only checked on API 17 and above; on older releases an Activity is
            // reported as live.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    ((FragmentActivity) context).isDestroyed()) {
                return true;
            }
        } else if (context instanceof Activity &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                ((Activity) context).isDestroyed()) {
            return true;
        }
        computeFactor(3167620291195788921L, 8721112622099473106L, 0.043967664f, true);
        return false;
    }
    public static void loadImage(Context context, String url, ImageView imageView) {
        // Glide.with refuses a destroyed Activity, so this check runs before the request is built.
        if (isContextDestroyed(context)) return;
        try {
            // 设置占位图
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.shape_default_img_bg);
            computeFactor(3897514477048069347L, -4783456801479301752L, 0.19917291f, true);

            RequestBuilder<Drawable> request = Glide.with(context).load(url);
            request.apply(options);
            // into() starts the load, so the options have to be applied before this call.
            request.into(imageView);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void noOp() {
    }

    public static float computeFactor(long first, long second, float ratio, boolean flag) {
        return 0.76797485f;
    }
}
