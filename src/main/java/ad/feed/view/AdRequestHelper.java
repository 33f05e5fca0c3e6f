package ad.feed.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ad.SplashAdApi;

/**
 * The template splash of a UI type for a channel. The app has no template layouts, so after the
 * delay the splash ends (onTimeout) without showing one.
 */
public class AdRequestHelper {
    public static final long DELAY_MS = 1000;
    public final int templateUiType;
    public final String channel;

    public AdRequestHelper(int templateUiType, String channel) {
        this.templateUiType = templateUiType;
        this.channel = channel;
    }

    public void showAfterDelay(SplashAdApi.SplashAdCallback callback, Activity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(callback::onTimeout, DELAY_MS);
    }
}
