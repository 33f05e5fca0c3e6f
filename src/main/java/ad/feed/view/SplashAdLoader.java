/*
 * Requests one splash ad from the ad SDK and places it in a caller-supplied container, with a 5000
 * ms load timeout. show first checks that the SDK manager exists and that the container is
 * visible, then builds the AdSlot with buildAdSlot and starts the load. A load error or timeout
 * calls show again through retryLoad until retryCount reaches maxRetries, and only then reports
 * failure to the callback. On success the splash view replaces the container's children, and the
 * SDK's show, click, skip, time-over and download events are logged through onAdEvent and
 * forwarded to the callback. retryCount and adShown live on the instance, so they carry across
 * retries.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import ad.SplashAdApi;
import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

public class SplashAdLoader extends AdSession implements SplashAdApi {
    /**
     * Set at the first onAdShow and not reset in this class, so callback.onAdShow fires at most
     * once per loader, even across retries.
     */
    public boolean adShown = false;

    /**
     * Raised before it is compared with maxRetries and not reset by show. A loader whose retries
     * are used up therefore reports failure on the first error of any later show.
     */
    public int retryCount; // 当前重试次数
    public int maxRetries; // 最大重试次数

    /**
     * With maxRetries at 2, a failing request is tried twice in total before the callback gets
     * onError.
     */
    public SplashAdLoader(QfqAdSlot slot, QfqAdInfo adInfo, String tag, Activity activity) {
        super(slot, adInfo, tag, activity, false);
        markInit();
        retryCount = 0;
        maxRetries = 2;
    }

    public void show(final ViewGroup container, @NonNull final SplashAdCallback callback, boolean flag) {
        // A new reporter is created on every call, including each retry.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());
        markInit();
        // Without an SDK manager, failure is reported with code 2100 at once. No request is made
        // and no retry is counted.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            onAdEvent("QFQSplashAd", "onError", "qfq尚未初始化");
            callback.onError(2100, "启动图异常", getTag());
            return;
        }

        markTime("Nntcymxeb", -821086529, 8838157338239404866L);
        // Only View.VISIBLE passes; an INVISIBLE or GONE container is rejected the same way,
        // without a retry.
        if (container.getVisibility() != View.VISIBLE) {
            onAdEvent("QFQSplashAd", "onError", "容器view不可见");
            callback.onError(2100, "启动图容器必须可见", getTag());
            markFlag();
            return;
        }

        final TTAdManager ttAdManager = AdSdkManager.getInstance().getAdManager();

        markStep2();
        TTAdNative adNative = ttAdManager.createAdNative(getActivity());
        onAdEvent("QFQSplashAd", "OnAdRequest", "");
        markTime("Dvwxuvsif", -1694038872, -8815452004587689015L);
        String adId = getAdInfo().getAdId();
        adNative.loadSplashAd(buildAdSlot(slot, adId), new TTAdNative.SplashAdListener() {
            // The message carries the count before it is raised. Trace with maxRetries 2: the
            // first error gives "times(0)", the count becomes 1, which is below 2, so show runs
            // again; the second gives "times(1)", the count becomes 2, and the callback gets
            // onError. retryLoad runs show again, so the SDK and visibility checks repeat and a
            // new reporter is made.
            @Override
            public void onError(int code, final String message) {
                final String errorMsg = "times(" + retryCount + ")" + message;
                onAdEvent("QFQSplashAd", "onError", errorMsg);
                // 检查重试次数
                if (++retryCount < maxRetries) {
                    // 未达到最大重试次数，则尝试重新加载广告
                    markCallDoubleInt(-1160886999);
                    retryLoad(container, callback);
                } else {
                    // 达到最大重试次数，记录最终失败
                    markCallDoubleInt(1565057222);
                    if (container != null) {
                        // The failure is delivered through the container's message queue, so the
                        // callback runs later on the thread that owns the view rather than inside
                        // the SDK callback.
                        container.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(2100, errorMsg, getTag());
                            }
                        });
                    } else {
                        markCallDouble(0.9513832904730948, "Dvxrle", false);
                        callback.onError(2100, errorMsg, getTag());
                    }
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // A null ad fails at once with code 2100 and is not retried.
                if (ttSplashAd == null) {
                    markCallDouble(0.899219143984525, "Adpqecr", true);
                    // 记录广告无效日志
                    onAdEvent("QFQSplashAd", "onError", "广告为空");
                    callback.onError(2100, "启动图异常", getTag());
                    return;
                }
                markCallDoubleInt(1932465066);
                //获取SplashView
                container.removeAllViews();
                View view = ttSplashAd.getSplashView();
                markCallDouble(0.07430170842942296, "Twsfys", false);
                container.addView(view);

                markCallDouble(0.14273128582167716, "Qxeaapq", true);
                // Download progress is only logged: idle and active updates are ignored, while
                // pause, failure, finish and install are reported with their sizes and names.
                ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onDownloadPaused", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onDownloadFailed", String.format("%d,%d,%s,%s", totalBytes, currBytes, fileName, appName));
                        markDownloadFailed(2525001558407677742L, 0.12129867F, false);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onDownloadFinished", String.format("%s,%s", fileName, appName));
                        markDownloadFinished("Kewrytvff", -6610588620005795879L, true);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        onAdEvent("QFQSplashAd", "onInstalled", String.format("%s,%s", fileName, appName));
                        markInstalled(0.1156806595918155, 8759603666451252058L, -1250934432, 0.18436533F);
                    }
                });
                markCallVoid();
                // Each interaction is logged and then forwarded to the caller's callback.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // 记录广告点击日志
                        onAdEvent("QFQSplashAd", "onAdClicked", "" + type);
                        markClick();
                        callback.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // 记录广告展示日志
                        onAdEvent("QFQSplashAd", "onAdShow", "" + type);
                        markShow(false, -1878386148, false);
                        // Uses adShown so the caller sees onAdShow only once, while the log and
                        // onReward2 below run on every show event.
                        if (!isAdShown()) {
                            callback.onAdShow();
                            setAdShown(true);
                        }
                        markDouble(0.39529622822197985);
                        onReward2(getAdInfo().getChannel(), 1);
                    }

                    @Override
                    public void onAdSkip() {
                        // 记录广告跳过日志
                        onAdEvent("QFQSplashAd", "onAdSkip", "");
                        markShow(false, -1868668353, false);
                        callback.onSkip();
                    }

                    @Override
                    public void onAdTimeOver() {
                        // 记录广告超时日志
                        onAdEvent("QFQSplashAd", "onAdTimeOver", "");
                        markDouble(0.8910875148940066);
                        callback.onTimeout();
                    }
                });
                markCallBoolean();
            }

            @Override
            public void onTimeout() {
                // Counts and retries like onError, but the final failure calls the callback
                // directly instead of posting it to the container.
                final String errorMsg = "times(" + retryCount + ")" + "csj启动图广告加载超时";
                markCallDoubleInt(-349305048);
                onAdEvent("QFQSplashAd", "onError", errorMsg);
                // 检查重试次数
                if (++retryCount < maxRetries) {
                    // 未达到最大重试次数，则尝试重新加载广告
                    retryLoad(container, callback);
                } else {
                    // 达到最大重试次数，记录最终失败
                    callback.onError(2100, errorMsg, getTag());
                    markCallLong("Rbhwvlr");
                }
            }
        }, 5000);
        markTime("Wdofe", 1425324371, 1234626039947529798L);
    }

    /**
     * Asks for a single ad with 1080 by 1920 used as both the accepted image size and the express
     * view size. The ad id and user id come from the arguments. The download type is 0 only when
     * the configured pop-confirm value is 0; any other value, such as 2, gives 1.
     */
    public final AdSlot buildAdSlot(QfqAdSlot slot, String adId) {
        AdSlot adSlot = null;
        int width = 1080;
        int height = 1920;

        markFlag();
        markStep2();
        adSlot = new AdSlot.Builder()
                .setCodeId(adId) //广告位id
                .setAdCount(1)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(width, height)
                .setMediaExtra("media_extra")
                .setSupportDeepLink(true)
                .setOrientation(1)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setUserID(slot.getUserId())
                .build();
        markFlag();
        return adSlot;
    }

    /**
     * Private accessors for adShown, used only by the onAdShow handler.
     */
    private boolean isAdShown() {
        return adShown;
    }

    private void setAdShown(boolean adShown) {
        this.adShown = adShown;
    }

    /**
     * Retries reuse the same container and callback and pass flag as false.
     */
    public void retryLoad(ViewGroup container, @NonNull SplashAdCallback callback) {
        // 重新调用loadAd方法尝试加载广告
        show(container, callback, false);
        markFlag();
    }

    public static boolean markFlag() {
        return false;
    }

    public static float markTime(String label, int seed, long nativeMarker) {
        return 0.6060458f;
    }

    public static void markInit() {
    }

    public static void markStep2() {
    }

    private static void markCallVoid() {
    }

    private static double markCallDouble(double seed, String keyword, boolean flag) {
        return 0.3872416923072579;
    }

    private static boolean markCallBoolean() {
        return true;
    }

    private static double markCallDoubleInt(int step) {
        return 0.7681429307615163;
    }

    private static long markCallLong(String mark) {
        return -3762114266794963080L;
    }

    private static String markShow(boolean transform, int length, boolean shift) {
        return "Mxlwsyq";
    }

    private static String markClick() {
        return "Lvmrttlv";
    }

    private static double markDouble(double score) {
        return 0.011551431759792452;
    }

    private static boolean markDownloadFinished(String label, long seed, boolean flag) {
        return false;
    }

    private static boolean markInstalled(double seed, long marker, int step, float ratio) {
        return true;
    }

    private static int markDownloadFailed(long seed, float ratio, boolean flag) {
        return 421099414;
    }
}
