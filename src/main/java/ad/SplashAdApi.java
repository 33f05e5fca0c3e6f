package ad;

import android.view.ViewGroup;

/**
 * A splash ad shown in a container. The flag's meaning is the adapter's (custom skip button,
 * preload scene).
 */
public interface SplashAdApi {
    void show(ViewGroup container, SplashAdCallback callback, boolean flag);

    interface SplashAdCallback {
        void onAdClicked();

        void onAdShow();

        void onTimeout();

        void onSkip();

        /**
         * backupChannel is the channel to try next, or empty.
         */
        void onError(int code, String msg, String backupChannel);
    }
}
