/*
 * Carries the parameters of one ad request, filled through the nested Builder and read through
 * getters. build() copies the builder's current values into a new slot, so one builder can produce
 * several slots. errChannel and param have no builder method and are only set afterwards through
 * their setters. Most fields have getters but no setter, so they are fixed once built, apart from
 * errChannel, param and the other-splash flag.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

public class QfqAdSlot {

    /**
     * An orientation never passed to the Builder stays 0, which equals VIDEO_ORIENTATION_VERTICAL;
     * the Builder accepts any int and does not compare it with these values.
     */
    public static int VIDEO_ORIENTATION_VERTICAL = 0; //竖向视频
    public static int VIDEO_ORIENTATION_HORIZONTAL = 1;//横向视频

    private String channel;
    private String adCode;
    /**
     * Not copied by build(), so it is null until setErrChannel is called.
     */
    private String errChannel;
    private int adWidth, adHeight;
    private String userId;
    private String actionId;
    private String taskId;
    private int orientation;
    private int interactionType;
    /**
     * 通用 广告点方法
     */
    private int param;

    public int getParam() {
        return param;
    }

    public void setParam(int param) {
        this.param = param;
    }
    /**
     * 标识第三方splash 类型
     */
    private boolean isOtherSplash;

    public boolean isOtherSplash() {
        return isOtherSplash;
    }

    public void setOtherSplash(boolean otherSplash) {
        isOtherSplash = otherSplash;
    }

    public String getActionId() {
        return actionId;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public String getChannel() {
        return channel;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getUserId() {
        return userId;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
    }

    public static class Builder {
        private String channel;
        private String adCode;
        private int adWidth, adHeight;
        private String userId;
        private String actionId;
        private String taskId;
        private int orientation;
        private int interactionType;
        private boolean isOtherSplash;

        public Builder() {

        }


        public Builder actionId(String actionId) {
            this.actionId = actionId;
            return this;
        }

        public Builder adCode(String adCode) {
            this.adCode = adCode;
            return this;
        }

        /**
         * Both sizes are set together and stored as given, with no check for zero or negative
         * values; a builder that never calls this builds a slot of 0 by 0.
         */
        public Builder adViewAcceptedSize(int adWidth, int adHeight) {
            this.adWidth = adWidth;
            this.adHeight = adHeight;
            return this;
        }

        /**
         * Builds a fresh slot on each call from the builder's fields at that moment. For example,
         * building, then calling adCode again and building once more gives two slots with
         * different codes. param stays 0 and errChannel stays null in every result.
         */
        public QfqAdSlot build() {
            QfqAdSlot adSlot = new QfqAdSlot();
            adSlot.adCode = adCode;
            adSlot.adWidth = adWidth;
            adSlot.adHeight = adHeight;
            adSlot.userId = userId;
            adSlot.actionId = actionId;
            adSlot.taskId = taskId;
            adSlot.channel = channel;
            adSlot.orientation = orientation;
            adSlot.interactionType = interactionType;
            adSlot.isOtherSplash = isOtherSplash;
            return adSlot;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder interactionType(int interactionType) {
            this.interactionType = interactionType;
            return this;
        }

        /**
         * second splash
         */
        public Builder isOtherSplash(boolean otherSplash) {
            this.isOtherSplash = otherSplash;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder taskId(String taskId) {
            this.taskId = taskId;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
