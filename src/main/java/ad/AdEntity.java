package ad;

import android.view.ViewGroup;

/**
 * A feed ad: loaded and shown into a container.
 */
public interface AdEntity {
    void show(ViewGroup container, FeedAdListener listener);

    void destroy();

    interface FeedAdListener {
        void onAdClicked();

        void onAdShow();

        void onError(int code, String msg);
    }
}
