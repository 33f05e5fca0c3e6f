package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance open ad SDK's TTAdConfig, written for this project's build. The
 * settings are accepted and not used by the stand-in.
 */
public class TTAdConfig {
    private TTAdConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
