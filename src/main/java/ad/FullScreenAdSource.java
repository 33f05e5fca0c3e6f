/*
 * Declares a full-screen video ad whose listener hears show, bar click, skip, error, video path
 * and close.
 */
package ad;

/**
 * A full-screen video ad.
 */
public interface FullScreenAdSource {
    void showAd(FullScreenAdListener listener);

    interface FullScreenAdListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onSkippedVideo();

        void onError(int code, String msg);

        void onResult(String videoPath);

        void onAdClose(String ritId);
    }
}
