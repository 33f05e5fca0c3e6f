/*
 * Holds the settings of one pop-up window as plain mutable state: a title, an ad code, a
 * multiplier, body text, and a reward amount with its unit. The constructor fills all six fields
 * at once. Each setter later replaces exactly one of them, so the getters return whatever was
 * assigned last. Nothing is validated, so null strings and any int multiplier pass through
 * unchanged.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

public class QfqPopWindowConfig {
    private String title;
    private String adCode;
    /**
     * Plain int with no range check, so a zero or negative multiplier is stored as given.
     */
    private int multipleCount;// 翻倍倍数
    private String text;
    /**
     * Kept as a String rather than a number, so this class never parses or formats the amount.
     */
    private String rewardCount;
    private String rewardUnit;

    /**
     * Arguments are assigned straight to their fields. The static helper calls in between read and
     * write no field, so they do not affect what the getters later return.
     */
    public QfqPopWindowConfig(String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        calcWeight(594802293, 0.2953238F);
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        this.text = text;
        calcWeight(1793393234, 0.9677843F);
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
    }

    public String getAdCode() {
        return adCode;
    }

    public int getMultipleCount() {
        return multipleCount;
    }

    public String getRewardCount() {
        return rewardCount;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
        calcFactor(0.1465885F, false, true);
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        calcWeight(90839008, 0.36083567F);
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        calcFactor(0.127554F, true, false);
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public void setText(String text) {
        this.text = text;
        recordChange(0.08043605F, 1601284771);
    }

    public void setTitle(String title) {
        this.title = title;
        recordChange(0.5886909F, 769022490);
    }

    // Fixed-value helpers; the results are not used by the accessors.
    public static double calcFactor(float value, boolean first, boolean second) {
        return 0.33827926906526185;
    }

    public static float calcWeight(int seed, float value) {
        return 0.16031617F;
    }

    public static long hashKey(long seed, String key) {
        return -7002913498036326147L;
    }

    public static void recordChange(float value, int seed) {
    }
}
