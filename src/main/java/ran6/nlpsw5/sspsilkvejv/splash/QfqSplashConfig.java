/*
 * Holds the settings that steer splash ads: the load timeout, the tip texts, the protocol-consent
 * and permission flags, the cache flag, an optional intercept, and the background-return timer.
 * Both constructors set the same defaults: caching, protocol consent and auto-splash after
 * background are on, and the background limit is 30000 ms. The load timeout stays 0, which makes
 * the manager fall back to 15000 ms. QfqSplashManager.loadConfig picks either a stored JSON copy
 * of this class or the instance passed to it. It then reads the timeouts, the cache flag and the
 * intercept from whichever it picked.
 */
package ran6.nlpsw5.sspsilkvejv.splash;

import adsdk.api.base.splash.SplashIntercept;

/**
 * 开屏配置
 */
public class QfqSplashConfig {
    /**
     * 加载开屏超时时间，未设置时默认15秒
     */
    private long loadSplashTimeout;
    /**
     * 加载开屏时的提示
     */
    private String loadSplashTips;
    /**
     * 再次加载开屏时的提示
     */
    private String reloadSplashTips;
    /**
     * 开屏加载失败时的提示
     */
    private String loadSplashErrorTips;
    /**
     * 是否必须同意用户协议后才能显示开屏，默认为true
     */
    private boolean mustAgreeProtocol;
    /**
     * 是否支持切入后台以后，到时间自动开屏
     */
    private boolean supportTimeoutStarted;
    /**
     * 如果用户切入后台以后超过一定的时间，还没有打开app，那么在再次打开app的时候，会自动执行开屏，这个配置就是用来控制这个功能的
     */
    private long maxTimeout;
    /**
     * 是否需要授权
     */
    private boolean needPermission;

    /**
     * 拉取开屏时是否使用缓存
     * 默认为true
     */
    private boolean shouldCache;

    /**
     * Checked by QfqSplashManager.loadConfig. When the chosen config has no intercept, the
     * intercept from the config passed to init is kept.
     */
    private SplashIntercept intercept;

    public SplashIntercept getIntercept() {
        return intercept;
    }

    public void setIntercept(SplashIntercept intercept) {
        this.intercept = intercept;
    }

    /**
     * needPermission is left false and loadSplashTimeout is left 0, so a default instance loads
     * with the manager's 15000 ms timer.
     */
    public QfqSplashConfig() {
        shouldCache = true;
        mustAgreeProtocol = true;
        supportTimeoutStarted = true;
        maxTimeout = 30 * 1000;
    }

    /**
     * Applies the same defaults as the no-argument constructor and also stores the three tips, any
     * of which may be null.
     */
    public QfqSplashConfig(String loadSplashTips, String reloadSplashTips, String loadSplashErrorTips) {
        shouldCache = true;
        mustAgreeProtocol = true;
        supportTimeoutStarted = true;
        maxTimeout = 30 * 1000;
        this.loadSplashTips = loadSplashTips;
        this.reloadSplashTips = reloadSplashTips;
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public String getLoadSplashErrorTips() {
        return loadSplashErrorTips;
    }

    public long getLoadSplashTimeout() {
        return loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return loadSplashTips;
    }

    public long getMaxTimeout() {
        return maxTimeout;
    }

    public String getReloadSplashTips() {
        return reloadSplashTips;
    }

    public boolean isMustAgreeProtocol() {
        return mustAgreeProtocol;
    }

    public boolean isNeedPermission() {
        return needPermission;
    }

    public boolean isShouldCache() {
        return shouldCache;
    }

    public boolean isSupportTimeoutStarted() {
        return supportTimeoutStarted;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    /**
     * A value of zero or less makes loadSplash use 15000 ms. For example, 8000 arms an 8-second
     * timer.
     */
    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    /**
     * In milliseconds, compared against the time spent in the background. With 30000, a return
     * after 31 s triggers a splash and a return after exactly 30 s does not.
     */
    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public void setNeedPermission(boolean needPermission) {
        this.needPermission = needPermission;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    /**
     * Passed straight to the ad loader's show call on every load.
     */
    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /**
     * When false, isTimeout always returns false, so returning from the background never starts a
     * splash.
     */
    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }
}
