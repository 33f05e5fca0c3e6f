package com.bytedance.sdk.openadsdk;

/** Stand-in for the ByteDance open ad SDK's TTImage, written for this project's build. */
public interface TTImage {
    boolean isValid();

    String getImageUrl();
}
