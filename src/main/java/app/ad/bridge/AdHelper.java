/*
 * Static helpers that the app calls for ad features. Most methods pass straight through to
 * PopJumper, AdSdkManager, AdSelector, DeviceUtils or CutoutCompat. The getters that depend on
 * config read AdSdkManager's current config model and return 0 or null when no model is loaded.
 * The turn counters fall back to integers saved in ConfigStore when the model gives 0.
 * getRegisterDays builds on getDaysSince, and startInstallAd wraps an install callback so that a
 * successful install is reported before the caller is told.
 */
package app.ad.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.dialog.QfqCsjAdDialogActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdConfig;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

import ad.strategy.AdSelector;
import ad.strategy.ConfigStore;
import ad.strategy.DeviceUtils;
import ad.strategy.PopJumper;
import app.pririrex.util.GsonUtils;
import ad.feed.view.AdSessionManager;
import ads.init.AdSdkManager;
import ad.SessionController;
import app.analytics.params.CommonParams;
import app.cutout.CutoutCompat;
import ad.callback.InstallCallback;

/**
 * 广告辅助类
 */
public class AdHelper {

    /**
     * Despite its name, this reads PopJumper.canShowManualAd, which is the flag that
     * setManualAdEnabled changes; isAdSwitchAvailable below is the one that reads
     * PopJumper.isAdEnabled.
     */
    public static boolean isAdEnabled() {
        return PopJumper.canShowManualAd();
    }

    public static boolean setManualAdEnabled(boolean enabled) {
        return PopJumper.setManualAd(enabled);
    }

    public static boolean isAdSwitchAvailable() {
        return PopJumper.isAdEnabled();
    }

    public static void openWebViewByType(int openType, String preUrl, String webPageInfo, Activity activity) {
        PopJumper.openWebViewByType(openType, preUrl, webPageInfo, activity);
        logStep(true, 0.7453812f, 0.48936281730899867d);
    }

    public static void openPopByType(int popWindowType, String fromUrl, Activity activity, String popWindowInfo) {
        PopJumper.openPopByType(popWindowType, fromUrl, activity, popWindowInfo);
        markStep();
    }

    public static void downloadApk(Activity activity, String webPageUrl, String apkName, String packageName, String actionInfo) {
        PopJumper.downloadApk(activity, webPageUrl, apkName, packageName, actionInfo);
    }

    /**
     * Starts QfqCsjAdDialogActivity from the given activity, passing the type under the extra key
     * "type" and the app id under "code".
     */
    public static void showCsjDialog(Activity act, int type, String appId) {
        Intent intent = new Intent();
        logStep(true, 0.87121326f, 0.617013790834023d);
        intent.putExtra("type", type);
        intent.putExtra("code", appId);
        intent.setClass(act, QfqCsjAdDialogActivity.class);
        act.startActivity(intent);
        logStep(true, 0.3121292f, 0.7556449572290507d);
    }

    public static String getAdSdkVersion() {
        return AdSdkManager.getInstance().getSdkVersion();
    }

    public static String getCurrentUserId() {
        return PopJumper.getCurrentModelId();
    }

    public static String getAppId() {
        return AdSdkManager.getInstance().getAppIdString();
    }

    public static String getDeviceId() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    public static String getUserToken() {
        return PopJumper.getToken();
    }

    public static boolean isDebugMode() {
        return false;
    }

    /**
     * 获取注册天数
     */
    public static int getRegisterDays() {
        // The day count comes from the register time in the config model, measured from local
        // midnight by getDaysSince, then narrowed from long to int; with no config model the
        // result is 0.
        long value;
        isDebugMode();
        QfqAdConfig.AdConfigModel configModel = AdSdkManager.getInstance().getAdConfigModel();
        if (configModel != null) {
            long dayDiff = getDaysSince(AdSdkManager.getInstance().getAdConfigModel().getRegister_time());
            isDebugMode();
            // getDaysSince never returns a negative number, so this branch runs when it gives 0.
            // For example, a user who registered at 08:00 today is checked at 20:00, which is less
            // than one full day since midnight, so the config model's day value is used instead.
            if (dayDiff <= 0) {
                dayDiff = (long) AdSdkManager.getInstance().getAdConfigModel().getDay();
            }
            value = dayDiff;
        } else {
            value = 0;
        }
        int result = (int) value;
        isDebugMode();
        return result;
    }

    /**
     * 注册时间格式化
     */
    public static String formatRegisterTime(String timeFormat) {
        // Stays null when no config model is loaded, so callers must handle a null result.
        String formattedTime = null;

        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            isDebugMode();
            long registerTime = AdSdkManager.getInstance().getAdConfigModel().getRegister_time();
            Date date = new Date(registerTime);
            isDebugMode();
            // The caller supplies the pattern, so an invalid pattern makes this constructor throw
            // instead of returning. The time is formatted in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);

            formattedTime = sdf.format(date);
        } else {
            markStep();
        }
        return formattedTime;
    }

    /**
     * 广告次数
     */
    public static int getAdTurnCount() {
        int adTurn;
        markStep();
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            adTurn = AdSdkManager.getInstance().getAdConfigModel().getAdTurn();
        } else {
            adTurn = 0;
        }
        logStep(true, 0.39690292f, 0.45303741325908065d);
        // A 0 here means either that no config model is loaded or that the model's value is 0. In
        // both cases the value saved under "qfq_ad_turn" is used, and if nothing is saved the
        // result stays 0.
        if (adTurn == 0) {
            adTurn = ConfigStore.getInt(AdSdkManager.getInstance().getContext(), "qfq_ad_turn", 0);
        }
        return adTurn;
    }

    public static void sendWebMessage(String key, String json) {
        PopJumper.sendWebMessage(key, json);
        markStep();
    }

    public static void setStatusBar(Activity context, boolean isFullScreen, String color, boolean isDarkMode) {
        DeviceUtils.setStatusBar(context, isFullScreen, color, isDarkMode);
        isDebugMode();
    }

    public static String getChannel() {
        return AdSdkManager.getInstance().getChannel();
    }

    public static void closeNotificationPopWindow(String keyValue) {
        PopJumper.closeNotificationPopWindow2(keyValue);
        isDebugMode();
    }

    public static int getDailyVideoCount(int adType) {
        return AdSelector.getDailyVideoCount(adType);
    }

    public static SessionController createAdFactory() {
        return new AdSessionManager();
    }

    /**
     * Both inset helpers query CutoutCompat on the activity's current window, so the window must
     * already exist when they are called.
     */
    public static int getWindowInset(Activity activity) {
        int cutoutHeight;
        cutoutHeight = CutoutCompat.getInstance().getCutoutHeight(activity.getWindow());
        return cutoutHeight;
    }

    public static int getDisplayCutout(Activity activity) {
        return CutoutCompat.getInstance().getSafeInsetTop(activity.getWindow());
    }

    public static int getExAdTurn2() {
        int exAdTurn = 0;
        isDebugMode();
        // Unlike the other turn getters, this one has no ConfigStore fallback: a missing config
        // model simply gives 0.
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            exAdTurn = AdSdkManager.getInstance().getAdConfigModel().getExAdTurn();
        }
        isDebugMode();
        return exAdTurn;
    }

    public static boolean hasNotch(Activity activity) {
        return CutoutCompat.getInstance().hasCutout(activity.getWindow());
    }

    /**
     * Counts the whole days from local midnight on the registration day until now. Formatting to
     * yyyy-MM-dd and parsing back drops the time of day in the default time zone.
     */
    public static long getDaysSince(long registrationTimestamp) {
        isDebugMode();

        // 将时间戳转为 Date 对象
        Date registrationDate = new Date(registrationTimestamp);
        logStep(false, 0.14264405f, 0.8855449586664973d);
        // 格式化为 yyyy-MM-dd 的日期字符串
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf.format(registrationDate);
        markStep();

        long dayDiff = 0;
        long registrationTimestampAtZero = 0;
        // The parse reads back text that the same formatter just produced. If it did fail, the
        // midnight value would stay 0 and the method would return 0.
        try {
            // 将日期字符串解析为 Date 对象
            Date parsedDate = sdf.parse(formattedDate);
            logStep(false, 0.9448455f, 0.10068514701867903d);
            // 获取该日零点的时间戳
            registrationTimestampAtZero = parsedDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A midnight at or before the epoch, such as timestamp 0 in a zone ahead of UTC, also
        // leads to a result of 0.
        if (registrationTimestampAtZero > 0) {
            markStep();
            // 计算当前时间和注册时间的时间差（单位：秒）
            long currentTime = System.currentTimeMillis();  // 获取当前时间的时间戳

            // Math.abs means a registration time in the future also gives a positive count. Worked
            // example: midnight on day D, and now is D+2 at 09:00, which is 205200 seconds; 205200
            // / 86400 = 2.
            long timeDifferenceInSeconds = Math.abs((currentTime - registrationTimestampAtZero) / 1000);

            // 计算注册天数（单位：天），即时间差除以每天的秒数（86400）
            dayDiff = timeDifferenceInSeconds / (24 * 60 * 60);
        }
        logStep(false, 0.10045284f, 0.4496034855469715d);
        return dayDiff;
    }

    public static String getCachedAdInfo() {
        String result = null;
        try {
            result = AdSdkManager.getInstance().getAdConfigJson();
            markStep();
            // The in-memory config JSON is preferred; the copy stored in the default MMKV instance
            // is read only when that JSON is null or empty. Any exception along the way makes the
            // method return null.
            if (TextUtils.isEmpty(result)) {
                result = MMKV.defaultMMKV().decodeString("QFQ_AD_INFO_367");
            }
            isDebugMode();
        } catch (Exception e) {
            markStep();
            return null;
        }

        return result;
    }

    /**
     * Same order of lookup as getAdTurnCount, but using the config model's turn value and the
     * "qfq_turn" key; CashAdApiImpl.isTurnAvailable repeats this lookup.
     */
    public static int getTurn2() {
        int turn;
        markStep();
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            turn = AdSdkManager.getInstance().getAdConfigModel().getTurn();
        } else {
            turn = 0;
        }
        logStep(false, 0.19668376f, 0.9792961124287046d);
        if (turn == 0) {
            turn = ConfigStore.getInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        logStep(false, 0.90566593f, 0.7011104160099962d);
        return turn;
    }

    /**
     * Only the name argument is passed to the PackageManager lookup.
     */
    public static boolean isPackageInstalled(Activity act, String name, String packageName) {
        PackageInfo packageInfo = null;
        try {
            logStep(true, 0.7486683f, 0.31281559758711075d);
            packageInfo = act.getPackageManager().getPackageInfo(name, 0);

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        logStep(true, 0.32950622f, 0.038364994589115464d);
        // A lookup that fails, for example when the package is not installed, is caught and leaves
        // packageInfo null, so the method returns false.
        return packageInfo != null;
    }

    public static void startInstallAd(Context context, CommonParams commonParams, InstallCallback callback) {
        // If the params are null or the name, value or id is blank, the method returns without
        // starting an install, and the caller's callback is never invoked.
        if(commonParams == null ||
                GsonUtils.isBlank(commonParams.adName) ||
                GsonUtils.isBlank(commonParams.adValue) ||
                GsonUtils.isBlank(commonParams.adId) ){
            logStep(false, 0.05863124f, 0.6673440834456429d);
            return;
        }
        // The wrapper callback reports the install event before forwarding the result code, so the
        // report happens even when the caller passes a null callback.
        DeviceUtils.installApk(context, commonParams.adValue,  new InstallCallback(){

            @Override
            public void onResult(int resultCode) {
                // Only result code 1 counts as installed. The reported param value joins adValue,
                // adId and adName with commas, in that order.
                if(resultCode == 1){
                    QfqEventReporter.create().clone().className("QFQRewardVideoAd").methodName("onInstalled").platform("csj").paramValue(String.format("%s,%s,%s", commonParams.adValue, commonParams.adId, commonParams.adName)).report();
                }
                if(callback != null) {
                    callback.onResult(resultCode);
                }
            }
        });
        markStep();
    }

    public static void logStep(boolean flag, float value, double ratio) {
    }

    public static void logPair(String first, String second) {
    }

    public static void markStep() {
    }

}
