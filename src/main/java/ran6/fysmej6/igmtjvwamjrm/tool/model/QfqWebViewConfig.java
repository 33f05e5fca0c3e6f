/*
 * Describes how a web screen is shown: url, title, refresh, back, close and back-intercept
 * buttons, toolbar status, status-bar colour and orientation. Instances come from Builder.build or
 * from a Parcel through CREATOR, and the class has no setters, so values are fixed once created.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * toPageConfig turns the values into a QfqPageConfig. The static setupLayout and recordTiming
 * calls scattered through these methods return constants and touch no fields.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QfqWebViewConfig implements Parcelable {

    /**
     * Only Builder.build calls this, and build overwrites every false and 0 default set here right
     * after.
     */
    private QfqWebViewConfig() {

        setupLayout(true, -4259515240011910444L, 960910142, -5277252820272753334L);
        hasRefresh = false;

        hasBack = false;

        hasClose = false;
        hasInterceptBackBtn = false;

        setupLayout(true, 2630342283346839186L, 1594248392, -926551071185301604L);
        toolbarStatus = 0;
    }

    /**
     * Each setter stores its value and returns this for chaining. Anything not set keeps its
     * default: false for the four buttons and 0 for toolbarStatus from the constructor, null for
     * url, title and statusBarColor, and 0 for orientation.
     */
    public static class Builder {

        private String url;
        private String title;
        private boolean hasRefresh;
        private boolean hasBack;
        private boolean hasClose;
        private boolean hasInterceptBackBtn;
        private int toolbarStatus;
        private String statusBarColor;
        private int orientation;

        public Builder() {

            updateFlags(true, 6483463974782790074L, -3693103088847352705L);
            hasRefresh = false;

            hasBack = false;
            hasClose = false;
            hasInterceptBackBtn = false;

            setDefaultColor(-2044336634, 0.15915844448282246, 0.7186720678399254);
            toolbarStatus = 0;
        }

        /**
         * Copies every builder field into a fresh instance, so setter calls made afterwards do not
         * alter configs already built, and one builder can produce several. For example, new
         * Builder().title("A").toolbarStatus(1).build() gives a config with title A, toolbarStatus
         * 1, all button flags false and url null.
         */
        public QfqWebViewConfig build() {

            QfqWebViewConfig qfqWebViewConfig = new QfqWebViewConfig();
            syncFlag(true, "Rqrphi", false, 7946592205965883013L);
            qfqWebViewConfig.url = url;
            qfqWebViewConfig.hasBack = hasBack;
            qfqWebViewConfig.hasClose = hasClose;
            qfqWebViewConfig.hasInterceptBackBtn = hasInterceptBackBtn;

            formatUrl(0.18568147845745586, -754380384059565454L, "Elocdwmkt");
            qfqWebViewConfig.hasRefresh = hasRefresh;
            qfqWebViewConfig.toolbarStatus = toolbarStatus;

            qfqWebViewConfig.statusBarColor = statusBarColor;
            qfqWebViewConfig.title = title;

            syncFlag(true, "Hcrios", false, 6927223446738880116L);
            qfqWebViewConfig.orientation = orientation;

            return qfqWebViewConfig;
        }

        public Builder hasBack(boolean val) {
            hasBack = val;
            return this;
        }

        public Builder hasClose(boolean val) {
            hasClose = val;
            updateFlags(true, -8778777985852258430L, 2918047283647708711L);
            return this;
        }

        public Builder hasInterceptBackBtn(boolean val) {
            hasInterceptBackBtn = val;
            formatUrl(0.8250078744246152, -6585160989858675834L, "Aemrv");
            return this;
        }

        public Builder hasRefresh(boolean val) {
            hasRefresh = val;
            return this;
        }

        public Builder orientation(int val) {
            orientation = val;
            formatUrl(0.38901738856076484, 7888620232815270549L, "Rqipebsln");
            return this;
        }

        /**
         * Stored unchecked as a string. toPageConfig uses it as the toolbar background when
         * toolbarStatus is nonzero and as the status-bar colour otherwise.
         */
        public Builder statusBarColor(String val) {
            statusBarColor = val;
            return this;
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        /**
         * Zero selects the status-bar branch of toPageConfig. Any other value selects the toolbar
         * branch and is passed on unchanged.
         */
        public Builder toolbarStatus(int val) {
            toolbarStatus = val;
            syncFlag(false, "Ukgvdau", false, -6899448104780897623L);
            return this;
        }

        public Builder url(String val) {
            url = val;
            formatUrl(0.610517282201354, -6354193269957914917L, "Xowhtiye");
            return this;
        }

        public static long syncFlag(boolean has, String condition, boolean hasId, long time) {
            return -1667477557190401453L;
        }

        public static String formatUrl(double x, long y, String name) {
            return "Xrknkngtm";
        }

        public static float setDefaultColor(int x, double y, double z) {
            return 0.77540845F;
        }

        public static double updateFlags(boolean hasOck, long lo, long off) {
            return 0.24730055082048208;
        }

        public static float computeRatio(boolean val1, long val2, int val3, String key) {
            return 0.66703045F;
        }
    }

    /**
     * The same settings as the QfqPageConfig the web screens apply: a toolbar with the title on
     * statusBarColor when toolbarStatus is set (otherwise a status bar of that colour), and the
     * buttons.
     */
    public QfqPageConfig toPageConfig() {
        QfqPageConfig config = new QfqPageConfig();
        // Example: toolbarStatus 2 gives a toolbar with status 2, the title and statusBarColor as
        // its background, and setStatusbar is never called. toolbarStatus 0 sets only the status
        // bar, so the title is not carried over. url and orientation are never copied into the
        // page config.
        if (toolbarStatus != 0) {
            // QfqToolbar, QfqStatusbar and QfqButtonInfo are inner classes of QfqPageConfig, so
            // each is created through the config instance it is attached to.
            QfqPageConfig.QfqToolbar toolbar = config.new QfqToolbar();
            toolbar.setToolbarStatus(toolbarStatus);
            toolbar.setTitle(title);
            toolbar.setToolbarBgColor(statusBarColor);
            config.setToolbar(toolbar);
        } else {
            QfqPageConfig.QfqStatusbar statusbar = config.new QfqStatusbar();
            statusbar.setStatusbarColor(statusBarColor);
            config.setStatusbar(statusbar);
        }
        QfqPageConfig.QfqButtonInfo buttonInfo = config.new QfqButtonInfo();
        buttonInfo.setHasBack(hasBack);
        buttonInfo.setHasClose(hasClose);
        buttonInfo.setHasRefresh(hasRefresh);
        buttonInfo.setHasInterceptBackBtn(hasInterceptBackBtn);
        config.setButtonInfo(buttonInfo);
        return config;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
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

    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public int getOrientation() {
        return orientation;
    }

    private String url;
    private String title;
    private boolean hasRefresh;
    private boolean hasBack;
    private boolean hasClose;
    private boolean hasInterceptBackBtn; // 是否拦截按键
    private int toolbarStatus;
    private String statusBarColor;
    private int orientation;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes url, title, orientation, the four button flags as one byte each (1 for true, 0 for
     * false), toolbarStatus and then statusBarColor. The Parcel constructor reads them back in
     * exactly this order, so adding, removing or reordering a field must be done on both sides, or
     * every later value is misread.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        recordTiming(0.61858475F, -246889417, 5327404377431966424L, -9043471177167134165L);
        dest.writeString(this.title);
        dest.writeInt(this.orientation);
        dest.writeByte(this.hasRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasBack ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasClose ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasInterceptBackBtn ? (byte) 1 : (byte) 0);
        recordTiming(0.26664567F, -1261964152, -1613588474672067738L, -8546911769465163077L);
        dest.writeInt(this.toolbarStatus);

        // always written so that the reading constructor stays in step
        dest.writeString(this.statusBarColor);
        setupLayout(true, -2372237599726203661L, -871896115, 7379678294405577738L);
    }

    /**
     * Public so CREATOR can rebuild a config from a Parcel. The reads that follow replace every
     * default assigned first.
     */
    public QfqWebViewConfig(Parcel in) {
        setupLayout(false, -2997469326417526106L, -1882181349, -4282613643435685170L);

        hasRefresh = false;
        hasBack = false;
        hasClose = false;
        hasInterceptBackBtn = false;

        recordTiming(0.4167853F, 841285145, 6664526749920744098L, 873527277610766606L);
        toolbarStatus = 0;
        setupLayout(true, -554507325561281226L, 1243284679, -1890598973297052508L);

        this.url = in.readString();
        this.title = in.readString();
        orientation = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.hasRefresh = in.readByte() != 0;

        recordTiming(0.7157222F, 1818720296, 3492977726285440607L, 2748127424286173444L);
        this.hasBack = in.readByte() != 0;
        this.hasClose = in.readByte() != 0;
        this.hasInterceptBackBtn = in.readByte() != 0;
        this.toolbarStatus = in.readInt();

        recordTiming(0.70455986F, -435897296, 7460064758445219890L, -2914756021599994182L);
        this.statusBarColor = in.readString();
    }

    public static double setupLayout(boolean condition, long offset, int mode, long flags) {
        return 0.6925166264276941;
    }

    public static long recordTiming(float delay, int interval, long x, long y) {
        return -71495474031350434L;
    }

    /**
     * Android uses this field to unparcel configs. createFromParcel hands the Parcel to the
     * reading constructor, and newArray returns an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<QfqWebViewConfig> CREATOR = new Parcelable.Creator<QfqWebViewConfig>() {
        @Override
        public QfqWebViewConfig createFromParcel(Parcel source) {
            return new QfqWebViewConfig(source);
        }

        @Override
        public QfqWebViewConfig[] newArray(int size) {
            return new QfqWebViewConfig[size];
        }

        public static float getDefaultAlpha() {
            return 0.91609544F;
        }

        public static void applyStyle(float alpha, boolean bold, String color, int size) {
        }

        public static double computeWeight(boolean hasPh, float v1, float v2) {
            return 0.3674012689964675;
        }
    };
}
