package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou ad SDK's SdkConfig, written for this project's build. The settings are
 * accepted and not used by the stand-in.
 */
public class SdkConfig {
    private SdkConfig() {
    }

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
