package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ByteDance mediation SDK's GMMediationAdSdk, written for this project's build:
 * the config counts as loaded once initialize ran with a config; callbacks registered before that
 * get configLoad() then, later ones at once.
 */
public final class GMMediationAdSdk {
    private static volatile boolean configLoaded;
    private static final List<GMSettingConfigCallback> CALLBACKS = new CopyOnWriteArrayList<>();

    private GMMediationAdSdk() {
    }

    /** A null config (the app passes one when it has no app id) leaves the config unloaded. */
    public static void initialize(Context context, GMAdConfig config) {
        if (config == null) {
            return;
        }
        configLoaded = true;
        for (GMSettingConfigCallback callback : CALLBACKS) {
            CALLBACKS.remove(callback);
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (configLoaded) {
            callback.configLoad();
        } else {
            CALLBACKS.add(callback);
        }
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        CALLBACKS.remove(callback);
    }
}
