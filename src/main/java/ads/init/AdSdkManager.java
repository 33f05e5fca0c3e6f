/*
 * Keeps one shared instance of the ad layer's state. init stores the application and app settings,
 * sets up analytics properties, TTAdSdk and the web engine, marks sdkStarted, then hands over to
 * onPermissionResult. On a granted result that starts the OAID lookup. requestAdConfig, given an
 * OAID, posts the init request, keeps the parsed model and its raw JSON in memory and in MMKV,
 * resets daily ad counts, starts AdSdkInitializer and reports to initCallback. The getters return
 * these stored values and are null until they have been set.
 */
package ads.init;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicBoolean;

import ad.AdEventListener;
import ad.AdInitCallback;
import ad.loader.WebEngineInitializer;
import ad.strategy.AdDailyCounter;
import ad.strategy.AdSelector;
import ad.strategy.DeviceUtils;
import ad.strategy.OaidHelper;
import ads.helper.AppUtil;
import app.ad.bridge.AnalyticsHelper;
import api.ApiClient;
import app.pririrex.util.GsonUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdConfig;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqUser;
import ran6.fysmej6.igmtjvwamjrm.tool.model.req.QfqReqInit;

/**
 * The ad SDK's state: the app's settings, the ad configuration fetched from the backend, the
 * device, the bound user and the signing values. init starts it; once the permission step has
 * passed, it fetches the ad configuration (after the OAID lookup), starts the ad SDKs and tells
 * the init callback.
 */
public class AdSdkManager {
    public static final AdSdkManager INSTANCE = new AdSdkManager();
    /**
     * Static flag read by getAdManager. It is set only after TTAdSdk.init has run in init and is
     * never cleared here.
     */
    public static final AtomicBoolean sdkStarted = new AtomicBoolean(false);

    public AdEventListener config = new AdEventListener();
    /**
     * appInfo starts as the same object as config, and init reassigns both together, so they stay
     * one object unless one is set on its own.
     */
    public AdEventListener appInfo = config;
    public Context context;
    public AdInitCallback initCallback;
    public boolean permissionGranted;
    public QfqAdConfig.AdConfigModel adConfigModel;
    public String adConfigJson;
    public String oaid;
    public QfqUser user;
    public boolean splashEnabled;
    public boolean showAdEnabled;

    public static AdSdkManager getInstance() {
        return INSTANCE;
    }

    public static AtomicBoolean getSdkStartedFlag() {
        return sdkStarted;
    }

    public void init(Application application, AdEventListener config, boolean permissionGranted, AdInitCallback callback) {
        this.context = application;
        this.config = config;
        this.appInfo = config;
        config.versionName = AppUtil.getVersionName(application);
        AnalyticsHelper.initSuperProperties();
        // TTAdSdk is started before the permission result is known, so getAdManager answers even
        // when no configuration is ever fetched.
        TTAdSdk.init(application, new TTAdConfig.Builder().appId(config.getAppId()).appName(config.getAppName())
                .debug(config.isDebug()).build());
        WebEngineInitializer.initX5Environment(application);
        sdkStarted.set(true);
        onPermissionResult(permissionGranted, callback);
    }

    /**
     * Until the permission step has passed nothing is fetched; the callback then hears once the
     * configuration has arrived or failed.
     */
    public void onPermissionResult(boolean granted, AdInitCallback callback) {
        // The callback is stored even when permission is not granted. A later call replaces it,
        // and a denied result never calls notifyInit, so the callback hears nothing until a fetch
        // runs.
        initCallback = callback;
        permissionGranted = granted;
        // context is null before init, so calling this first records the flag but starts no
        // lookup.
        if (granted && context != null) {
            new OaidHelper().load(context);
        }
    }

    public void requestAdConfig(String oaid) {
        this.oaid = oaid;
        AnalyticsHelper.reportSavedProperties(oaid);
        ApiClient.getInstance().postInit(new QfqReqInit(), response -> {
            QfqAdConfig adConfig = GsonUtils.fromJson(response.toString(), QfqAdConfig.class);
            // Three failures are told apart: an unparseable response, a nonzero status, or a
            // missing model. The message falls back from the server's msg to a fixed text when msg
            // is null.
            if (adConfig == null || adConfig.getStatus() != 0 || adConfig.getModel() == null) {
                notifyInit(adConfig == null ? "广告配置解析失败"
                        : adConfig.getMsg() == null ? "广告配置获取失败" : adConfig.getMsg());
                return;
            }
            adConfigModel = adConfig.getModel();
            // The raw "model" object is kept as JSON text beside the parsed model. When it is
            // absent, null is both kept and encoded to MMKV.
            JSONObject model = response.optJSONObject("model");
            adConfigJson = model == null ? null : model.toString();
            MMKV.defaultMMKV().encode("QFQ_AD_INFO_367", adConfigJson);
            // Counters are reset and the second SDK is started before notifyInit(null), so a
            // success callback finds the configuration ready.
            AdDailyCounter.resetAdCounts(adConfigModel);
            AdSdkInitializer.initialize(context, config.getAppName(), AdSelector.getPlatformId("csj_un"), config.isDebug());
            notifyInit(null);
        }, error -> notifyInit(error.getMessage() == null ? String.valueOf(error) : error.getMessage()));
    }

    /**
     * null means success and any string is the failure reason. With no callback stored, the result
     * is dropped.
     */
    private void notifyInit(String failure) {
        if (initCallback == null) {
            return;
        }
        if (failure == null) {
            initCallback.onSuccess();
        } else {
            initCallback.onFailed(failure);
        }
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    public QfqAdConfig.AdConfigModel getAdConfigModel() {
        return adConfigModel;
    }

    public String getAdConfigJson() {
        return adConfigJson;
    }

    public TTAdManager getAdManager() {
        // Returns null until init has set sdkStarted, so TTAdSdk is not asked for its manager
        // before it is initialised.
        return sdkStarted.get() ? TTAdSdk.getAdManager() : null;
    }

    public Context getContext() {
        return context;
    }

    public String getDeviceId() {
        return DeviceUtils.getUniqueId(context);
    }

    public String getOaid() {
        return oaid;
    }

    public String getChannel() {
        return config == null ? null : config.channel;
    }

    public String getAppIdString() {
        return config == null ? null : config.getAppId();
    }

    public String getSdkVersion() {
        return config == null ? null : config.sdkVersion;
    }

    /**
     * The signing key.
     */
    public String getConfigKeyA() {
        // Null when no settings object is held; otherwise the appKey of the settings passed to
        // init.
        return config == null ? null : config.appKey;
    }

    /**
     * getConfigKeyB and getConfigKeyC return the channel and the app id, the same values as
     * getChannel and getAppIdString.
     */
    public String getConfigKeyB() {
        return getChannel();
    }

    public String getConfigKeyC() {
        return getAppIdString();
    }

    public QfqUser getUser() {
        return user;
    }

    public void setUser(QfqUser user) {
        this.user = user;
    }

    public String getUserToken() {
        // Null when no user is bound or the user has no ext object, so callers must handle a
        // missing token.
        return user == null || user.getExt() == null ? null : user.getExt().getToken();
    }

    public void setSplashEnabled(boolean splashEnabled) {
        this.splashEnabled = splashEnabled;
    }

    public void setShowAdEnabled(boolean showAdEnabled) {
        this.showAdEnabled = showAdEnabled;
    }
}
