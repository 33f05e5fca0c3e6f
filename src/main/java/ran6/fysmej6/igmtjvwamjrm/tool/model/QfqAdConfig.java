/*
 * Holds an ad configuration as plain mutable beans. QfqAdConfig exposes one AdConfigModel, which
 * holds lists of PlatformBean, PositionBean and PriorityBean, two UnitedEnable blocks and a
 * QfqTemplate. Each PositionBean can also hold its own PriorityBean and an Originalities. Every
 * nested type is an inner (non-static) class, so each instance must be created through an
 * enclosing QfqAdConfig. Setters store their argument as given, with no validation or copying.
 * Many then call a static helper of the same class that reads no field and whose result is
 * discarded, so setters may be called in any order.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Root of the config tree. Its only instance state is model, and each nested bean type below is an
 * inner class bound to an instance of it, for example new QfqAdConfig().new AdConfigModel().
 */
public class QfqAdConfig extends QfqBaseInfo {

    /**
     * No method in this class assigns this field, so getModel returns null, the field's default,
     * until it is filled.
     */
    private AdConfigModel model;

    public AdConfigModel getModel() {
        return model;
    }

    /**
     * Returns the same string literal for any d and i. Neither argument is read, so the result
     * tells nothing about the inputs.
     */
    public static String formatConfigLabel(double d, int i) {
        return "Ahxesvog";
    }

    /**
     * Returns true for every z, true or false, so a caller that branches on it always takes the
     * valid branch.
     */
    public static boolean isConfigValid(boolean z) {
        return true;
    }

    /**
     * Ignores jsonObject, builds nothing and returns null. Callers must check for null before
     * using the result, and model is left as it was.
     */
    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }


    /**
     * Pairs an int value with an int style for each of seven keys: to, csj, ow, ks, dk, gdt and
     * official. Being an inner class, it can only be built from an enclosing QfqAdConfig instance.
     */
    public class Originalities {
        public int getCsj() {
            return csj;
        }

        public int getCsjStyle() {
            return csjStyle;
        }

        public int getDk() {
            return dk;
        }

        public int getDkStyle() {
            return dkStyle;
        }

        public int getGdt() {
            return gdt;
        }

        public int getGdtStyle() {
            return gdtStyle;
        }

        public int getKs() {
            return ks;
        }

        public int getKsStyle() {
            return ksStyle;
        }

        public int getOfficial() {
            return official;
        }

        public int getOfficialStyle() {
            return officialStyle;
        }

        public int getOw() {
            return ow;
        }

        public int getOwStyle() {
            return owStyle;
        }

        public int getTo() {
            return to;
        }

        public int getToStyle() {
            return toStyle;
        }

        /**
         * Stores the value, then calls defaultWeight, whose constant result is discarded. That
         * call reads and writes no field, so each setter here acts as a plain assignment.
         */
        public void setCsj(int csj) {
            this.csj = csj;
            defaultWeight();
        }

        public void setCsjStyle(int csjStyle) {
            this.csjStyle = csjStyle;
            defaultWeight();
        }

        public void setDk(int dk) {
            this.dk = dk;
            defaultWeight();
        }

        public void setDkStyle(int dkStyle) {
            this.dkStyle = dkStyle;
            defaultWeight();
        }

        /**
         * setGdt, setGdtStyle, setKs and setToStyle skip the helper call. Their stored state ends
         * up the same as that of the setters that make it.
         */
        public void setGdt(int gdt) {
            this.gdt = gdt;
        }

        public void setGdtStyle(int gdtStyle) {
            this.gdtStyle = gdtStyle;
        }

        public void setKs(int ks) {
            this.ks = ks;
        }

        public void setKsStyle(int ksStyle) {
            this.ksStyle = ksStyle;
            defaultWeight();
        }

        public void setOfficial(int official) {
            this.official = official;
            defaultWeight();
        }

        public void setOfficialStyle(int officialStyle) {
            this.officialStyle = officialStyle;
            defaultWeight();
        }

        public void setOw(int ow) {
            this.ow = ow;
            defaultWeight();
        }

        public void setOwStyle(int owStyle) {
            this.owStyle = owStyle;
            defaultWeight();
        }

        public void setTo(int to) {
            this.to = to;
            defaultWeight();
        }

        public void setToStyle(int toStyle) {
            this.toStyle = toStyle;
        }

        /**
         * A static method declared inside an inner class, which needs a language level that allows
         * static members in inner classes. It returns the same constant every time and reads no
         * field.
         */
        public static double defaultWeight() {
            return 0.9952324655023527;
        }

        /**
         * All fourteen int fields start at 0. A getter for a key that was never set returns 0,
         * which cannot be told apart from an explicit 0.
         */
        private int to;

        private int toStyle;

        private int csj;

        private int csjStyle;

        private int ow;

        private int owStyle;

        private int ks;

        private int ksStyle;

        private int dk;

        private int dkStyle;

        private int gdt;

        private int gdtStyle;

        private int official;

        private int officialStyle;
    }

    /**
     * Top-level settings: int switches and counters, identification strings, three bean lists, a
     * dimension map, two UnitedEnable blocks and a template. Collections and nested objects are
     * kept by reference, so a caller that changes a list after passing it in also changes what the
     * matching getter returns.
     */
    public class AdConfigModel {
        /**
         * A string-to-string map stored as passed in, null until setDimension runs. setDimension
         * makes no helper call.
         */
        private Map<String, String> dimension;

        private String ab_test_groups;

        private String activity_platform;

        /**
         * adPopConfirm, adTurn, day, exAdTurn, isForceWaterfall, off and turn are ints that
         * default to 0. No setter range-checks them, so negative or very large values are stored
         * as given.
         */
        private int adPopConfirm;

        private int adTurn;

        private String aid;

        private int appId;

        private String channel;

        /**
         * csj_unEnable and top_unEnable are separate UnitedEnable objects, and setting one leaves
         * the other alone. PositionBean has int fields with the same names; these are not linked
         * to them.
         */
        private UnitedEnable csj_unEnable;

        private int day;

        private int exAdTurn;

        private int isForceWaterfall;

        private int off;

        /**
         * Kept alongside the platform list, but nothing here derives either one from the other, so
         * the two can disagree.
         */
        private String platform_str;


        private int turn;

        /**
         * The platform, position and priority lists are null until set. Each getter returns the
         * same list object that was passed in, not a copy.
         */
        private List<PlatformBean> platform;

        private List<PositionBean> position;

        private List<PriorityBean> priority;

        private UnitedEnable top_unEnable;

        /**
         * Held as a long and stored by setRegister_time with no unit conversion or check.
         */
        private long register_time;

        /**
         * Stored and returned by reference. setTemplate is the only code here that changes it.
         */
        private QfqTemplate template;

        public Map<String, String> getDimension() {
            return dimension;
        }

        public void setDimension(Map<String, String> dimension) {
            this.dimension = dimension;
        }

        public String getAb_test_groups() {
            return ab_test_groups;
        }

        public String getActivity_platform() {
            return activity_platform;
        }

        public int getAdPopConfirm() {
            return adPopConfirm;
        }

        public int getAdTurn() {
            return adTurn;
        }

        public String getAid() {
            return aid;
        }

        public int getAppId() {
            return appId;
        }

        public String getChannel() {
            return channel;
        }

        public UnitedEnable getCsj_unEnable() {
            return csj_unEnable;
        }

        public int getDay() {
            return day;
        }

        public int getExAdTurn() {
            return exAdTurn;
        }

        public int getIsForceWaterfall() {
            return isForceWaterfall;
        }

        public int getOff() {
            return off;
        }

        public String getPlatform_str() {
            return platform_str;
        }

        public int getTurn() {
            return turn;
        }

        public List<PlatformBean> getPlatform() {
            return platform;
        }

        public List<PositionBean> getPosition() {
            return position;
        }

        public List<PriorityBean> getPriority() {
            return priority;
        }

        public UnitedEnable getTop_unEnable() {
            return top_unEnable;
        }

        public long getRegister_time() {
            return register_time;
        }

        public QfqTemplate getTemplate() {
            return template;
        }

        /**
         * Stores the string, null included, then calls buildTestGroupLabel with fixed arguments
         * and discards the literal it returns. The setters that call buildPlatformLabel,
         * buildTimeLabel or computeDimensionHash follow the same pattern, so none of those calls
         * alters the model.
         */
        public void setAb_test_groups(String ab_test_groups) {
            this.ab_test_groups = ab_test_groups;
            buildTestGroupLabel(0.97570336F, "Upuxnri");
        }

        public void setActivity_platform(String activity_platform) {
            this.activity_platform = activity_platform;
            buildPlatformLabel(851602503);
        }

        public void setAdPopConfirm(int adPopConfirm) {
            this.adPopConfirm = adPopConfirm;
            buildTimeLabel(-3492977593941165673L);
        }

        public void setAdTurn(int adTurn) {
            this.adTurn = adTurn;
            buildPlatformLabel(1355281979);
        }

        /**
         * setAid, setDimension, setCsj_unEnable, setPlatform, setPriority, setTop_unEnable and
         * setTemplate assign without any helper call.
         */
        public void setAid(String aid) {
            this.aid = aid;
        }

        public void setAppId(int appId) {
            this.appId = appId;
            computeDimensionHash(-1708170426128499793L, "Shcsewqqi");
        }

        public void setChannel(String channel) {
            this.channel = channel;
            buildTimeLabel(1855526966512090779L);
        }

        public void setCsj_unEnable(UnitedEnable csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
        }

        public void setDay(int day) {
            this.day = day;
            buildPlatformLabel(-1571673243);
        }

        public void setExAdTurn(int exAdTurn) {
            this.exAdTurn = exAdTurn;
            buildTestGroupLabel(0.21799028F, "Awulrn");
        }

        public void setIsForceWaterfall(int isForceWaterfall) {
            this.isForceWaterfall = isForceWaterfall;
            buildTimeLabel(-2942704271533684076L);
        }

        public void setOff(int off) {
            this.off = off;
            computeDimensionHash(3991201881149550000L, "Aomvug");
        }

        public void setPlatform_str(String platform_str) {
            this.platform_str = platform_str;
            buildTimeLabel(9124118177529867611L);
        }

        public void setTurn(int turn) {
            this.turn = turn;
            buildTimeLabel(8282242527704766126L);
        }

        public void setPlatform(List<PlatformBean> platform) {
            this.platform = platform;
        }

        /**
         * Keeps the caller's list itself. The computeDimensionHash call that follows does not
         * receive the list, so no position is checked or hashed here.
         */
        public void setPosition(List<PositionBean> position) {
            this.position = position;
            computeDimensionHash(4020210179620089518L, "Frwwkgvmw");
        }

        public void setPriority(List<PriorityBean> priority) {
            this.priority = priority;
        }

        public void setTop_unEnable(UnitedEnable top_unEnable) {
            this.top_unEnable = top_unEnable;
        }

        public void setRegister_time(long register_time) {
            this.register_time = register_time;
            computeDimensionHash(8986334178532507589L, "Mlevoc");
        }

        public void setTemplate(QfqTemplate template) {
            this.template = template;
        }

        /**
         * Returns one fixed literal; f and s are never read.
         */
        public static String buildTestGroupLabel(float f, String s) {
            return "Lmlmi";
        }

        /**
         * Returns one fixed literal whatever i is.
         */
        public static String buildPlatformLabel(int i) {
            return "Jupuip";
        }

        /**
         * Returns one fixed literal whatever l is.
         */
        public static String buildTimeLabel(long l) {
            return "Tfdunl";
        }

        /**
         * Returns a fixed int whatever l and s are, so its result depends on no field of the
         * model.
         */
        public static int computeDimensionHash(long l, String s) {
            return 1939646309;
        }
    }

    /**
     * One platform entry: id, channel and appKey, then for each ad slot (banner, feed, fullscreen,
     * interaction, reward and splash) a String paired with an int render type.
     */
    public class PlatformBean {
        public String getAppKey() {
            return appKey;
        }

        /**
         * Stores appKey, then calls formatPlatformKey and discards its literal result. Other
         * PlatformBean setters call formatPlatformKey, formatRenderLabel or computeRenderType in
         * the same way. setBanner and setFeed call nothing.
         */
        public void setAppKey(String appKey) {
            this.appKey = appKey;
            formatPlatformKey(1525305248, -100369495, "Ohnhjyya", false);
        }

        public String getBanner() {
            return banner;
        }

        public int getBannerRenderType() {
            return bannerRenderType;
        }

        /**
         * This channel belongs to one platform entry and is separate from AdConfigModel's channel;
         * setting one never updates the other.
         */
        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
            formatPlatformKey(91240481, -1958682644, "Mlbspf", false);
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setBannerRenderType(int bannerRenderType) {
            this.bannerRenderType = bannerRenderType;
            computeRenderType(true, 0.9052883753597454, -829586232);
        }

        public String getFeed() {
            return feed;
        }

        public int getFeedRenderType() {
            return feedRenderType;
        }

        public void setFeed(String feed) {
            this.feed = feed;
        }

        public void setFeedRenderType(int feedRenderType) {
            this.feedRenderType = feedRenderType;
            computeRenderType(false, 0.9993691983630361, 1030733614);
        }

        public String getFullscreen() {
            return fullscreen;
        }

        public int getFullscreenRenderType() {
            return fullscreenRenderType;
        }

        /**
         * The helper chosen does not follow the slot's kind: setFullscreen calls
         * computeRenderType, while setFullscreenRenderType calls formatPlatformKey. Both helpers
         * return constants, so the choice changes no stored value.
         */
        public void setFullscreen(String fullscreen) {
            this.fullscreen = fullscreen;
            computeRenderType(false, 0.5122856594198664, 759254454);
        }

        public String getId() {
            return id;
        }

        public void setFullscreenRenderType(int fullscreenRenderType) {
            this.fullscreenRenderType = fullscreenRenderType;
            formatPlatformKey(1200894192, 1202839445, "Axwikecjc", true);
        }

        public String getInteraction() {
            return interaction;
        }

        public int getInteractionRenderType() {
            return interactionRenderType;
        }

        public void setId(String id) {
            this.id = id;
            formatPlatformKey(-1744237305, 304692136, "Pbttcxiqw", true);
        }

        public void setInteraction(String interaction) {
            this.interaction = interaction;
            formatRenderLabel(0.40202082534351247);
        }

        public void setInteractionRenderType(int interactionRenderType) {
            this.interactionRenderType = interactionRenderType;
            computeRenderType(false, 0.07136309996865953, 1324545470);
        }

        public String getReward() {
            return reward;
        }

        public int getRewardRenderType() {
            return rewardRenderType;
        }

        public void setReward(String reward) {
            this.reward = reward;
            formatPlatformKey(-1727099424, -822490616, "Rfwpkwphy", false);
        }

        public void setRewardRenderType(int rewardRenderType) {
            this.rewardRenderType = rewardRenderType;
            formatRenderLabel(0.9908368196961145);
        }

        public String getSplash() {
            return splash;
        }

        public int getSplashRenderType() {
            return splashRenderType;
        }

        public void setSplash(String splash) {
            this.splash = splash;
            formatPlatformKey(1088554181, -347246412, "Pjhor", false);
        }

        public void setSplashRenderType(int splashRenderType) {
            this.splashRenderType = splashRenderType;
            formatRenderLabel(0.020377576227680216);
        }

        /**
         * Each slot's String and its int render type are independent fields. Setting the String
         * leaves the render type at its prior value, which is 0 by default.
         */
        private String id;

        private String channel;

        private String appKey;

        private String banner;

        private int bannerRenderType;

        private String feed;

        private int feedRenderType;

        private String fullscreen;

        private int fullscreenRenderType;

        private String interaction;

        private int interactionRenderType;

        private String reward;

        private int rewardRenderType;

        private String splash;

        private int splashRenderType;

        /**
         * Returns one literal for all arguments; first, second, s and z are not read.
         */
        public static String formatPlatformKey(int first, int second, String s, boolean z) {
            return "Lakfyks";
        }

        /**
         * Returns one fixed literal whatever d is.
         */
        public static String formatRenderLabel(double d) {
            return "Cdtxpuacr";
        }

        /**
         * Returns a fixed int whatever b, d and i are.
         */
        public static int computeRenderType(boolean b, double d, int i) {
            return 785849988;
        }
    }

    /**
     * One position entry. It mixes String codes (csj, dk, gdt, ks, official, ow, csj_un, top_un,
     * code) with int render types and int flags, plus a board name, token, description, type and
     * cache value. It also holds its own PriorityBean and Originalities by reference.
     */
    public class PositionBean {
        public String getBoardToken() {
            return boardToken;
        }

        public void setBoardToken(String boardToken) {
            this.boardToken = boardToken;
            computeRenderRatio(-1287178214, false, false, 0.4033094F);
        }

        public String getOw() {
            return ow;
        }

        public int getOwRenderType() {
            return owRenderType;
        }

        public void setOw(String ow) {
            this.ow = ow;
            computeRenderRatio(1416569251, false, false, 0.5534509F);
        }

        public void setOwRenderType(int owRenderType) {
            this.owRenderType = owRenderType;
            defaultPositionVersion();
        }

        public String getTop_un() {
            return top_un;
        }

        /**
         * Returns an int flag, unlike AdConfigModel.getTop_unEnable, which returns a UnitedEnable
         * object. The two fields are not connected.
         */
        public int getTop_unEnable() {
            return top_unEnable;
        }

        public void setTop_un(String top_un) {
            this.top_un = top_un;
            computeRenderRatio(816586879, false, false, 0.34490258F);
        }

        public void setTop_unEnable(int top_unEnable) {
            this.top_unEnable = top_unEnable;
            computeRenderRatio(1624141762, false, true, 0.6680005F);
        }

        public String getCode() {
            return code;
        }

        public String getCsj() {
            return csj;
        }

        public void setCode(String code) {
            this.code = code;
            defaultPositionVersion();
        }

        public void setCsj(String csj) {
            this.csj = csj;
        }

        public String getDk() {
            return dk;
        }

        public void setDk(String dk) {
            this.dk = dk;
            defaultPositionVersion();
        }

        public String getKs() {
            return ks;
        }

        public int getKsRenderType() {
            return ksRenderType;
        }

        public void setKs(String ks) {
            this.ks = ks;
            computeRenderRatio(-41226518, true, true, 0.039741457F);
        }

        public void setKsRenderType(int ksRenderType) {
            this.ksRenderType = ksRenderType;
            defaultPositionVersion();
        }

        public String getOfficial() {
            return official;
        }

        public String getCsj_un() {
            return csj_un;
        }

        public void setOfficial(String official) {
            this.official = official;
            defaultPositionVersion();
        }

        public void setCsj_un(String csj_un) {
            this.csj_un = csj_un;
        }

        /**
         * An int flag that is separate from AdConfigModel's UnitedEnable field of the same name.
         * Neither setter here calls a helper.
         */
        public int getCsj_unEnable() {
            return csj_unEnable;
        }

        public void setCsj_unEnable(int csj_unEnable) {
            this.csj_unEnable = csj_unEnable;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
            computeRenderRatio(318012298, true, false, 0.9087769F);
        }

        public String getBoardName() {
            return boardName;
        }

        public int getType() {
            return type;
        }

        public int getCache() {
            return cache;
        }

        public void setBoardName(String boardName) {
            this.boardName = boardName;
            defaultPositionVersion();
        }

        public void setType(int type) {
            this.type = type;
            computeRenderRatio(1412645555, true, false, 0.5581892F);
        }

        public void setCache(int cache) {
            this.cache = cache;
            defaultPositionVersion();
        }

        public int getGdtRenderType() {
            return gdtRenderType;
        }

        /**
         * Returns the PriorityBean stored by setPriority2020, by reference. It is separate from
         * the entries in AdConfigModel's priority list unless the caller puts the same object in
         * both places.
         */
        public PriorityBean getPriority2020() {
            return priority2020;
        }

        public void setGdtRenderType(int gdtRenderType) {
            this.gdtRenderType = gdtRenderType;
            defaultPositionVersion();
        }

        public String getGdt() {
            return gdt;
        }

        public void setGdt(String gdt) {
            this.gdt = gdt;
        }

        public int getCsjRenderType() {
            return csjRenderType;
        }

        public void setCsjRenderType(int csjRenderType) {
            this.csjRenderType = csjRenderType;
            computeRenderRatio(505905579, true, false, 0.6836897F);
        }

        public void setPriority2020(PriorityBean priority2020) {
            this.priority2020 = priority2020;
            defaultPositionVersion();
        }

        /**
         * Returns the Originalities object passed to setOriginalities, or null if none was set; it
         * is not copied.
         */
        public Originalities getOriginalities() {
            return originalities;
        }

        public int getOfficialRenderType() {
            return officialRenderType;
        }

        public void setOfficialRenderType(int officialRenderType) {
            this.officialRenderType = officialRenderType;
            defaultPositionVersion();
        }

        public void setOriginalities(Originalities originalities) {
            this.originalities = originalities;
        }

        /**
         * String fields default to null and int fields to 0. Getters return those defaults for
         * anything never set.
         */
        private String boardName;

        private String boardToken;

        private String code;

        private String csj;

        private String dk;

        private String gdt;

        private int gdtRenderType;

        private String ks;

        private String official;

        private String csj_un;

        private int csj_unEnable;

        private String desc;

        private int type;

        private int cache;

        private int ksRenderType;

        private int csjRenderType;

        private String top_un;

        private int top_unEnable;

        private PriorityBean priority2020;

        private int officialRenderType;

        private Originalities originalities;

        private String ow;

        private int owRenderType;

        /**
         * Returns a fixed long and reads nothing. The setters that call it discard the value.
         */
        public static long defaultPositionVersion() {
            return -2625145930956728663L;
        }

        /**
         * Returns a fixed double whatever i, first, second and f are. Callers discard it.
         */
        public static double computeRenderRatio(int i, boolean first, boolean second, float f) {
            return 0.09294034294129117;
        }
    }

    /**
     * One priority entry: an int per key (csj, dk, to, ow, ks, gdt, official), a type, and an int
     * array named newPriority. The same key names are Strings in PositionBean but ints here, for
     * example PositionBean.csj versus PriorityBean.csj.
     */
    public class PriorityBean {
        public int getOfficial() {
            return official;
        }

        public void setOfficial(int official) {
            this.official = official;
            defaultRatio();
        }

        /**
         * Keeps the caller's array itself, and null is accepted. Later writes into that array show
         * through getNewPriority.
         */
        public void setNewPriority(int[] newPriority) {
            this.newPriority = newPriority;
            computePriorityScore(0.36665434F, 2059541434090662785L, -640828643788480795L, true);
        }

        /**
         * Returns the stored array itself, so a caller that writes into it changes this bean.
         * Returns null if nothing was set.
         */
        public int[] getNewPriority() {
            return newPriority;
        }

        public int getCsj() {
            return csj;
        }

        public int getType() {
            return type;
        }

        /**
         * Stores csj, then calls defaultPriorityName and discards its literal. setOw and setGdt
         * call no helper. The other setters call defaultRatio, computePriorityScore or
         * buildPriorityKey, all of which return constants.
         */
        public void setCsj(int csj) {
            this.csj = csj;
            defaultPriorityName();
        }

        public void setType(int type) {
            this.type = type;
            defaultRatio();
        }

        public int getDk() {
            return dk;
        }

        public void setDk(int dk) {
            this.dk = dk;
            computePriorityScore(0.8121439F, 1275338479119638307L, -8688640744952564062L, true);
        }

        public void setTo(int to) {
            this.to = to;
            buildPriorityKey(-385586376, "Xkqaqyqp", 0.45418537F, true);
        }

        public void setOw(int ow) {
            this.ow = ow;
        }

        public void setKs(int ks) {
            this.ks = ks;
            computePriorityScore(0.94253135F, 1930379927893662425L, -1435160398611948136L, false);
        }

        public void setGdt(int gdt) {
            this.gdt = gdt;
        }

        public int getKs() {
            return ks;
        }

        public int getTo() {
            return to;
        }

        public int getOw() {
            return ow;
        }

        public int getGdt() {
            return gdt;
        }

        /**
         * Returns a fixed int whatever f, first, second and z are.
         */
        public static int computePriorityScore(float f, long first, long second, boolean z) {
            return -1708722433;
        }

        private int[] newPriority;

        private int csj;

        private int type;

        private int dk;

        private int to;

        private int ow;

        private int ks;

        private int gdt;

        private int official;

        /**
         * defaultRatio, defaultPriorityName, scoreWeight and buildPriorityKey each return one
         * constant and read none of their arguments or fields.
         */
        public static float defaultRatio() {
            return 0.37733573F;
        }

        public static String defaultPriorityName() {
            return "Vdtdpwpnm";
        }

        public static double scoreWeight(boolean b, long l, double d) {
            return 0.3083160202959676;
        }

        public static String buildPriorityKey(int i, String s, float f, boolean b) {
            return "Ybbptp";
        }
    }

    /**
     * Enable settings: a String bottom code plus six int flags, one each for splash, interaction,
     * feed, banner, reward and fullscreen. Each flag is 0 until set.
     */
    public class UnitedEnable {
        public String getSplashBottomCode() {
            return splashBottomCode;
        }

        /**
         * Assigns only. setRewardEnable and setFullscreenEnable also make no helper call.
         */
        public void setSplashBottomCode(String splashBottomCode) {
            this.splashBottomCode = splashBottomCode;
        }

        public int getSplashEnable() {
            return splashEnable;
        }

        /**
         * Stores the flag, then calls refreshState, whose body is empty, so nothing besides
         * splashEnable changes.
         */
        public void setSplashEnable(int splashEnable) {
            this.splashEnable = splashEnable;
            refreshState();
        }

        public int getInteractionEnable() {
            return interactionEnable;
        }

        public void setInteractionEnable(int interactionEnable) {
            this.interactionEnable = interactionEnable;
            checkThreshold(9149667706868772516L, 1619331412, "Clcvlg", 0.7186917759891925);
        }

        public int getFeedEnable() {
            return feedEnable;
        }

        public void setFeedEnable(int feedEnable) {
            this.feedEnable = feedEnable;
            checkThreshold(1217242952306475754L, -910151130, "Xcxep", 0.08863216908454752);
        }

        public int getBannerEnable() {
            return bannerEnable;
        }

        public void setBannerEnable(int bannerEnable) {
            this.bannerEnable = bannerEnable;
            formatLabel(5254732679950431294L, -7378497910582397160L, 0.23773181F);
        }

        public int getRewardEnable() {
            return rewardEnable;
        }

        public void setRewardEnable(int rewardEnable) {
            this.rewardEnable = rewardEnable;
        }

        public int getFullscreenEnable() {
            return fullscreenEnable;
        }

        public void setFullscreenEnable(int fullscreenEnable) {
            this.fullscreenEnable = fullscreenEnable;
        }

        public static void refreshState() {
        }

        /**
         * Returns true for every combination of arguments, and none of l, i, s or d is read, so
         * setInteractionEnable and setFeedEnable apply no check to the stored flag.
         */
        public static boolean checkThreshold(long l, int i, String s, double d) {
            return true;
        }

        /**
         * Returns one fixed literal whatever first, second and f are. setBannerEnable discards it.
         */
        public static String formatLabel(long first, long second, float f) {
            return "Buglw";
        }

        /**
         * The String defaults to null and the six flags to 0. No setter here limits the flags to
         * any range.
         */
        private String splashBottomCode;

        private int splashEnable;

        private int interactionEnable;

        private int feedEnable;

        private int bannerEnable;

        private int rewardEnable;

        private int fullscreenEnable;
    }
}
