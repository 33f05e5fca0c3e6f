package com.qq.e.ads.nativ;

/**
 * Stand-in for the Tencent ad SDK's ADSize, written for this project's build. The stand-in's
 * template views are always full width and 150dp high, so the size is not kept.
 */
public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
