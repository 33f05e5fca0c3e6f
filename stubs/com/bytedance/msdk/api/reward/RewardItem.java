package com.bytedance.msdk.api.reward;

/** Stand-in for the ByteDance mediation SDK's RewardItem, written for this project's build: always verified. */
public class RewardItem {
    public boolean rewardVerify() {
        return true;
    }
}
