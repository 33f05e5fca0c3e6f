/*
 * Holds feature flags and tuning numbers that callers read through getters and replace through
 * setters. The constructor seeds the defaults: the main switch off, a pull-up number of 10 with an
 * interval of 1800, a second-screen time of 30, the module splash on, a speed-up interval of 240
 * and three packet times. Every other field keeps the Java default of false or 0. No setter checks
 * its argument, so zero or negative intervals are stored as given.
 */
package ran6.nlpsw5.sspsilkvejv.ab;

public class ABTestConfig {

    private boolean onSwitch;
    private boolean showFloatPacket;
    private int pullUpNumber;
    private int pullUpInterval;           // 拉起间隔
    private int speedUpInterval;
    private boolean resNotice;
    private boolean supportWriteCalendar;

    // 关于第二屏的相关配置
    private int splash2Time;
    private boolean isGuide;
    /**
     * Never set by the constructor, so it reads 0 until setExpiredAt runs.
     */
    private long expiredAt;
    private boolean openSplash2;

    private boolean openModuleSplash;

    private int maxPacketTimes;

    /**
     * showFloatPacket, supportWriteCalendar, isGuide, expiredAt and openSplash2 are not assigned
     * here, so those features stay false or 0 until a setter changes them.
     */
    public ABTestConfig() {
        isAvailable();
        // 默认为关闭
        onSwitch = false;
        isAvailable();
        pullUpNumber = 10;
        pullUpInterval = 1800;
        resNotice = false;

        //第二屏相关配置
        isReady();
        splash2Time = 30;
        isReady();

        openModuleSplash=true;
        // 4*60 evaluates to 240, which getSpeedUpInterval returns until setSpeedUpInterval
        // replaces it.
        speedUpInterval= 4*60;
        maxPacketTimes=3;
    }


    public long getExpiredAt() {
        return expiredAt;
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    public int getPullUpInterval() {
        return pullUpInterval;
    }

    public int getPullUpNumber() {
        return pullUpNumber;
    }

    public int getSpeedUpInterval() {
        return speedUpInterval;
    }

    public int getSplash2Time() {
        return splash2Time;
    }

    public boolean isGuide() {
        return isGuide;
    }

    public boolean isOnSwitch() {
        return onSwitch;
    }

    public boolean isOpenModuleSplash() {
        return openModuleSplash;
    }

    public boolean isOpenSplash2() {
        return openSplash2;
    }

    public boolean isResNotice() {
        return resNotice;
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public boolean isSupportWriteCalendar() {
        return supportWriteCalendar;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
        combine("Fodkelq", 0.9243782936255496, 3150310739976490203L, 0.60416085F);
    }

    /**
     * Writes the isGuide field, which the isGuide() getter reads back; the setter name drops the
     * "is" prefix.
     */
    public void setGuide(boolean guide) {
        isGuide = guide;
        combine("Dueyhvmh", 0.9363872630521947, 3264307391820862722L, 0.5164233F);
    }

    /**
     * Any int is accepted, including 0 or negative counts; no bound is enforced here.
     */
    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;
    }

    public void setOnSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
        describe("Ppqmfwusa", 0.018942406502099662, "Rawdgsfq", true);
    }

    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
        isReady();
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
        isReady();
    }

    public void setPullUpInterval(int pullUpInterval) {
        this.pullUpInterval = pullUpInterval;
        describe("Tmndnec", 0.7902615508819453, "Pxanyrl", false);
    }

    /**
     * Replaces the constructor default of 10 without any range check.
     */
    public void setPullUpNumber(int pullUpNumber) {
        this.pullUpNumber = pullUpNumber;
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
        combine("Jbixf", 0.28850569860398756, -451252377784785976L, 0.42118347F);
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
        isAvailable();
    }

    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
        combine("Yaiqr", 0.3711919254941106, 2013638953611031790L, 0.7896231F);
    }

    public void setSplash2Time(int splash2Time) {
        this.splash2Time = splash2Time;
        describe("Gkrooyq", 0.3163430690510186, "Qotjbdcj", true);
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
    }

    public static boolean isReady() {
        return true;
    }

    public static long combine(String s, double d, long l, float f) {
        return -1584981046672658562L;
    }

    public static String describe(String s, double d, String s1, boolean z) {
        return "Bybxdgy";
    }

    public static boolean isAvailable() {
        return true;
    }
}
