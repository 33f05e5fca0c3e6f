package com.bytedance.msdk.api.v2;

import java.util.Map;

/**
 * Stand-in for the ByteDance mediation SDK's GMConfigUserInfoForSegment, written for this project's
 * build. The values are accepted and not used by the stand-in.
 */
public class GMConfigUserInfoForSegment {
    public void setUserId(String userId) {
    }

    public void setChannel(String channel) {
    }

    public void setCustomInfos(Map<String, String> customInfos) {
    }
}
