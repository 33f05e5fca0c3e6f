package com.bytedance.msdk.api.v2;

/**
 * Stand-in for the ByteDance mediation SDK's GMPrivacyConfig, written for this project's build: the
 * app overrides the getters it wants to supply.
 */
public class GMPrivacyConfig {
    /** No OAID unless the app supplies one. */
    public String getDevOaid() {
        return null;
    }
}
