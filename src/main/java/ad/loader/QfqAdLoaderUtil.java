package ad.loader;

import android.app.Activity;
import android.view.ViewGroup;

import ad.AdEntity;
import ad.AdLoadCallbackHolder;
import ad.BaseAd;
import ad.FullScreenAdSource;
import ad.SessionController;
import ad.callback.AdListenerAdapter;
import ad.callback.DefaultAdListener;
import ad.callback.DialogInfo;
import ad.callback.ForwardingAdListener;
import ad.callback.ResultCallback;
import ad.callback.ResultListener;
import ad.callback.VideoAdAdapter;
import ad.feed.view.AdSessionManager;
import ad.strategy.DeviceUtils;
import ads.helper.DisplayUtil;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * The screens' ways to show an ad for an ad code: a feed ad in a container, a reward (type 4) or
 * full-screen (type 5) video, an interstitial, and the reward dialog.
 */
public class QfqAdLoaderUtil {

    /**
     * A feed ad of the given size (px) in the container; the listener may be null.
     */
    public static void loadFeedAd(Activity activity, ViewGroup container, int width, int height, String adCode, DefaultAdListener listener) {
        QfqAdSlot slot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(width, height).build();
        AdEntity feedAd = AdLoader.createNativeAd(slot, activity);
        ForwardingAdListener feedListener = new ForwardingAdListener(listener);
        if (feedAd == null) {
            feedListener.onError(-1, "no feed ad for " + adCode);
        } else {
            feedAd.show(container, feedListener);
        }
    }

    /**
     * A feed ad as wide as the screen less 38dp on each side.
     */
    public static void loadFeedAd(Activity activity, ViewGroup container, String adCode, DefaultAdListener listener) {
        loadFeedAd(activity, container, DisplayUtil.getScreenWidth(activity) - DisplayUtil.dipToPx(activity, 76), 0, adCode, listener);
    }

    /**
     * A reward (adType 4) or full-screen (adType 5) video. The callback hears (true, adCode) when a
     * reward video closes after earning its reward or a full-screen video closes, else (false, why).
     * A reward video that fails is tried once more on its backup channel.
     */
    public static void loadVideoAd(Activity activity, int adType, String adCode, ResultCallback callback) {
        QfqAdSlot slot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920).build();
        if (adType != 5) {
            showRewardAd(activity, slot, AdLoader.loadRewardAd(slot, activity), callback);
            return;
        }
        FullScreenAdSource fullScreenAd = AdLoader.createFullScreenAd(slot, activity);
        if (fullScreenAd == null) {
            callback.onCallback(false, "no full-screen ad for " + adCode);
            return;
        }
        fullScreenAd.showAd(new VideoAdAdapter() {
            @Override
            public void onError(int code, String text) {
                callback.onCallback(false, text);
            }

            @Override
            public void onAdClose(String ritId) {
                callback.onCallback(true, adCode);
            }
        });
    }

    private static void showRewardAd(Activity activity, QfqAdSlot slot, BaseAd rewardAd, ResultCallback callback) {
        if (rewardAd == null) {
            callback.onCallback(false, "no reward ad for " + slot.getAdCode());
            return;
        }
        rewardAd.showAd(new AdListenerAdapter() {
            boolean rewarded;

            @Override
            public void onRewardVerify() {
                rewarded = true;
            }

            @Override
            public void onAdClose() {
                callback.onCallback(rewarded, rewarded ? slot.getAdCode() : "reward not earned");
            }

            @Override
            public void onError(int code, String message, String errChannel, String backupChannel) {
                super.onError(code, message, errChannel, backupChannel);
                if (DeviceUtils.isEmptyString(backupChannel) || !DeviceUtils.isEmptyString(slot.getErrChannel())) {
                    callback.onCallback(false, message);
                } else {
                    slot.setErrChannel(errChannel);
                    showRewardAd(activity, slot, AdLoader.loadRewardAdByChannel(slot, backupChannel, activity), callback);
                }
            }
        });
    }

    /**
     * An interstitial of the interaction type (1 square, 2 portrait, 3 landscape); the flag is
     * not used.
     */
    public static void showInteractionAd(Activity activity, int interactionType, String adCode, boolean flag, AdLoadCallbackHolder.ShowCallback callback) {
        QfqAdSlot slot = new QfqAdSlot.Builder().adCode(adCode).interactionType(interactionType).build();
        AdLoadCallbackHolder interstitialAd = AdLoader.createInterstitialAd(slot, activity);
        if (interstitialAd == null) {
            callback.onError(-1, "no interstitial ad for " + adCode);
        } else {
            interstitialAd.show(null, callback);
        }
    }

    /**
     * The reward dialog the info describes (scene names the screen asking; not used). The
     * listener hears each button's data, and "close" when the dialog closes.
     */
    public static void showAd(Activity activity, String scene, DialogInfo info, ResultListener listener) {
        SessionController dialog = new AdSessionManager();
        dialog.showRewardDialog(activity, 0, info.toString(), new SessionController.SessionCallback() {
            @Override
            public void onClose() {
                dialog.release();
                listener.onResult("close");
            }

            @Override
            public void onResult(String sessionId, String data) {
                listener.onResult(data);
            }
        });
    }
}
