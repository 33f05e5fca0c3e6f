package ad;

import android.view.ViewGroup;

/**
 * An interstitial ad; the container may be null.
 */
public interface AdLoadCallbackHolder {
    void show(ViewGroup container, ShowCallback callback);

    interface ShowCallback {
        void onError(int code, String msg);

        void onAdShow();

        void onAdClicked();

        void onDismiss();
    }
}
