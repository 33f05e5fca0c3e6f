package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ByteDance mediation SDK's GMAdSlotBaiduOption (Baidu-network options), written
 * for this project's build; it carries nothing.
 */
public class GMAdSlotBaiduOption {
    private GMAdSlotBaiduOption() {
    }

    public static class Builder {
        public GMAdSlotBaiduOption build() {
            return new GMAdSlotBaiduOption();
        }
    }
}
