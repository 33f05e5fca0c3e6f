package ad.callback;

/**
 * The events of a Kuaishou reward video as KsRewardVideoManager hands them on.
 */
public interface FullScreenAdCallback {
    void onError(int code, String msg);

    void onPageDismiss();

    void onVideoPlayStart();

    void onVideoPlayError(int code, int extra);

    void onVideoPlayEnd();

    void onRewardVerify();

    void onAdClicked();
}
