package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Collections;

/**
 * Stand-in for the Tencent ad SDK's NativeUnifiedAD, written for this project's build: loadData
 * answers on the main looper with one ad (whatever count is asked), or onNoAD for an empty
 * position id. The video settings are accepted and not used by the stand-in.
 */
public class NativeUnifiedAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setMinVideoDuration(int seconds) {
    }

    public void setMaxVideoDuration(int seconds) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    public void loadData(int count) {
        main.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(1000, "posId is empty"));
            } else {
                listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData(posId)));
            }
        });
    }
}
