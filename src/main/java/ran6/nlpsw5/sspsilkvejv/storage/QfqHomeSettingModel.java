/*
 * Holds home-screen settings for a first-time reward and for check-in: reward and status,
 * countdowns, check-in counts and days, the auto and display switches, notices and check-in coins.
 * Int fields start at zero and booleans at false, so an object with no values assigned reads as
 * not checked in and all switches off. Some setters call a static helper after assigning; its
 * result is discarded. The two lists stay null unless assigned.
 */
package ran6.nlpsw5.sspsilkvejv.storage;

import java.util.List;

public class QfqHomeSettingModel {
    /**
     * 首次奖励
     */
    private int firstReward = 0;
    /**
     * 首次状态
     */
    private int firstStatus=0;
    /**
     * 首次标题
     */
    private String firstTitle;
    /**
     * 首次倒计时
     */
    private int firstCountdown=0;
    /**
     * 是否已经签到
     */
    private boolean ischeckin=false;
    /**
     * 签到次数
     */
    private int checkinTimes=0;
    /**
     * 签到天数
     */
    private int checkinKeepDays=0;

    /**
     * An int with no description; it starts at zero, and nothing here reads or changes it beyond
     * its getter and setter.
     */
    private int checkinFromGeneral=0;
    /**
     * 是否自动签到
     */
    private boolean isautocheckin=false;
    /**
     * An int, unlike the boolean switches, and it starts at zero.
     */
    private int checkinCloseAble=0;
    /**
     * 签到倒计时
     */
    private int checkinCountdown=0;

    /**
     * 签到剩余
     */
    private int checkinRemain=0;
    /**
     * 自动弹出窗口
     */
    private boolean isAutoEjectWindow;
    /**
     * 自动获取视频
     */
    private boolean isAutoGetVideo;
    /**
     * 签到开关
     */
    private boolean checkinIsOpen;
    /**
     * 是否显示RP按钮
     */
    private boolean isDisplayRPBtn;

    /**
     * 公告列表
     */
    private List<QfqNoticeModel> noticeList;
    /**
     * 签到金币
     */
    private List<Integer> checkinCoinList;

    public int getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
        defaultRatio();
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
        defaultRatio();
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
        buildLabel(0.81861776F, false, 473039217, 1724332500);
    }

    /**
     * Bean-style tools derive the property name ischeckin from this getter, while field-based
     * serializers use the field name; both happen to match here.
     */
    public boolean isIscheckin() {
        return ischeckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
        adjustRatio(6162784149456588031L, -958366100, 5892972971399923640L);
    }

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
        buildLabel(0.24009812F, true, 1521801664, 423720546);
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
    }

    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public void setIsautocheckin(boolean isautocheckin) {
        this.isautocheckin = isautocheckin;
        scheduleDelay(1845822950661629636L);
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
        adjustRatio(-4522286104627302251L, -631691549, -6304800981912168285L);
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
        applyFlag(-2002367601, "Dubnxjjsg", true, "Odoeywhaw");
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
        buildLabel(0.9023873F, false, 748850911, -1802978270);
    }

    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through the
     * getter.
     */
    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
        applyFlag(1081508916, "Uxjhrraiq", true, "Erorde");
    }

    /**
     * Elements are boxed Integers, so a null element throws NullPointerException when unboxed to
     * int.
     */
    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
        defaultRatio();
    }

    /**
     * For this field and isAutoGetVideo and isDisplayRPBtn, bean tools see a property without the
     * "is" prefix, while field-based serializers see the field name with it, so the JSON keys
     * differ between the two approaches.
     */
    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
        scheduleDelay(-8934547370257190574L);
    }
    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
    }



    /**
     * A static nested name/value pair, so it can be created without an outer settings object.
     */
    public static class QfqNoticeModel{
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setName(String name) {
            this.name = name;
            noteKey("Aosptmv");
        }

        public void setValue(String value) {
            this.value = value;
            noteKey("Rgjyelfx");
        }

        /**
         * Returns a fixed value; the setters ignore it.
         */
        public static double noteKey(String key) {
            return 0.6191206553224246;
        }
    }

    /**
     * This helper and the four below each return one fixed value whatever their arguments.
     */
    public static double defaultRatio() {
        return 0.9419414066110917;
    }

    public static float applyFlag(int offset, String key, boolean flag, String suffix) {
        return 0.34056973F;
    }

    public static double scheduleDelay(long key) {
        return 0.38637043450819664;
    }

    public static double adjustRatio(long seed, int delta, long scale) {
        return 0.6811863388904248;
    }

    public static String buildLabel(float weight, boolean enabled, int count, int delta) {
        return "Ondkgewep";
    }
}
