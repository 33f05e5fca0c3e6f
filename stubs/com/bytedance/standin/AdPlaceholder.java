package com.bytedance.standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Not part of any ad SDK: the placeholder view that the stand-ins of the ByteDance, Tencent and
 * Kuaishou ad SDKs show for an ad, a blue frame reading "Ad" with an optional corner label
 * ("跳过" skip or "×" close).
 */
public class AdPlaceholder extends FrameLayout {
    /** The corner label; null when there is none. */
    public final TextView corner;

    public AdPlaceholder(Context context, String id, String cornerText) {
        super(context);
        setBackgroundColor(0xFF1976D2);
        setContentDescription(id);
        addView(label(context, "Ad"), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        corner = cornerText == null ? null : label(context, cornerText);
        if (corner != null) {
            addView(corner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /** Puts the placeholder over the activity's content, centred; heightDp 0 fills it. */
    public void showOver(Activity activity, int heightDp) {
        remove();
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT,
                    heightDp == 0 ? LayoutParams.MATCH_PARENT : dp(activity, heightDp), Gravity.CENTER));
        }
    }

    public void remove() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
