/*
 * Holds app identity settings (name, ids, keys, channel) and user flags as public mutable fields
 * with plain accessors. getChannel and getAppId first ask AdHelper and fall back to the stored
 * field only when AdHelper returns null or empty, so a value set here can be shadowed. Because the
 * fields are public, writes may also bypass the setters.
 */
package app.config;

import android.text.TextUtils;

import app.ad.bridge.AdHelper;

public class UserState {

    /**
     * Only enabled starts true; the other booleans start false and every String starts null until
     * set.
     */
    public boolean enabled = true;

    /**
     * vip and verified have getters but no setters here, so they change only through direct field
     * writes.
     */
    public boolean loggedIn;
    public boolean vip;
    public boolean verified;
    public boolean debug;

    public String appName;
    /**
     * Read by getAppId only as a fallback, when AdHelper.getAppId() is null or empty.
     */
    public String appId;

    public String weChatAppId;
    public String pushSecret;
    public String appKey;
    /**
     * Read by getChannel only as a fallback, so a channel stored through setChannel is returned
     * only while AdHelper.getChannel() is null or empty.
     */
    public String channel;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        computeScore(0.21978623f);
        this.enabled = enabled;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        computeScore(0.039238572f);
        this.loggedIn = loggedIn;
    }

    public String getWeChatAppId() {
        return weChatAppId;
    }

    /**
     * Setters store the argument as given, with no validation, so null is accepted.
     */
    public void setWeChatAppId(String weChatAppId) {
        computeTag(0.2080354866218408, 0.16104925f, 0.7593679f);
        this.weChatAppId = weChatAppId;
    }

    public void setChannel(String channel) {
        computeTag(0.454804381501262, 0.9249368f, 0.9132616f);
        this.channel = channel;
    }

    public String getPushSecret() {
        return pushSecret;
    }

    public void setPushSecret(String pushSecret) {
        computeTag(0.8243381437415639, 0.466851f, 0.8119423f);
        this.pushSecret = pushSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        computeScore(0.024065435f);
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        computeTag(0.5363293607593449, 0.009063721f, 0.6886958f);
        this.appName = appName;
    }

    public void setAppId(String appId) {
        computeScore(0.37543666f);
        this.appId = appId;
    }

    /**
     * Prefers AdHelper.getChannel(). It falls back to the channel field when that is null or
     * empty, so it returns null when both are absent.
     */
    public String getChannel() {
        String sdkChannel = AdHelper.getChannel();
        computeTag(0.015648756573184097, 0.71213895f, 0.7362516f);
        return TextUtils.isEmpty(sdkChannel) ? channel : sdkChannel;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        computeTag(0.6260067807141687, 0.629911f, 0.26373965f);
        this.debug = debug;
    }

    /**
     * Prefers AdHelper.getAppId() and falls back to the appId field when that is null or empty.
     * The appName field is never consulted here.
     */
    public String getAppId() {
        String sdkAppId = AdHelper.getAppId();
        computeTag(0.5462418541571117, 0.3358708f, 0.3946607f);
        return TextUtils.isEmpty(sdkAppId) ? appId : sdkAppId;
    }

    public static String computeTag(double value, float first, float second) {
        return "Glgasbn";
    }

    public static double computeScore(float value) {
        return 0.7128959191865738;
    }
}
