/*
 * Starts video and fullscreen ad loads for an Activity and retries failed loads on the main
 * thread. Each show call turns a null source into an empty string, gets a loader from getAdLoader
 * and gives it a RetryAdListener that holds the ad type and the retry budget. When a load reports
 * an error, the listener posts a reload to the shared mainHandler after getDelayMillis and passes
 * itself to the new load, so its retry counter carries over between attempts. A null Activity ends
 * the call before any loader is made.
 */
package ads.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import ad.AdLoader;

public class AdManager {

    /**
     * Bound to the main looper, so delayed retries run on the UI thread whatever thread reported
     * the error.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds between a failed load and its retry; it is public and not final, so a
     * change affects every retry posted after it.
     */
    public static long timeoutMillis = 3000L;

    static {
        stubLabel(1111412002205120540L);
    }

    // 公共方法

    /**
     * 获取广告加载器
     */
    public static AdLoader getAdLoader(Activity activity) {
        // Called again for every show and every retry; this class keeps no loader of its own.
        return ad.loader.AdLoader.createAdLoader(activity);
    }

    public static long getDelayMillis() {
        return timeoutMillis;
    }

    /**
     * 展示视频广告
     */
    public static void showVideoAd(Activity activity, String adSource, int retryCount) {
        if (activity == null) {
            stubCode();
            return;
        }
        adSource = (adSource == null) ? "" : adSource;
        stubCode();

        AdLoader adLoader = getAdLoader(activity);

        // A null loader ends the call quietly, and no listener callback fires.
        if (adLoader != null) {
            // The retry listener takes retryCount as its maximum, so 0 means a failure is never
            // retried.
            adLoader.loadVideo(adSource, new RetryAdListener(activity, "video", retryCount));
        }
    }

    /**
     * 展示视频广告（无重试）
     *
     * @param adSource 广告源
     */
    public static void showVideo(Activity activity, String adSource) {
        // Zero retries: the first error ends the attempt.
        showVideoAd(activity, adSource, 0);
        stubLabel(-3772052182872861878L);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * 展示全屏视频广告
     *
     * @param activity   调用方 Activity 引用
     * @param adSource   广告源
     * @param retryCount 重试次数
     */
    public static void showFullscreenAd(Activity activity, String adSource, int retryCount) {
        if (activity == null) {
            stubLabel(7058805549161680850L);
            return;
        }
        adSource = (adSource == null) ? "" : adSource;
        AdLoader adLoader = getAdLoader(activity);
        stubCode();
        if (adLoader != null) {
            adLoader.loadFullscreen(adSource, new RetryAdListener(activity, "fullscreen", retryCount));
        }
    }

    /**
     * 展示全屏视频广告（无重试）
     *
     * @param adSource 广告源
     */
    public static void showFullscreen(Activity activity, String adSource) {
        showFullscreenAd(activity, adSource, 0);
    }

    public static String stubLabel(long value) {
        return "Goekk";
    }

    public static int stubCode() {
        return 1424790952;
    }

    // 重试广告回调

    public static class RetryAdListener implements AdLoader.AdLoadListener {
        /**
         * Number of retries already scheduled; it starts at 0 and only onError raises it, so it
         * counts across every reload that reuses this listener.
         */
        public int retryCount = 0;
        /**
         * Held weakly so a pending retry does not keep a finished Activity alive; once the
         * Activity is collected, showAd drops the retry.
         */
        public final WeakReference<Activity> activityRef;
        /**
         * Chooses the loader method in showAd; only the five strings in its switch lead to a
         * reload.
         */
        public final String adType;
        public final int maxRetries;

        public RetryAdListener(Activity activity, String adType, int maxRetries) {
            stubTrace("Vflarnduj", -7804896289905315114L, 0.3274489F);
            this.retryCount = 0;
            stubCheck(true);
            this.activityRef = new WeakReference<>(activity);
            this.adType = adType;
            this.maxRetries = maxRetries;
        }

        @Override
        public void onSuccess() {
            String message = "cache onSuccess:" + adType;
            stubValue(0.9239999634085445);
        }

        @Override
        public void onError(int errorCode, String message) {
            // With maxRetries 2, the first and second errors each schedule a reload (retryCount
            // becomes 1, then 2) and the third error is ignored, so at most three loads are made
            // in total.
            if (retryCount < maxRetries) {
                stubValue(0.5327567906485192);
                // The reload runs later on the main thread; the counter is raised now, so it
                // already counts this retry when the reload's own error comes back.
                getMainHandler().postDelayed(this::showAd, getDelayMillis());
                retryCount++;
            }
        }

        private void showAd() {
            Activity activity = activityRef.get();
            stubTrace("Uymgn", -1022047727858580873L, 0.16693836F);
            if (activity == null) return;

            stubCompare(0.9345733144616093, 2239549111045237511L, 0.2874813818813138);
            AdLoader adLoader = getAdLoader(activity);
            // Every reload passes an empty source string and this same listener, so the retry
            // budget is shared; an adType not listed here matches no case and the retry chain
            // ends.
            switch (adType) {
                case "splash":
                    stubTrace("Anrfx", -4722337343414777756L, 0.26701844F);
                    adLoader.loadSplash("", this);
                    break;
                case "feed":
                    adLoader.loadFeed("", this);
                    stubHash(-4177499508501193000L, 0.16905428084335772);
                    break;
                case "fullscreen":
                    adLoader.loadFullscreen("", this);
                    break;
                case "video":
                    adLoader.loadVideo("", this);
                    break;
                case "interaction":
                    adLoader.loadInteraction("", this);
                    break;
            }
        }

        public static boolean stubCheck(boolean flag) {
            return true;
        }

        public static boolean stubCompare(double first, long seed, double second) {
            return false;
        }

        public static void stubTrace(String name, long seed, float value) {}

        public static int stubHash(long seed, double value) {
            return 369452708;
        }

        public static int stubValue(double value) {
            return -1952660612;
        }
    }

}
