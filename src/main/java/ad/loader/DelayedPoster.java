package ad.loader;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs delayed tasks on the main thread.
 */
public class DelayedPoster extends Handler {
    public DelayedPoster() {
        super(Looper.getMainLooper());
    }
}
