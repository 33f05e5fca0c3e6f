/*
 * Loads one ABTestConfig and shares it through static state. readCachedConfig returns the
 * in-memory or MMKV copy while its expiry lies in the future. Otherwise loadConfig queues callers
 * in callbacks and lets loading allow only one HTTP fetch at a time. When that fetch ends, every
 * queued callback gets the result, the splash timeout is reapplied, and the queue and flag are
 * reset.
 */
package app.core.main.abtest;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import ran6.nlpsw5.sspsilkvejv.ab.ABTestConfig;
import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashConfig;
import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashManager;

import app.pririrex.util.GsonUtils;

import app.user.center.ServerUrls;
import ads.helper.HttpRequest;

/**
 * PullUpApp 配置管理器
 * 从服务器获取配置并保存到缓存中，缓存有效期 12 小时
 */
public class PullUpConfigManager {
    // 缓存的配置
    public static volatile ABTestConfig config;


    // 所有等待配置加载的回调
    public static final List<ABTestConfigCallback> callbacks = new ArrayList<>();

    // 是否正在加载配置
    public static boolean loading;

    public static void refreshSplashTimeout() {
        applySplashTimeout();
    }

    /**
     * A null callback only triggers a fetch. A callback already queued is not added twice. If a
     * fetch is running, the callback waits and is called from that fetch's onFinish instead of
     * starting another request.
     */
    public static void loadConfig(ABTestConfigCallback callback) {
        ABTestConfig cached = readCachedConfig();
        if (cached != null) {
            if (callback != null) {
                callback.onConfigLoaded(cached);
            }
            return;
        }
        if (callback != null) {
            if (getCallbacks().contains(callback)) return;
            getCallbacks().add(callback);
        }

        if (loading) {
            return;
        }
        setLoading(true);

        HttpRequest.getRequest(ServerUrls.getNbUrl(), "Home/PullUpAppConfigConfig")
                .execute(new HttpRequest.RequestCallback<ABTestConfig>(ABTestConfig.class) {
                    @Override
                    public void onSuccess(ABTestConfig config) {
                        super.onSuccess(config);
                        setConfig(config);
                        persistConfig(getConfig());
                    }

                    @Override
                    public void onFinish(boolean success) {
                        super.onFinish(success);
                        // Falls back to an empty config so queued callbacks get a non-null object
                        // when nothing was fetched. This fallback is not written to MMKV.
                        if (getConfig() == null) {
                            setConfig(new ABTestConfig());
                        }
                        for (ABTestConfigCallback abTestCallback : (List<ABTestConfigCallback>) getCallbacks()) {
                            abTestCallback.onConfigLoaded(getConfig());
                        }
                        refreshSplashTimeout();
                        // The queue is emptied before loading is reset, so the next stale
                        // loadConfig starts with no leftover callbacks and may fire a new request.
                        getCallbacks().clear();
                        setLoading(false);
                    }
                });
    }

    /**
     * Reads the MMKV JSON only when no config is held in memory. A copy counts only while
     * getExpiredAt() is later than now. A stale or missing copy yields null, which loadConfig
     * takes as the signal to fetch.
     */
    public static synchronized ABTestConfig readCachedConfig() {
        ABTestConfig cached = config;
        if (cached == null) {
            cached = GsonUtils.fromJson(
                    MMKV.defaultMMKV().decodeString("PullUpAppConfigConfig"),
                    ABTestConfig.class);
        }
        if (cached != null && cached.getExpiredAt() > System.currentTimeMillis()) {
            config = cached;
            applySplashTimeout();
            return cached;
        }
        return null;
    }

    public static void applySplashTimeout() {
        if (config == null) return;
        QfqSplashConfig splashConfig = QfqSplashManager.getInstance().getSplashConfig();
        if (splashConfig == null) {
            splashConfig = new QfqSplashConfig();
        }
        // The value is multiplied by 1000, so 3 becomes a max timeout of 3000.
        splashConfig.setMaxTimeout(config.getSplash2Time() * 1000);
    }

    public static void persistConfig(ABTestConfig fetchedConfig) {
        saveToCache(fetchedConfig);
    }

    /**
     * 保存配置到缓存，有效期 12 小时
     */
    public static void saveToCache(ABTestConfig config) {
        if (config == null) return;
        // The expiry is set on the static config field. loadConfig passes that same object, so the
        // JSON below includes it. 1000 * 60 * 60 * 12 is 43,200,000 ms, which fits in an int.
        PullUpConfigManager.config.setExpiredAt(System.currentTimeMillis() +  1000 * 60 * 60 * 12);
        String configJson = GsonUtils.toJson(config);
        if (!TextUtils.isEmpty(configJson)) {
            MMKV.defaultMMKV().encode("PullUpAppConfigConfig", configJson);
        }
    }

    public static List getCallbacks() {
        return callbacks;
    }

    public static ABTestConfig getConfig() {
        return config;
    }

    public static ABTestConfig setConfig(ABTestConfig config) {
        PullUpConfigManager.config = config;
        return config;
    }

    public static boolean setLoading(boolean loading) {
        PullUpConfigManager.loading = loading;
        return loading;
    }
}
