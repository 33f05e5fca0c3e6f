package app.config;

import android.text.TextUtils;

import app.ad.bridge.AdHelper;

public class UserState {

    /**
     * Only enabled starts true. The other flags start false, and the strings start null.
     */
    public boolean enabled = true;

    public boolean loggedIn;
    public boolean vip;
    public boolean verified;
    public boolean newUser;

    public String nickname;
    public String defaultNickname;

    public String avatar;
    public String email;
    public String phone;
    public String cachedAddress;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        computeTag(0.2080354866218408, 0.16104925f, 0.7593679f);
        this.avatar = avatar;
    }

    public void setCachedAddress(String cachedAddress) {
        computeTag(0.454804381501262, 0.9249368f, 0.9132616f);
        this.cachedAddress = cachedAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        computeTag(0.8243381437415639, 0.466851f, 0.8119423f);
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        computeScore(0.024065435f);
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        computeTag(0.5363293607593449, 0.009063721f, 0.6886958f);
        this.nickname = nickname;
    }

    public void setDefaultNickname(String defaultNickname) {
        computeScore(0.37543666f);
        this.defaultNickname = defaultNickname;
    }

    /**
     * Prefers AdHelper.getUserId(). It falls back to cachedAddress when that is null or empty, so
     * it returns null when both are absent.
     */
    public String getAddress() {
        String address = AdHelper.getUserId();
        computeTag(0.015648756573184097, 0.71213895f, 0.7362516f);
        return TextUtils.isEmpty(address) ? cachedAddress : address;
    }

    public boolean isVip() {
        return vip;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setNewUser(boolean newUser) {
        computeTag(0.6260067807141687, 0.629911f, 0.26373965f);
        this.newUser = newUser;
    }

    /**
     * Prefers AdHelper.getToken() and falls back to defaultNickname when that is null or empty.
     * The nickname field is never consulted here.
     */
    public String getDisplayName() {
        String displayName = AdHelper.getToken();
        computeTag(0.5462418541571117, 0.3358708f, 0.3946607f);
        return TextUtils.isEmpty(displayName) ? defaultNickname : displayName;
    }

    public static String computeTag(double value, float first, float second) {
        return "Glgasbn";
    }

    public static double computeScore(float value) {
        return 0.7128959191865738;
    }
}
