/*
 * Builder setters drop their values and build() returns an empty option, whereas the SDK's builder
 * keeps each setting.
 */
package com.qq.e.ads.cfg;

/**
 * Stand-in for the Tencent ad SDK's VideoOption, written for this project's build. The options are
 * accepted and not used by the stand-in.
 */
public class VideoOption {
    private VideoOption() {
    }

    public interface AutoPlayPolicy {
        int ALWAYS = 1;
    }

    public interface VideoPlayPolicy {
        int AUTO = 1;
    }

    public interface VideoADContainerRender {
        int SDK = 2;
    }

    public static class Builder {
        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setNeedCoverImage(boolean need) {
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            return this;
        }

        public Builder setEnableDetailPage(boolean enable) {
            return this;
        }

        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
