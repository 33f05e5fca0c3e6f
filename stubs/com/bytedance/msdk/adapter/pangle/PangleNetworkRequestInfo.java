package com.bytedance.msdk.adapter.pangle;

/**
 * Stand-in for the ByteDance mediation SDK's PangleNetworkRequestInfo (a fallback splash slot),
 * written for this project's build. The stand-in never falls back, so the values are not kept.
 */
public class PangleNetworkRequestInfo {
    public PangleNetworkRequestInfo(String appId, String rit) {
    }
}
