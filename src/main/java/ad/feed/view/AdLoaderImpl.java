/*
 * Preloads five kinds of ads for one Activity and passes each load outcome to a caller's
 * AdLoadListener. Each load method builds a QfqAdSlot from the ad code and asks the static
 * ad.loader.AdLoader factory for the matching ad object. If that object implements AdLifecycle,
 * the method attaches an AdContainer that relays onSuccess and onError to the listener. Otherwise,
 * including when the factory returns null, the listener gets error 500 at once. Every method
 * returns this so calls can chain, and a null listener is tolerated throughout; only loadFeed
 * catches exceptions, so in the other four methods a failure in the factory reaches the caller.
 */
package ad.feed.view;

import android.app.Activity;
import android.util.DisplayMetrics;

import ad.AdEntity;
import ad.AdLifecycle;
import ad.AdLoadCallbackHolder;
import ad.AdLoader;
import ad.BaseAd;
import ad.FullScreenAdSource;
import ad.SplashAdApi;
import ad.container.AdContainer;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * 关于广告缓存的具体实现
 */
public class AdLoaderImpl implements AdLoader {
    /**
     * Held for the object's lifetime; loadFeed reads screen metrics from it, and every factory
     * call receives it.
     */
    private final Activity activity;

    public AdLoaderImpl(final Activity activity) {
        this.activity = activity;
    }

    /**
     * 加载banner广告
     *
     * @param adCode   广告代码
     * @param listener 广告的加载结果回调监听
     */
    @Override
    public AdLoader loadFeed(String adCode, final AdLoader.AdLoadListener listener) {
        // Any Throwable is caught and reported to the listener as error 500, and this is still
        // returned.
        try {
            DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
            float density = displayMetrics.density;
            // 76dp 换算为像素后从屏幕宽度中扣除
            int adViewAcceptedWidth = displayMetrics.widthPixels - (int) (density * 76.0F + 0.5F);
            // For example, a 1080-pixel-wide screen at density 3.0 gives an inset of (int) 228.5 =
            // 228 and an accepted width of 852; the height is passed as 0.
            QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(adViewAcceptedWidth, 0).build();
            AdEntity preloadFeedAd = ad.loader.AdLoader.createNativeAd(adSlot, activity);
            // The outcome reaches the listener only through the AdContainer attached here, so an
            // ad object that is not an AdLifecycle can never report success.
            if (preloadFeedAd instanceof AdLifecycle) {
                ((AdLifecycle) preloadFeedAd).setListener(new AdContainer() {
                    @Override
                    public void onSuccess() {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        if (listener != null) {
                            listener.onError(code, message);
                        }
                    }
                });
            } else {
                if (listener != null) {
                    // Reported synchronously, before this method returns, unlike the relayed
                    // callbacks.
                    listener.onError(500, "未实现缓存加载");
                }
            }
        } catch (Throwable t) {
            if (listener != null) {
                // String.valueOf turns a null exception message into the text "null" rather than
                // passing null to the listener.
                listener.onError(500, String.valueOf(t.getMessage()));
            }
        }
        // Returned even after an error was reported, so chained calls still run.
        return this;
    }

    /**
     * 加载全屏广告
     *
     * @param adCode         广告代码
     * @param listener 广告的加载结果回调监听
     */
    @Override
    public AdLoader loadVideo(String adCode, final AdLoader.AdLoadListener listener) {
        // A fixed 1080x1920 size is used here regardless of the real screen, unlike the width
        // derived in loadFeed.
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920).build();
        // The reward video slot is loaded through loadRewardAd.
        BaseAd preloadRewardAd = ad.loader.AdLoader.loadRewardAd(adSlot, activity);
        // Same relay as in loadFeed, but with no try block, so an exception from the slot builder
        // or factory propagates to the caller.
        if (preloadRewardAd instanceof AdLifecycle) {
            ((AdLifecycle) preloadRewardAd).setListener(new AdContainer() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    /**
     * 加载激励视频广告
     *
     * @param adCode   广告代码
     * @param listener 广告的加载结果回调监听
     */
    @Override
    public AdLoader loadFullscreen(String adCode, final AdLoader.AdLoadListener listener) {
        // Uses the same fixed 1080x1920 size as the reward video load.
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920).build();
        // The fullscreen slot is created through createFullScreenAd.
        FullScreenAdSource preloadFullscreenAd = ad.loader.AdLoader.createFullScreenAd(adSlot, activity);
        if (preloadFullscreenAd instanceof AdLifecycle) {
            ((AdLifecycle) preloadFullscreenAd).setListener(new AdContainer() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    /**
     * 加载开屏广告
     *
     * @param adCode   广告代码
     * @param listener 广告的加载结果回调监听
     */
    @Override
    public AdLoader loadSplash(String adCode, final AdLoader.AdLoadListener listener) {
        // Also sized 1080x1920; the splash object comes from loadSplashAd.
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).adViewAcceptedSize(1080, 1920).build();
        SplashAdApi preloadSplashAd = ad.loader.AdLoader.loadSplashAd(adSlot, activity);
        if (preloadSplashAd instanceof AdLifecycle) {
            ((AdLifecycle) preloadSplashAd).setListener(new AdContainer() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }

    /**
     * 加载插屏广告
     *
     * @param adCode   广告代码
     * @param listener 广告的加载结果回调监听
     */
    @Override
    public AdLoader loadInteraction(String adCode, final AdLoader.AdLoadListener listener) {
        // Interaction loads set interactionType 1 and no size, and are created through
        // createInterstitialAd.
        QfqAdSlot adSlot = new QfqAdSlot.Builder().adCode(adCode).interactionType(1).build();
        // No accepted size is set on this slot, so whatever default QfqAdSlot holds applies.
        AdLoadCallbackHolder preloadInteractionAd = ad.loader.AdLoader.createInterstitialAd(adSlot, activity);
        if (preloadInteractionAd instanceof AdLifecycle) {
            ((AdLifecycle) preloadInteractionAd).setListener(new AdContainer() {
                @Override
                public void onSuccess() {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    if (listener != null) {
                        listener.onError(code, message);
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(500, "未实现缓存加载");
            }
        }
        return this;
    }
}
