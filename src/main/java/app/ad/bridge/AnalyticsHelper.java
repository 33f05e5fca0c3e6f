/*
 * Connects the app to the Sensors Data analytics SDK and fills its events with device, app and
 * ad-config attributes. init starts the SDK only in the main process. It then registers fixed
 * super properties computed once at that moment and a dynamic callback that the SDK evaluates for
 * each event. Finally it logs a process-visit event, gated by a timestamp kept in MMKV under
 * QFQ_ACTIVE_TIME. Other entry points set user profile fields once, record the install event, and
 * post device identifiers to the backend through ApiClient. The shared state is the lazily built
 * GMT+8 date format and that stored timestamp.
 */
package app.ad.bridge;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdConfig;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.pririrex.util.GsonUtils;
import ad.strategy.PermissionHelper;
import ad.strategy.DeviceUtils;
import ad.strategy.ScreenUtil;
import ads.init.AdSdkManager;
import api.ApiClient;

/**
 * 神策采集
 */
public class AnalyticsHelper {
    /**
     * Shared yyyy-MM-dd formatter in GMT+8, created on first use by getDateFormat and null until
     * then.
     */
    public static SimpleDateFormat dateFormat;

    /**
     * 当前小时（GMT+8）
     */
    public static int getCurrentHour() {
        int hour = -1;
        try {
            // Whole hours since the epoch in UTC, shifted by 8 and wrapped into 0–23. Example: at
            // 20:00 UTC the hour count is congruent to 20 mod 24, so (20 + 8) % 24 = 4.
            hour = (int) ((System.currentTimeMillis() / 3600000L + 8L) % 24L);
        } catch (Exception e) {
        }
        return hour;
    }

    /**
     * Delegates to readConfigField, so it returns null when the config model is missing or the key
     * is unknown.
     */
    public static String getConfigField(String keyStr) {
        return readConfigField(keyStr);
    }

    /**
     * 初始化神策公共属性
     */
    public static void initSuperProperties() {
        try {
            String imei = DeviceUtils.getDeviceId(AdSdkManager.getInstance().getContext());

            JSONObject properties = new JSONObject();
            properties.put("app_package", AdSdkManager.getInstance().appInfo.getAppPackage());
            properties.put("app_name", AdSdkManager.getInstance().appInfo.getAppName());
            properties.put("app_id", AdSdkManager.getInstance().appInfo.getAppId());
            properties.put("imei", GsonUtils.isBlank(imei) ? "" : imei);
            properties.put("mac", DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext()));
            properties.put("qfq_sv", AdHelper.getAdSdkVersion());
            properties.put("qfq_cv", AdSdkManager.getInstance().appInfo.getVersionName());
            properties.put("cur_channel", AdSdkManager.getInstance().getConfigKeyB());
            // event_date and event_hour are registered once here, so every later event carries the
            // date and hour of initialization rather than of the event itself.
            properties.put("event_date", getEventDate());
            properties.put("event_hour", getCurrentHour());
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报用户属性
     */
    public static void reportUserProfile(boolean isWeixin) {
        try {
            String networkState = DeviceUtils.getNetworkType(AdSdkManager.getInstance().getContext());

            // Wi-Fi counts only when the reported network type is exactly the lowercase string
            // wifi; an empty type yields false.
            boolean isWifi = !DeviceUtils.isEmptyString(networkState) && networkState.equals("wifi");
            JSONObject properties = new JSONObject();
            properties.put("brand", Build.MANUFACTURER);//手机品牌
            properties.put("model", Build.MODEL);//手机型号
            properties.put("os", "android");
            properties.put("osversion", "" + Build.VERSION.SDK_INT);
            properties.put("screen_height", "" + ScreenUtil.getScreenHeight(AdSdkManager.getInstance().getContext()));
            properties.put("screen_width", "" + ScreenUtil.getScreenWidth(AdSdkManager.getInstance().getContext()));
            properties.put("wifi", isWifi);
            String carrier = getCarrier(AdSdkManager.getInstance().getContext());
            properties.put("carrier", carrier);
            properties.put("network_type", networkState);
            properties.put("weixin", isWeixin);

            // profileSetOnce sets these profile fields only where they have not been set before,
            // so repeated calls do not overwrite earlier values.
            SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getEventDate() {
        String dateStr = null;
        try {
            // Formats the current instant in GMT+8; on any exception the result stays null.
            dateStr = getDateFormat().format(System.currentTimeMillis());
        } catch (Exception e) {
        }
        return dateStr;
    }

    /**
     * 读取配置信息
     */
    public static String readConfigField(String fieldStr) {

        // Returns null when no ad config is loaded yet; fieldStr must be non-null because equals
        // is called on it.
        if (AdSdkManager.getInstance().getAdConfigModel() == null) return null;

        QfqAdConfig.AdConfigModel config = AdSdkManager.getInstance().getAdConfigModel();

        if (fieldStr.equals("aid")) {
            return config.getAid();
        } else if (fieldStr.equals("ab_test_groups")) {
            return config.getAb_test_groups();
        } else if (fieldStr.equals("platform_str")) {
            return config.getPlatform_str();
        }
        // Any key other than aid, ab_test_groups and platform_str yields null.
        return null;
    }

    public static void trackEvent(String eventName, JSONObject jsonObject) {
        // Passes the properties straight to the SDK; trackProcessVisit calls this with null to
        // send an event without custom properties.
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject);
    }


    public static SimpleDateFormat getDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        }
        return dateFormat;
    }

    public static void saveActiveTime() {
        // Writes only when the stored time has expired, so repeated calls inside the window keep
        // the first timestamp.
        if (isActiveTimeExpired()) {
            //保存时间
            long activeTimeMillis = System.currentTimeMillis();
            MMKV.defaultMMKV().encode("QFQ_ACTIVE_TIME", activeTimeMillis);
        }
    }

    /**
     * 上报页面打开
     */
    public static void trackAppViewScreen() {
        //调用页面打开采集
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
    }

    public static void registerDynamicProperties() {
        // The SDK calls this callback when it records events, so these values are read fresh each
        // time instead of being fixed at init.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                JSONObject obj = null;
                try {
                    obj = new JSONObject();
                    //上报oaid
                    String oaid = AdSdkManager.getInstance().getOaid();
                    obj.put("oaid", oaid);
                    obj.put("member_id", AdHelper.getCurrentUserId());
                    obj.put("imei2", AdHelper.getDeviceId());
                    obj.put("channel_id", AdSdkManager.getInstance().getChannel());
                    obj.put("activity_channel", AdSdkManager.getInstance().getChannel());
                    long registe_day = AdHelper.getRegisterDays();
                    // A registration-day count of 0 marks the user's first day.
                    boolean is_first_day = registe_day == 0L;
                    // getConfigField may return null, and putting a null value into an org.json
                    // object removes the key, so such fields are simply absent.
                    obj.put("ab_test_groups", AnalyticsHelper.getConfigField("ab_test_groups"));
                    obj.put("aid", AnalyticsHelper.getConfigField("aid"));
                    obj.put("platform_str", AnalyticsHelper.getConfigField("platform_str"));
                    obj.put("registe_day", registe_day);
                    obj.put("is_first_day", is_first_day);
                    // Throws if the ad config model is null; the catch then makes the callback
                    // return null, so no dynamic properties are added for that event.
                    obj.put("activity_platform", AdSdkManager.getInstance().getAdConfigModel().getActivity_platform());
                    obj.put("registe_date", AdHelper.formatRegisterTime("yyyy-MM-dd"));
                    obj.put("registe_time", AdHelper.formatRegisterTime("yyyy-MM-dd HH:mm:ss"));

                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                return obj;
            }
        });
    }

    /**
     * 获取运营商
     */
    public static String getCarrier(Context context) {
        // Returns an empty string when the phone-state permission is missing or the operator
        // lookup throws.
        if (PermissionHelper.hasPhoneStatePermission(context)) {
            try {
                return DeviceUtils.getOperatorName(context);
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * 上报oaid等设备属性
     */
    public static void reportSavedProperties(String oaid) {
        try {
            JSONObject param = new JSONObject();
            param.put("distinctId", SensorsDataAPI.sharedInstance().getDistinctId());
            param.put("mac", DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext()));
            param.put("androidId", DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            param.put("osVersion", "" + Build.VERSION.SDK_INT);
            param.put("oaid", oaid);

            // Posts the identifiers to the SaveSensorsProperties endpoint; a JSONException while
            // building the body skips the post silently.
            ApiClient.getInstance().postJson(null, "SaveSensorsProperties", param, null, null);

        } catch (JSONException e) {
        }
    }

    /**
     * 初始化神策并记录进程激活；没有数据接收地址，事件留在 SDK 本地
     */
    public static void init(Application application) {
        initSensors(application, new SAConfigOptions(""));
        // Runs whether or not initSensors found this to be the main process.
        trackProcessVisit();
    }

    /**
     * 初始化神策
     */
    public static void initSensors(Application application, SAConfigOptions config) {
        if (isMainProcess(application)) {
            // The SDK is started before the property registrations below, since both go through
            // SensorsDataAPI.sharedInstance().
            SensorsDataAPI.startWithConfigOptions(application, config);
            //初始化公共参数
            initSuperProperties();
            registerDynamicProperties();
        }
    }

    /**
     * 是否是主进程
     */
    public static boolean isMainProcess(Application application) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Finds the running-process entry with this pid; the main process is the one whose name
        // equals the package name. If no entry matches, the result is false.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return application.getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

    /**
     * 保存的激活时间 是否过期（超过 6 小时）
     */
    public static boolean isActiveTimeExpired() {
        // MMKV returns 0 for a missing key, so on first run the difference spans the whole epoch
        // time and the check reports expired.
        long activeTimeMillis = MMKV.defaultMMKV().decodeLong("QFQ_ACTIVE_TIME");

        long currentMillis = System.currentTimeMillis();
        // Math.abs also measures a stored time lying in the future, such as after the clock was
        // set back, by its distance.
        long diffSecs = Math.abs((currentMillis - activeTimeMillis) / 1000);
        long diffHours = diffSecs / (60 * 60);
        // Integer division floors the hours, so expiry needs at least 7 full hours: 6 h 59 min is
        // 25140 s, giving 6 and not expired; 7 h gives 7, expired.
        boolean isExpired = diffHours > 6;
        return isExpired;
    }

    /**
     * 记录应用进程激活
     */
    public static void trackProcessVisit() {

        // saveActiveTime repeats this same expiry check, which still holds, so the timestamp is
        // stored before the event is tracked.
        if (isActiveTimeExpired()) {
            saveActiveTime();
            trackEvent("appProcessVisitor", null);
        }
    }

    /**
     * 上报安装事件
     */
    public static void reportInstall() {
        try {
            JSONObject json = new JSONObject();
            json.put("DownloadChannel", AdHelper.getChannel());
            SensorsDataAPI.sharedInstance().trackAppInstall(json);
        } catch (Exception e) {
            // Any exception, including JSON errors, is only printed and the install event is not
            // sent.
            e.printStackTrace();
        }
    }
}
