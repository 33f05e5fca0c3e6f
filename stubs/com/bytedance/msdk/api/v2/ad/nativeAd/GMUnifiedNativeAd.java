package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.Collections;

/**
 * Stand-in for the ByteDance mediation SDK's GMUnifiedNativeAd, written for this project's build: a
 * load answers on the main looper with one placeholder ad, or an error for an empty unit id.
 */
public class GMUnifiedNativeAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String unitId;

    public GMUnifiedNativeAd(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void loadAd(GMAdSlotNative slot, GMNativeAdLoadCallback callback) {
        main.post(() -> {
            if (unitId == null || unitId.isEmpty()) {
                callback.onAdLoadedFail(new AdError(1000, "unit id is empty"));
            } else {
                callback.onAdLoaded(Collections.singletonList(new GMNativeAd(context, unitId)));
            }
        });
    }
}
