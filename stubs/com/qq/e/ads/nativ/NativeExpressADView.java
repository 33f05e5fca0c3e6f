package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.bytedance.standin.AdPlaceholder;

/**
 * Stand-in for the Tencent ad SDK's NativeExpressADView, written for this project's build: a
 * full-width, 150dp placeholder reading "Ad". render() posts onRenderSuccess, then onADExposure if
 * the view has a parent; a tap reports onADClicked.
 */
public class NativeExpressADView extends AdPlaceholder {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context, posId, null);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 150)));
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        main.post(() -> {
            listener.onRenderSuccess(this);
            if (getParent() != null) {
                listener.onADExposure(this);
            }
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
    }
}
