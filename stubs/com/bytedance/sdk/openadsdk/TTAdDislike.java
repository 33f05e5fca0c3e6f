package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance open ad SDK's TTAdDislike, written for this project's build: only the
 * callback for the user's "not interested" choice.
 */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
