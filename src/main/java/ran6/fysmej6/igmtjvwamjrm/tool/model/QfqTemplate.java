/*
 * Models an app-wide configuration tree. At the top level it keeps strings for app identifiers,
 * message keys and feature switches, plus nested objects for the splash screen, download guides,
 * desktop, lock-screen, power and timed pop-ups, control values, and two bottom navigation
 * layouts. Every type here implements Serializable, so a whole template can be written out at once
 * as long as its lists and maps hold serializable values. Apart from SplashConfig, the nested
 * types are inner classes, each holding a hidden reference to the template that created it.
 * Setters only assign, and nothing checks ranges, nulls or list sizes.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A new instance has every field null. Reading any nested section before its setter has run
 * therefore throws NullPointerException at the call site, not here.
 */
public class QfqTemplate implements Serializable{
    /**
     * 戏趣APPID
     */
    private String xiQuAppID;
    /**
     * 微信APPID
     */
    private String weChatAppID;
    /**
     * 友盟APPKEY
     */
    private String umengAppkey;
    /**
     * 友盟消息密钥
     */
    private String umengMessageSecret;
    /**
     * 是否开启充电提醒
     */
    private String isChargeWarn;
    /**
     * 是否开启wifi提醒
     */
    private String isWifiWarn;
    /**
     * Null until setMasterControl supplies an instance. Because MasterControl is an inner class,
     * that instance has to be created through some QfqTemplate, as in template.new
     * MasterControl().
     */
    private MasterControl masterControl;
    /**
     * Stored by reference, so a caller that edits the Download it passed in also changes what this
     * template reports.
     */
    private Download download;
    /**
     * 底部导航
     */
    private BottomNavigationList bottomNavigationList;
    /**
     * Null until setPowerWarn runs; the getter returns this same object, not a copy.
     */
    private PowerWarn powerWarn;
    /**
     * 用户隐私
     */
    private String requirePrivacyAgreement;
    /**
     * Null until setLockScreen runs; the getter hands out this exact instance.
     */
    private LockScreen lockScreen;
    /**
     * Null until setTimingEject runs; edits made through the returned object are visible to every
     * holder of this template.
     */
    private TimingEject timingEject;
    /**
     * Null until setDesktop runs; like the other sections it is shared by reference.
     */
    private Desktop desktop;
    /**
     * 审核底部导航
     */
    private BottomNavigationList verifyBottomNavigationList;
    /**
     * 开屏配置
     */
    private SplashConfig splashConfig;

    public SplashConfig getSplashConfig() {
        return this.splashConfig;
    }

    /**
     * Accepts null, which makes getSplashConfig return null again.
     */
    public void setSplashConfig(SplashConfig splashConfig) {
        this.splashConfig = splashConfig;
    }

    /**
     * This layout and the one from getVerifyBottomNavigationList are separate objects. Neither
     * getter falls back to the other when its own field is null.
     */
    public BottomNavigationList getBottomNavigationList() {
        return this.bottomNavigationList;
    }

    public Desktop getDesktop() {
        return this.desktop;
    }

    public Download getDownload() {
        return this.download;
    }

    /**
     * The switch is kept as a String, so callers compare text instead of testing a boolean. No
     * particular spelling such as "1" or "true" is enforced here.
     */
    public String getIsChargeWarn() {
        return this.isChargeWarn;
    }

    public String getIsWifiWarn() {
        return this.isWifiWarn;
    }

    public LockScreen getLockScreen() {
        return this.lockScreen;
    }

    public MasterControl getMasterControl() {
        return this.masterControl;
    }

    public PowerWarn getPowerWarn() {
        return this.powerWarn;
    }

    /**
     * Also a String switch; any text, including an empty string or null, is returned exactly as
     * stored.
     */
    public String getRequirePrivacyAgreement() {
        return this.requirePrivacyAgreement;
    }

    public TimingEject getTimingEject() {
        return this.timingEject;
    }

    public String getUmengAppkey() {
        return this.umengAppkey;
    }

    /**
     * Returned exactly as stored; this class applies no masking or encoding to the value.
     */
    public String getUmengMessageSecret() {
        return this.umengMessageSecret;
    }

    /**
     * An independent layout object: setting it leaves the regular bottom navigation untouched, and
     * vice versa.
     */
    public BottomNavigationList getVerifyBottomNavigationList() {
        return this.verifyBottomNavigationList;
    }

    public String getWeChatAppID() {
        return this.weChatAppID;
    }

    public String getXiQuAppID() {
        return this.xiQuAppID;
    }

    /**
     * Keeps the caller's object by reference rather than copying its list or index fields.
     */
    public void setBottomNavigationList(BottomNavigationList bottomNavigationList) {
        this.bottomNavigationList = bottomNavigationList;
    }

    /**
     * Keeps the caller's Desktop as is. That object's hidden outer reference points to whichever
     * template created it, which need not be this one.
     */
    public void setDesktop(Desktop desktop) {
        this.desktop = desktop;
        updateWeight(-1854441705, 668566212, true, -183622341);
    }

    public void setDownload(Download download) {
        this.download = download;
        updateWeight(970553498, 180910126, true, 1792548093);
    }

    // The value is not stored.
    public void setIsWifiWarn(String isWifiWarn) {
        updateWeight(1604563457, -279081637, true, -288662258);
    }

    public void setLockScreen(LockScreen lockScreen) {
        this.lockScreen = lockScreen;
    }

    public void setMasterControl(MasterControl masterControl) {
        this.masterControl = masterControl;
    }

    public void setPowerWarn(PowerWarn powerWarn) {
        this.powerWarn = powerWarn;
        updateWeight(520529369, -1488538301, true, -1127685236);
    }

    public void setRequirePrivacyAgreement(String requirePrivacyAgreement) {
        this.requirePrivacyAgreement = requirePrivacyAgreement;
        updateWeight(-1739666312, -552441565, false, -42253272);
    }

    public void setTimingEject(TimingEject timingEject) {
        this.timingEject = timingEject;
    }

    public void setUmengAppkey(String umengAppkey) {
        this.umengAppkey = umengAppkey;
        updateWeight(-1765724353, 2039249734, false, -605627290);
    }

    public void setUmengMessageSecret(String umengMessageSecret) {
        this.umengMessageSecret = umengMessageSecret;
    }

    public void setVerifyBottomNavigationList(BottomNavigationList verifyBottomNavigationList) {
        this.verifyBottomNavigationList = verifyBottomNavigationList;
        updateScore(0.26571293245472827, "Brckrbpud");
    }

    public void setWeChatAppID(String weChatAppID) {
        this.weChatAppID = weChatAppID;
        updateScore(0.9554743962836627, "Kpswj");
    }

    public void setXiQuAppID(String xiQuAppID) {
        this.xiQuAppID = xiQuAppID;
        updateWeight(-1734982065, -483562806, false, 2138303506);
    }

    // Fixed-value helpers; the results are not used by the accessors.
    public static float updateScore(double value, String text) {
        return 0.4366297F;
    }

    public static float updateWeight(int first, int second, boolean flag, int third) {
        return 0.017066598F;
    }

    // The value is not stored.
    public void setIsChargeWarn(String isChargeWarn) {}


    /**
     * The only static nested class, so it can be built with new QfqTemplate.SplashConfig() without
     * any template. Its two ints stay 0 until set.
     */
    public static class SplashConfig implements Serializable {

        /**
         * 开屏类型
         */
        private int splashType;

        /**
         * 开屏显示位置
         */
        private int splashPosition;

        public static int calcSplashDelay(float value, String text, boolean flag) {
            return 706104765;
        }

        public static void applySplashStyle(int code, double value, float first, float second) {
        }

        public static String defaultSplashName() {
            return "Xupxlslp";
        }

        public int getSplashPosition() {
            return splashPosition;
        }

        public int getSplashType() {
            return splashType;
        }

        public void setSplashPosition(int splashPosition) {
            this.splashPosition = splashPosition;
            defaultSplashName();
        }

        public void setSplashType(int splashType) {
            this.splashType = splashType;
        }
    }

    /**
     * Inner class pairing a package name with a URL. It is the element type of Download's list.
     * With no value-taking constructor, both fields start null and are filled only through the
     * setters.
     */
    public class GuideInfo implements Serializable {
        private String packageName;
        /**
         * Stored as a plain string; nothing here parses it or checks it against packageName.
         */
        private String url;

        public String getPackageName() {
            return this.packageName;
        }

        public String getUrl() {
            return this.url;
        }

        public static double computeGuideRatio(String first, float value, double ratio, String second) {
            return 0.3627491119803854;
        }

        public static double calcGuideDelay(long seed, double value) {
            return 0.5188036003646678;
        }

        public static boolean isGuideEnabled() {
            return false;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            calcGuideDelay(8783159630915349293L, 0.7381180925900295d);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Inner class grouping a switch, three int counters and a list of GuideInfo entries. The list
     * stays null until setList runs. getList hands back the stored list itself, so edits through
     * it change this object.
     */
    public class Download implements Serializable {
        private int autoTime;
        private int ejectCount;
        private int interval;
        /**
         * Elements are GuideInfo inner-class instances, so serializing this list also writes each
         * element's enclosing template.
         */
        private List<GuideInfo> list;
        private boolean onoff;

        public int getAutoTime() {
            return this.autoTime;
        }

        public int getEjectCount() {
            return this.ejectCount;
        }

        public int getInterval() {
            return this.interval;
        }

        public List<GuideInfo> getList() {
            return this.list;
        }

        public boolean isOnoff() {
            return this.onoff;
        }

        public void setAutoTime(int autoTime) {
            this.autoTime = autoTime;
            formatAutoTime(0.7442962844562655, 600503859, 0.5272581F);
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            countDownloadEjects(-5159546462671087290L, false, -1960235350);
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setList(List<GuideInfo> list) {
            this.list = list;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            defaultDownloadTag();
        }

        public static double computeDownloadRatio(long seed, boolean flag, int code, float value) {
            return 0.06204913564550141;
        }

        public static String defaultDownloadTag() {
            return "Nsdgd";
        }

        public static int countDownloadEjects(long seed, boolean flag, int code) {
            return -1412766297;
        }

        public static String formatAutoTime(double value, int code, float weight) {
            return "Kqhxqum";
        }

        public static float estimateDownloadWeight(boolean flag, double value, int code, String text) {
            return 0.11875081F;
        }
    }

    /**
     * Inner class with two boolean switches and two int counters. Every field starts at false or
     * 0, and each setter changes only its own field, so the fields may be set in any order.
     */
    public class Desktop implements Serializable {
        private boolean autoPlay;
        private int ejectCount;
        private int ejectInterval;
        private boolean onoff;

        public int getEjectCount() {
            return this.ejectCount;
        }

        public int getEjectInterval() {
            return this.ejectInterval;
        }

        public boolean isAutoPlay() {
            return this.autoPlay;
        }

        public boolean isOnoff() {
            return this.onoff;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            computePlayRatio("Djocyhdcu", 0.8509217010767062, 0.06505984902227446, 0.03323102F);
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            logEjectCount(1458720935901401753L, 0.44950968F, false);
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
            computeDesktopKey(0.9360584486191436);
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            computeDesktopKey(0.5074057108029795);
        }

        public static String formatDesktopLabel(double value, String text, boolean flag) {
            return "Qvricf";
        }

        public static void logEjectCount(long seed, float value, boolean flag) {
        }

        public static long computeDesktopKey(double value) {
            return 7184069517019078749L;
        }

        public static double computePlayRatio(String text, double first, double second, float weight) {
            return 0.12266772601510922;
        }

        public static int defaultDesktopCode() {
            return 2044804553;
        }
    }

    /**
     * onoff is read through getOnoff, while the two auto flags use is-prefixed getters paired with
     * setters that drop the prefix, as in isAutoAdOn and setAutoAdOn. Bean-style introspection
     * therefore sees the properties autoAdOn, autoPullApp and onoff.
     */
    public class LockScreen implements Serializable {
        private int ejectCount;
        private int interval;
        private boolean isAutoAdOn;
        private boolean isAutoPullApp;
        private boolean onoff;
        /**
         * Any double is stored as given, including negatives, values above 1 and NaN.
         */
        private double videoRatio;

        public int getEjectCount() {
            return this.ejectCount;
        }

        public int getInterval() {
            return this.interval;
        }

        public boolean getOnoff() {
            return this.onoff;
        }

        public double getVideoRatio() {
            return this.videoRatio;
        }

        public boolean isAutoAdOn() {
            return this.isAutoAdOn;
        }

        public boolean isAutoPullApp() {
            return this.isAutoPullApp;
        }

        public void setAutoAdOn(boolean isAutoAdOn) {
            this.isAutoAdOn = isAutoAdOn;
            computeLockRatio("Tilvfk", 0.72113794F, "Qglyeg");
        }

        public void setAutoPullApp(boolean isAutoPullApp) {
            this.isAutoPullApp = isAutoPullApp;
            computeLockRatio("Wawawkrfq", 0.18034959F, "Eqbwu");
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            computeLockCode("Faqrsa", "Mntujxt", 0.060410142F);
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            computeLockCode("Ttlgpqur", "Sypqvpg", 0.9813473F);
        }

        public static double computeLockRatio(String first, float value, String second) {
            return 0.019041395183739263;
        }

        public static int computeLockCode(String first, String second, float value) {
            return -1662171991;
        }
    }

    /**
     * Inner class whose two booleans are read with get-prefixed getters (getAutoPlay, getOnoff)
     * rather than is-prefixed ones. Its two ints and its ratio are accepted without any range
     * check.
     */
    public class PowerWarn implements Serializable {
        private boolean autoPlay;
        private int fallCoefficient;
        private int fallCount;
        private boolean onoff;
        private double videoRatio;

        public boolean getAutoPlay() {
            return this.autoPlay;
        }

        public int getFallCoefficient() {
            return this.fallCoefficient;
        }

        public int getFallCount() {
            return this.fallCount;
        }

        public boolean getOnoff() {
            return this.onoff;
        }

        public double getVideoRatio() {
            return this.videoRatio;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            computePowerCode("Nfjtcgbc");
        }

        public void setFallCoefficient(int fallCoefficient) {
            this.fallCoefficient = fallCoefficient;
            computePowerCode("Pcqmy");
        }

        public void setFallCount(int fallCount) {
            this.fallCount = fallCount;
            computePowerCode("Trynjld");
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            computePowerCode("Lrfex");
        }

        public static int computePowerCode(String text) {
            return 738749293;
        }
    }

    /**
     * Inner class with four boolean switches, two int counters and a double ratio. onoff has two
     * getters, getOnoff and isOnoff, which both read the single field, so callers may use either.
     */
    public class TimingEject implements Serializable {
        private boolean autoPlay;
        private int ejectCount;
        private int ejectInterval;
        /**
         * Exposed as isOffOpen and setOffOpen, so bean-style introspection names the property
         * offOpen; isSplash likewise maps to splash.
         */
        private boolean isOffOpen;
        private boolean isSplash;
        private boolean onoff;
        private double videoRatio;

        public int getEjectCount() {
            return this.ejectCount;
        }

        public int getEjectInterval() {
            return this.ejectInterval;
        }

        /**
         * Returns the same onoff field as isOnoff below; the two can never disagree.
         */
        public boolean getOnoff() {
            return this.onoff;
        }

        public double getVideoRatio() {
            return this.videoRatio;
        }

        public boolean isAutoPlay() {
            return this.autoPlay;
        }

        public boolean isOffOpen() {
            return this.isOffOpen;
        }

        public boolean isOnoff() {
            return this.onoff;
        }

        public boolean isSplash() {
            return this.isSplash;
        }

        public void setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
        }

        public void setEjectCount(int ejectCount) {
            this.ejectCount = ejectCount;
            computeEjectWeight(0.7561122F, 0.5844208483260983, true);
        }

        public void setEjectInterval(int ejectInterval) {
            this.ejectInterval = ejectInterval;
        }

        public void setOffOpen(boolean isOffOpen) {
            this.isOffOpen = isOffOpen;
        }

        public void setOnoff(boolean onoff) {
            this.onoff = onoff;
            combineEjectFlags(-1749425505, -1612054645);
        }

        public void setSplash(boolean isSplash) {
            this.isSplash = isSplash;
            computeEjectCode(true, "Hsmhnm", "Gdfybo");
        }

        public void setVideoRatio(double videoRatio) {
            this.videoRatio = videoRatio;
            computeEjectCode(false, "Iahele", "Edrte");
        }

        public static int computeEjectCode(boolean flag, String first, String second) {
            return 93362963;
        }

        public static void applyEjectDelay(int code, double value, boolean flag) {
        }

        public static void logEjectState(long seed, boolean first, double value, boolean second) {
        }

        public static int combineEjectFlags(int first, int second) {
            return 1515120308;
        }

        public static int computeEjectWeight(float value, double ratio, boolean flag) {
            return -616405257;
        }
    }

    /**
     * Inner class with two int settings and one boolean switch. All three start at 0 or false
     * until their setters run, and none of the setters validates its value.
     */
    public class MasterControl implements Serializable {
        private int freezeExAdMin;
        private int installActiveMin;
        private boolean isManualAdOpen;

        public int getFreezeExAdMin() {
            return this.freezeExAdMin;
        }

        public int getInstallActiveMin() {
            return this.installActiveMin;
        }

        public boolean isManualAdOpen() {
            return this.isManualAdOpen;
        }

        public void setFreezeExAdMin(int freezeExAdMin) {
            this.freezeExAdMin = freezeExAdMin;
            defaultControlCode();
        }

        public void setInstallActiveMin(int installActiveMin) {
            this.installActiveMin = installActiveMin;
            isControlEnabled();
        }

        public void setManualAdOpen(boolean isManualAdOpen) {
            this.isManualAdOpen = isManualAdOpen;
            isControlEnabled();
        }

        public static boolean isControlEnabled() {
            return true;
        }

        public static int defaultControlCode() {
            return -1630084356;
        }
    }

    /**
     * Inner class holding navigation entries as a list of string-keyed maps, plus two default
     * positions. The map values are typed Object, so whatever the caller stores is kept without
     * conversion. Serializing the template then needs those values to be serializable too.
     */
    public class BottomNavigationList implements Serializable {
        private List<Map<String, Object>> list;

        /**
         * Not checked against the list: an index below 0 or at least list.size() is stored and
         * returned as given, so code that indexes list with it needs its own bounds check.
         */
        public int getDefaultIndex() {
            return defaultIndex;
        }

        /**
         * A second default position, kept apart from defaultIndex; setting one never changes the
         * other.
         */
        public int getDefaultIndexV2() {
            return defaultIndexV2;
        }

        public List<Map<String, Object>> getList() {
            return list;
        }

        /**
         * Declared after the getters that read them. Their position in the class body changes
         * nothing: both start at 0.
         */
        private int defaultIndex;
        private int defaultIndexV2;

        public void setDefaultIndex(int defaultIndex) {
            this.defaultIndex = defaultIndex;
        }

        public void setDefaultIndexV2(int defaultIndexV2) {
            this.defaultIndexV2 = defaultIndexV2;
        }

        public static void applyTabOffset(int index, float offset) {
        }

        public static String formatTabLabel(long seed, float value, int code) {
            return "Umdqxfy";
        }

        public static void logTabChange(boolean first, int code, long seed, boolean second) {
        }

        public static int trackTabCount(int code, String text) {
            return 1651370452;
        }

        /**
         * Stores the list reference itself, so later changes to the caller's list show up here.
         * Null is accepted and makes getList return null.
         */
        public void setList(List<Map<String, Object>> list) {
            this.list = list;
            trackTabCount(-280302554, "Wxslyflms");
        }
    }
}
