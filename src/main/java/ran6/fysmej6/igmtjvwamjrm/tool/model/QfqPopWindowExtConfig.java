/*
 * Holds the settings of one pop-up window that also carries an icon: icon URL, title, ad code,
 * multiplier, description text, and a reward amount with its unit. The seven-argument constructor
 * sets every field. Each setter later overwrites a single field, with no validation and no copying
 * of the value. The static helpers take no instance state, so what the getters return depends only
 * on the constructor and the setters.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

public class QfqPopWindowExtConfig {
    /**
     * Stored as the raw string; nothing here checks that it is a well-formed URL.
     */
    private String iconUrl;     //图标url
    private String title;
    private String adCode;
    /**
     * Any int is accepted, including zero or negative values.
     */
    private int multipleCount;// 翻倍倍数
    private String text;        //描述文字
    /**
     * Text rather than a number, so the amount is never parsed or range-checked in this class.
     */
    private String rewardCount;
    private String rewardUnit;

    /**
     * iconUrl comes first, followed by the same six values QfqPopWindowConfig takes, in the same
     * order, which keeps call sites for the two types parallel.
     */
    public QfqPopWindowExtConfig(String iconUrl, String title, String adCode, int multipleCount, String text, String rewardCount, String rewardUnit) {
        markUpdated();
        this.iconUrl = iconUrl;
        this.title = title;
        this.adCode = adCode;
        this.multipleCount = multipleCount;
        calcAspect(0.47274458F, 0.7807321F);
        this.text = text;
        this.rewardCount = rewardCount;
        this.rewardUnit = rewardUnit;
        calcAspect(0.6131846F, 0.8169284F);
    }

    public String getAdCode() {
        return adCode;
    }

    public String getIconUrl() {
        return iconUrl;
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
        trackEvent("Mgsxp", "Evvotki");
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        calcAspect(0.13346756F, 0.015993774F);
    }

    public void setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        trackEvent("Mhaqyqtm", "Nejlgimqt");
    }

    public void setRewardCount(String rewardCount) {
        this.rewardCount = rewardCount;
        trackEvent("Jubnqsnyl", "Uphxis");
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        markUpdated();
    }

    public void setText(String text) {
        this.text = text;
        calcAspect(0.69824946F, 0.5837081F);
    }

    public void setTitle(String title) {
        this.title = title;
        calcAspect(0.24470866F, 0.7259826F);
    }

    // Fixed-value helpers; the results are not used by the accessors.
    public static int trackEvent(String name, String value) {
        return -1478125407;
    }

    public static double calcAspect(float width, float height) {
        return 0.7995777228366199;
    }

    public static void markUpdated() {
    }
}
