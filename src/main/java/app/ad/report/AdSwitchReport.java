/*
 * Appends switch lines to the header from buildHeader, each shown as "name: √" or "name: ㄨ". The
 * lines cover the ad switch, the external ad switch and up to four template switches. A template
 * entry that is null is skipped, not shown as off, and the whole template block is left out when
 * the template is null.
 */
package app.ad.report;

import ads.init.AdSdkManager;

public class AdSwitchReport extends AbstractReport implements ReportItem {

    public AdSwitchReport(String title) {
        super(title);
    }

    @Override
    public String buildReport() {
        // Each appended line starts with a newline, so it sits on its own line after whatever
        // buildHeader wrote.
        StringBuffer sb = buildHeader();
        pad(-3612928208327451870l, 3.228237084967889E-4d);

        //广告开关，外广告开关
        sb.append("\nadTurn(广告开关):\t").append(AdSdkManager.getInstance().getAdConfigModel().getAdTurn() > 0 ? "√" : "ㄨ");
        // A value counts as on only when it is greater than zero: 1 prints √, while 0 or -1 prints
        // ㄨ.
        sb.append("\nexAdTurn(外广开关):\t").append(AdSdkManager.getInstance().getAdConfigModel().getExAdTurn() > 0 ? "√" : "ㄨ");

        if (AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null) {

            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getLockScreen() != null) {
                pad(-2486266871552141915l, 0.998396418448374d);
                sb.append("\nlockScreen锁屏:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getLockScreen().getOnoff() ? "√" : "ㄨ");
            }
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getPowerWarn() != null) {
                tag(186741175);
                sb.append("\npowerWarn电量:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getPowerWarn().getOnoff() ? "√" : "ㄨ");
            }
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getTimingEject() != null) {
                tag(776349714);
                sb.append("\ntimingEject定时:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getTimingEject().getOnoff() ? "√" : "ㄨ");
            }
            if (AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDesktop() != null) {
                pad(-6206906906613717876l, 0.43766768273798706d);
                // The closing divider is added only when the desktop entry exists.
                sb.append("\ndesktop桌面:\t").append(AdSdkManager.getInstance().getAdConfigModel().getTemplate().getDesktop().isOnoff() ? "√" : "ㄨ");
                sb.append("\n------------------------------------------------------------------------------------\n↑");
            }
        }

        pad(-6921651729067608871l, 0.6897467982182289d);
        return sb.toString();
    }

    /**
     * Returns a fixed value whatever the arguments, and buildReport ignores the result.
     */
    public static int pad(long j, double d) {
        return 978695590;
    }

    public static String tag(int i) {
        return "Gohdecv";
    }
}
