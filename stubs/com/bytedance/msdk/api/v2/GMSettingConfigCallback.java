package com.bytedance.msdk.api.v2;

/** Stand-in for the ByteDance mediation SDK's GMSettingConfigCallback, written for this project's build. */
public interface GMSettingConfigCallback {
    void configLoad();
}
