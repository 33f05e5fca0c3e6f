package com.bytedance.msdk.api.v2.slot;

/**
 * Stand-in for the ByteDance mediation SDK's GMAdSlotGDTOption (Tencent-network options), written
 * for this project's build; it carries nothing.
 */
public class GMAdSlotGDTOption {
    private GMAdSlotGDTOption() {
    }

    public static class Builder {
        public GMAdSlotGDTOption build() {
            return new GMAdSlotGDTOption();
        }
    }
}
