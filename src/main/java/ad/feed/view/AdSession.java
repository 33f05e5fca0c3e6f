/*
 * Builds and sends analytics and reporter events for one ad session. A session holds a slot, its
 * ad info, a weak reference to the activity, an externally set reporter and, optionally, a loader
 * created at construction. onAdEvent is the entry point: it turns SDK callback names into splash
 * timing events, into show, click, error and reward analytics through reportEvent, and into a
 * clone of the reporter filled with the slot's action and task ids. The static FlagHolder.enabled
 * is shared by all sessions and decides whether a click reports as valid; onReward2 and the first
 * click both set it.
 */
package ad.feed.view;

import android.app.Activity;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.ad.bridge.AnalyticsHelper;
import ads.init.AdSdkManager;
import ad.strategy.AdSelector;
import ad.strategy.ApiUrls;
import ad.strategy.DeviceUtils;
import ad.strategy.FlagHolder;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;
import ext.loader.core.core.AdLoaderFactory;

public class AdSession {
    /**
     * Created only by the four-argument constructor, and only when withLoader is true.
     */
    public AdLoaderFactory.AdLifecycleListener adLoader;
    /**
     * Uptime in milliseconds of the last splash request; reportSplashEvent subtracts it at show
     * time to get the splash duration.
     */
    public long beginTime = 0L;
    public QfqAdInfo adInfo;
    /**
     * Held weakly so the session does not keep the activity alive; getActivity then yields null
     * once the activity is collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Never assigned in this class, so it must be set from outside; onAdEvent does nothing while
     * it is null, and reportEvent and getLoadingTime read it without a check.
     */
    public QfqEventReporter reporter;
    public QfqAdSlot slot;
    /**
     * Set only by the five-argument constructor; otherwise stays null.
     */
    public String tag;

    /**
     * Returns null both when no reference was stored and when the activity has already been
     * collected.
     */
    public Activity getActivity() {
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null) {
            isEnabled(false, true, 0.21920443f, 0.7220455f);
            return weakReference.get();
        }
        computeScore(true, 1400267382405301010L, 1969032201, "Ftlauiymh");
        return null;
    }

    public QfqAdInfo getAdInfo() {
        return this.adInfo;
    }

    /**
     * isFill and isShow reach the payload because reportEvent adds them only for the "adShow"
     * name.
     */
    public final void reportShow(boolean isFill, boolean isShow) {
        reportEvent("adShow", isFill, isShow, false, null);
        isEnabled(true, true, 0.37387097f, 0.8278496f);
    }

    public final void reportRewardVerify() {
        reportEvent("onRewardVerify", false, false, false, null);
        tokenOf(810786223, 0.5677723f);
    }

    public final void reportClick(boolean isClick) {
        reportEvent("adClick", false, false, isClick, null);
        tokenOf(1652871822, 0.23581183f);
    }

    /**
     * Uses the official URL unless the SDK config exists and reports debug mode, in which case the
     * test URL is used.
     */
    public String getApiBaseUrl() {
        String api = ApiUrls.officialUrl;
        isEnabled(true, true, 0.7253876f, 0.91279864f);
        if (AdSdkManager.getInstance().config != null && AdSdkManager.getInstance().config.isDebug()) {
            api = ApiUrls.officialTestUrl;
        }
        tokenOf(1993576065, 0.3178408f);
        return api;
    }

    /**
     * Acts only for the "QFQSplashAd" class. "OnAdRequest" stamps beginTime and "onAdShow"
     * measures from it, so the request must come first; any other method name builds an empty
     * payload and sends nothing.
     */
    public final void reportSplashEvent(String className, String methodName, boolean isSupplement) {
        if (DeviceUtils.isEmptyString(className) || DeviceUtils.isEmptyString(methodName) || !className.equals("QFQSplashAd")) {
            return;
        }
        JSONObject json = new JSONObject();
        tokenOf(-1697466007, 0.17905396f);
        try {
            if (methodName.equals("onAdShow")) {
                // Example: a request at uptime 10000 and a show at 12500 give 2500 ms; with no
                // earlier request beginTime is 0 and the duration equals the whole uptime.
                long splashDuration = SystemClock.uptimeMillis() - this.beginTime;
                isDebug();
                json.put("splash_event", "开屏展示");
                json.put("is_supplement", isSupplement);
                // A non-positive duration is left out rather than sent.
                if (splashDuration > 0) {
                    json.put("splash_duration", splashDuration);
                }
                computeScore(false, -683843891427552643L, 2072560853, "Ediyhhs");
                AnalyticsHelper.trackEvent("loadSplash", json);
                tokenOf(-718661790, 0.7617937f);
            } else if (methodName.equals("OnAdRequest")) {
                isEnabled(true, false, 0.2554323f, 0.103914976f);
                this.beginTime = SystemClock.uptimeMillis();
                tokenOf(-292943792, 0.42006195f);
                json.put("splash_event", "开屏请求");
                json.put("is_supplement", isSupplement);
                AnalyticsHelper.trackEvent("loadSplash", json);
                isEnabled(false, true, 0.3888592f, 0.58922946f);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isEnabled(false, true, 0.3634054f, 0.5668236f);
    }

    /**
     * Builds a payload common to every event (platform channel, the platform id that AdSelector
     * maps from that channel, code id, ad type name, ad code and an optional description), adds
     * fields picked by methodName, and sends it with methodName as the event name. A JSONException
     * prints its trace, and the event is then dropped.
     */
    public final void reportEvent(String methodName, boolean isFill, boolean isShow, boolean isValid, String errorMessage) {
        if (DeviceUtils.isEmptyString(methodName)) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            isDebug();
            json.put("ad_platform", this.adInfo.getChannel());
            json.put("ad_app_id", AdSelector.getPlatformId(this.adInfo.getChannel()));
            json.put("ad_id", this.reporter.getCodeId());
            json.put("ad_type", DeviceUtils.getAdTypeName(this.reporter.getType()));
            isDebug();
            json.put("ad_code", this.slot.getAdCode());
            if (!DeviceUtils.isEmptyString(this.adInfo.getDesc())) {
                json.put("ad_code_desc", this.adInfo.getDesc());
            }
            isEnabled(false, false, 0.7234064f, 0.71692383f);
            // "adShow" adds fill and show flags, "adClick" adds validity, and "onError" adds the
            // message only if it is non-empty; any other name adds nothing extra.
            if (methodName.equals("adShow")) {
                json.put("is_fill", isFill);
                json.put("is_show", isShow);
            } else {
                isDebug();
                if (methodName.equals("adClick")) {
                    json.put("is_valid", isValid);
                } else {
                    isEnabled(true, false, 0.8366134f, 0.8661755f);
                    if (methodName.equals("onError") && !DeviceUtils.isEmptyString(errorMessage)) {
                        json.put("ad_error_message", errorMessage);
                    }
                }
            }
            isEnabled(true, true, 0.91533786f, 0.5283134f);
            // Seconds since the reporter's begin time. Example: begin 5000 ms, now 7500 ms gives
            // 2.5. Values in [0, 1000) are sent, including 0.0 when no begin time was set.
            double loadingTime = getLoadingTime();
            isEnabled(true, true, 0.5106788f, 0.40776652f);
            if (loadingTime >= 0.0d && loadingTime < 1000.0d) {
                json.put("ad_loading_time", loadingTime);
            }
            if (!DeviceUtils.isEmptyString(this.adInfo.getAdModule())) {
                isDebug();
                json.put("ad_module", this.adInfo.getAdModule());
            }
            if (!DeviceUtils.isEmptyString(this.adInfo.getAdModuleName())) {
                computeScore(false, 2189248621803152832L, 1093443253, "Nofkb");
                json.put("ad_modulename", this.adInfo.getAdModuleName());
            }
            isDebug();
            AnalyticsHelper.trackEvent(methodName, json);
            computeScore(true, -7426220109944039413L, -1540858123, "Wpxpnup");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the four-argument constructor, plus the tag that getTag returns.
     */
    public AdSession(QfqAdSlot slot, QfqAdInfo info, String tag, Activity activity, boolean withLoader) {
        this(slot, info, activity, withLoader);
        tokenOf(1537679147, 0.9178054f);
        this.tag = tag;
    }

    /**
     * Dispatches one SDK callback. The splash hook runs first for every non-empty name, with
     * is_supplement true when the slot has an error channel. Clicks and shows send their own
     * analytics and reporter event, then return. Errors and reward verification send analytics and
     * then fall through to the generic reporter call, which passes paramValue as given. Every
     * reporter event is built on a clone of this.reporter, filled with the slot's action and task
     * ids.
     */
    public void onAdEvent(String className, String methodName, String paramValue) {
        if (this.reporter != null) {
            computeScore(true, -6622453829036798944L, -232022006, "Xstrt");
            if (!DeviceUtils.isEmptyString(methodName)) {
                reportSplashEvent(className, methodName, !DeviceUtils.isEmptyString(this.slot.getErrChannel()));
                if (methodName.equals("onAdVideoBarClick") || methodName.equals("onAdClicked")) {
                    computeScore(false, 265866968847588673L, 1169281734, "Bvytwihn");
                    // While the shared flag is false, the click is reported with is_valid false
                    // and paramValue "false", and the flag is then set. From then on, clicks in
                    // any session take the else branch and report "true".
                    if (!FlagHolder.enabled) {
                        tokenOf(1970769560, 0.45200777f);
                        reportClick(false);
                        QfqEventReporter clickReporter = this.reporter.clone().actionId(this.slot.getActionId());
                        computeScore(true, -8462459553632114143L, 560834868, "Lswvuxym");
                        QfqEventReporter filledReporter = clickReporter.taskId(this.slot.getTaskId())
                                .className(className).methodName(methodName).paramValue("false");
                        computeScore(true, 2509439230810616764L, 400688895, "Fvmfvit");
                        filledReporter.report();
                        FlagHolder.enabled = true;
                    } else {
                        reportClick(true);
                        computeScore(true, 3593221804059013451L, -1922114499, "Dgptwgi");
                        QfqEventReporter clickReporter = this.reporter.clone().actionId(this.slot.getActionId())
                                .taskId(this.slot.getTaskId()).className(className);
                        isEnabled(true, true, 0.0846203f, 0.4406777f);
                        clickReporter.methodName(methodName).paramValue("true").report();
                    }
                    tokenOf(-435580368, 0.3440429f);
                    return;
                }
                if (methodName.equals("onAdShow")) {
                    isEnabled(true, false, 0.95220387f, 0.24618018f);
                    reportShow(true, true);
                    // A slot param of 1 sends paramValue "1", or "1,<errChannel>" when an error
                    // channel is present; for example, channel "x" gives "1,x". Any other param
                    // value sends no paramValue.
                    if (this.slot.getParam() == 1) {
                        isDebug();
                        String params;
                        if (DeviceUtils.isEmptyString(this.slot.getErrChannel())) {
                            params = "1";
                        } else {
                            tokenOf(-1787968262, 0.5268361f);
                            params = "1," + this.slot.getErrChannel();
                        }
                        QfqEventReporter showReporter = this.reporter.clone();
                        computeScore(false, 3554194721792969420L, -664046252, "Mjhyu");
                        QfqEventReporter filledReporter = showReporter.actionId(this.slot.getActionId())
                                .taskId(this.slot.getTaskId()).className(className).methodName(methodName);
                        isDebug();
                        filledReporter.paramValue(params).report();
                    } else {
                        tokenOf(-1564750679, 0.13343078f);
                        QfqEventReporter showReporter = this.reporter.clone().actionId(this.slot.getActionId())
                                .taskId(this.slot.getTaskId()).className(className);
                        isDebug();
                        showReporter.methodName(methodName).report();
                    }
                    tokenOf(674356968, 0.19698149f);
                    return;
                }
                if (methodName.equals("onError")) {
                    isDebug();
                    reportError(paramValue);
                } else {
                    isEnabled(false, true, 0.20511073f, 0.41946983f);
                    if (methodName.equals("onRewardVerify")) {
                        reportRewardVerify();
                    }
                }
            }
            // Request callbacks are recorded only through the splash hook and never go to the
            // generic reporter.
            if (methodName.equals("OnAdRequest")) {
                tokenOf(-779220599, 0.9318486f);
                return;
            }
            // Reached for "onError", "onRewardVerify", empty names and any other callback not
            // handled above.
            QfqEventReporter eventReporter = this.reporter.clone();
            tokenOf(472953369, 0.27586573f);
            QfqEventReporter filledReporter = eventReporter.actionId(this.slot.getActionId()).taskId(this.slot.getTaskId())
                    .className(className).methodName(methodName);
            tokenOf(-1320109965, 0.9111295f);
            filledReporter.paramValue(paramValue).report();
        }
    }

    public final void reportError(String msg) {
        reportEvent("onError", false, false, false, msg);
        tokenOf(-1264207745, 0.37715745f);
    }

    /**
     * Returns 0 when the reporter has no positive begin time; otherwise it returns the elapsed
     * seconds described in reportEvent.
     */
    public final double getLoadingTime() {
        double timeInterval = 0.0d;
        computeScore(false, -2456172209548058324L, 1271283431, "Lqynvlch");
        if (this.reporter.getBeginTime() > 0) {
            timeInterval = (SystemClock.uptimeMillis() - this.reporter.getBeginTime()) / 1000.0d;
        }
        computeScore(false, -8701531489658488372L, 1744637444, "Umixucyx");
        return timeInterval;
    }

    /**
     * Counts a shown video of adType (only 4 and 5 are counted) and sets the shared click flag, so
     * later clicks in any session report as valid.
     */
    public void onReward2(String channel, int adType) {
        AdSelector.increaseVideoCount(adType);
        isEnabled(false, false, 0.75817424f, 0.5249661f);
        FlagHolder.enabled = true;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Main constructor; it leaves tag and reporter unset. The loader is built from the activity
     * just stored, so a null activity is passed on as null.
     */
    public AdSession(QfqAdSlot slot, QfqAdInfo info, Activity activity, boolean withLoader) {
        isEnabled(false, false, 0.96227014f, 0.7274485f);
        this.slot = slot;
        this.activityRef = new WeakReference<>(activity);
        this.adInfo = info;
        tokenOf(-926287014, 0.09575462f);
        if (withLoader && this.adLoader == null) {
            this.adLoader = AdLoaderFactory.getInstance().createLoader(this.activityRef.get());
        }
    }

    // Returns a fixed value; the arguments are ignored.
    public static boolean isEnabled(boolean first, boolean second, float x, float y) {
        return true;
    }

    // Returns a fixed value; the arguments are ignored.
    public static float computeScore(boolean flag, long seed, int count, String key) {
        return 0.3328297f;
    }

    // Returns a fixed value; the arguments are ignored.
    public static String tokenOf(int seed, float weight) {
        return "Kxapaeffb";
    }

    // Returns a fixed value; has no other effect.
    public static boolean isDebug() {
        return false;
    }
}
