package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Tencent ad SDK's NativeExpressADView, written for this project's build: a
 * full-width, 150dp placeholder reading "Ad". render() posts onRenderSuccess, then onADExposure if
 * the view has a parent; a tap reports onADClicked.
 */
public class NativeExpressADView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(0xFF1976D2);
        setContentDescription(posId);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (150 * context.getResources().getDisplayMetrics().density)));
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
}
