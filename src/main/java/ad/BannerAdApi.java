package ad;

import android.view.ViewGroup;

/**
 * A banner ad loaded into a container.
 */
public interface BannerAdApi {
    void load(ViewGroup container, BannerAdListener listener);

    void release();

    interface BannerAdListener {
        void onAdShow();

        void onAdClicked();

        void onError(int code, String msg);

        void onAdClose();
    }
}
