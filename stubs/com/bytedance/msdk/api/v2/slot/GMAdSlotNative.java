package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ByteDance mediation SDK's GMAdSlotNative, written for this project's build.
 * The settings are accepted and not used by the stand-in, which always answers with one ad.
 */
public class GMAdSlotNative {
    private GMAdSlotNative() {
    }

    public static class Builder {
        public Builder setAdStyleType(int styleType) {
            return this;
        }

        public Builder setGMAdSlotBaiduOption(GMAdSlotBaiduOption option) {
            return this;
        }

        public Builder setImageAdSize(int widthDp, int heightDp) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public GMAdSlotNative build() {
            return new GMAdSlotNative();
        }
    }
}
