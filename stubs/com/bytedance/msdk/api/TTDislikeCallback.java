package com.bytedance.msdk.api;

/**
 * Stand-in for the ByteDance mediation SDK's TTDislikeCallback, written for this project's build.
 * The stand-in's native ads have no dislike control, so it is never called.
 */
public interface TTDislikeCallback {
    void onSelected(int position, String value);

    void onShow();

    void onCancel();

    void onRefuse();
}
