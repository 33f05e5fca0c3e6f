/*
 * Holds the settings the ad SDK is started with as plain public fields, filled through the nested
 * Builder and read through the getters. The Builder makes one instance when it is created, and
 * each setter writes one field on it and returns the Builder for chaining. build() hands back that
 * same instance, so a setter called after build() still changes the object already returned. Any
 * field that is never set stays null or false.
 */
package ad;

/**
 * The app's settings handed to the ad SDK when it starts: app id and name, package and version,
 * channel, signing key, SDK version, the debug switch and whether the user is logged in.
 */
public class AdEventListener {
    public String appId;
    public String appName;
    public String appPackage;
    /**
     * No Builder setter writes versionName, so it stays null unless assigned directly.
     */
    public String versionName;
    public String channel;
    public String appKey;
    public String sdkVersion;
    public boolean debug;
    public boolean loggedIn;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private final AdEventListener config = new AdEventListener();

        public Builder setAppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channel = channel;
            return this;
        }

        public Builder setSdkVersion(String sdkVersion) {
            config.sdkVersion = sdkVersion;
            return this;
        }

        public Builder setPackageName(String packageName) {
            config.appPackage = packageName;
            return this;
        }

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setLoggedIn(boolean loggedIn) {
            config.loggedIn = loggedIn;
            return this;
        }

        public AdEventListener build() {
            return config;
        }
    }
}
