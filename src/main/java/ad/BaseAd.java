package ad;

/**
 * A reward video ad.
 */
public interface BaseAd {
    void showAd(RewardAdCallback callback);

    interface RewardAdCallback {
        void onAdShow();

        void onAdVideoBarClick();

        void onRewardVerify();

        void onSkippedVideo();

        void onDownloadFinished();

        void onDownloadFailed(int code, String message);

        void onInstalled();

        /**
         * errChannel is the failed ad's channel, backupChannel the one to try next (may be null).
         */
        void onError(int code, String message, String errChannel, String backupChannel);

        void onResult(String videoPath);

        void onAdClose();
    }
}
