/*
 * Groups the page display settings: status bar flags and color, the toolbar's title, background
 * color and status, and which buttons a page shows. The three parts are inner classes with only
 * getters and setters, except that the status bar keeps its dark and light flags linked. Colors
 * are kept as strings and not parsed here.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

public class QfqPageConfig {

    private QfqStatusbar statusbar;
    private QfqToolbar toolbar;
    private QfqButtonInfo buttonInfo;

    public QfqButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public QfqStatusbar getStatusbar() {
        return statusbar;
    }

    public QfqToolbar getToolbar() {
        return toolbar;
    }

    public void setButtonInfo(QfqButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
    }

    public void setStatusbar(QfqStatusbar statusbar) {
        this.statusbar = statusbar;
    }

    public void setToolbar(QfqToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Inner classes need an enclosing QfqPageConfig, as config.new QfqStatusbar(), and start with
     * all flags false and strings null.
     */
    public class QfqStatusbar {
        private boolean isDark;
        private boolean isPenetrable;
        private boolean isLight;
        private String statusbarColor;

        public String getStatusbarColor() {
            return statusbarColor;
        }

        /**
         * The stored dark flag counts only while light is set. By default isLight is false, so
         * this returns true. After setLight(true) it returns the stored flag, which is false
         * unless setDark(true) was called.
         */
        public boolean isDark() {
            return isLight ? isDark : true;
        }

        public boolean isLight() {
            return isLight;
        }

        public boolean isPenetrable() {
            return isPenetrable;
        }

        /**
         * Turning dark on clears light, while turning it off leaves light as it was; for example,
         * setLight(true) then setDark(false) makes isDark() return false.
         */
        public void setDark(boolean dark) {
            if (dark) isLight = false;
            this.isDark = dark;
        }

        /**
         * Leaves the dark flag alone, so setDark(true) followed by setLight(true) makes both
         * isDark() and isLight() true. The reverse order leaves isLight() false, so the order of
         * the two calls decides the result.
         */
        public void setLight(boolean light) {
            this.isLight = light;
        }

        public void setPenetrable(boolean penetrable) {
            this.isPenetrable = penetrable;
        }

        public void setStatusbarColor(String statusbarColor) {
            this.statusbarColor = statusbarColor;
        }
    }

    public class QfqToolbar {
        private int toolbarStatus;
        private String title;
        private String toolbarBgColor;

        public String getTitle() {
            return title;
        }

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public int getToolbarStatus() {
            return toolbarStatus;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToolbarBgColor(String toolbarBgColor) {
            this.toolbarBgColor = toolbarBgColor;
        }

        public void setToolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
        }
    }

    public class QfqButtonInfo {
        private boolean hasClose;
        private boolean hasRefresh;
        private boolean hasBack;
        private boolean hasInterceptBackBtn;
        private boolean hasPullToRefresh;

        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
        }

        public boolean isHasBack() {
            return hasBack;
        }

        public boolean isHasClose() {
            return hasClose;
        }

        public boolean isHasInterceptBackBtn() {
            return hasInterceptBackBtn;
        }

        public boolean isHasRefresh() {
            return hasRefresh;
        }

        public void setHasBack(boolean hasBack) {
            this.hasBack = hasBack;
        }

        public void setHasClose(boolean hasClose) {
            this.hasClose = hasClose;
        }

        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
        }

        public void setHasPullToRefresh(boolean hasPullToRefresh) {
            this.hasPullToRefresh = hasPullToRefresh;
        }

        public void setHasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
        }
    }
}
