/*
 * Renders the aggregated-ad section of a status report from the loaded ad config. buildReport
 * prefers the top_un enable settings, otherwise csj_un, and looks up the platform entry with the
 * matching channel through findPlatform. formatPlatformLine then prints six ad-unit types as √ or
 * ㄨ through formatUnitEnable. A unit gets √ only when the platform has a non-empty id for it and
 * its enable flag equals 1.
 */
package app.ad.report;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdConfig;

import ad.strategy.DeviceUtils;
import ads.init.AdSdkManager;

/**
 * 构建广告数据列表报告
 */
public class AdReport extends AbstractReport implements ReportItem {

    public AdReport(String title) {
        super(title);
    }

    /**
     * Type codes: 0 feed, 1 splash, 2 banner, 3 interaction, 4 reward, 5 fullscreen; any other
     * code returns null. With an empty id the && short-circuits, so unitedEnable is not read.
     * Example: id 9001 with feed enable 1 gives feed:√; enable 0 or a null id gives feed:ㄨ.
     */
    public final String formatUnitEnable(String id, QfqAdConfig.UnitedEnable unitedEnable, int type) {
        String text = null;
        boolean idFlag = !DeviceUtils.isEmptyString(id);
        switch (type) {
            case 0:
                text = new StringBuilder()
                        .append("feed:")
                        .append(idFlag && unitedEnable.getFeedEnable() == 1 ? "√" : "ㄨ")
                        .toString();
                break;
            case 1:
                text = new StringBuilder()
                        .append("splash:")
                        .append(idFlag && unitedEnable.getSplashEnable() == 1 ? "√" : "ㄨ")
                        .toString();
                break;
            case 2:
                text = new StringBuilder()
                        .append("banner:")
                        .append(idFlag && unitedEnable.getBannerEnable() == 1 ? "√" : "ㄨ")
                        .toString();
                break;
            case 3:
                text = new StringBuilder()
                        .append("interaction:")
                        .append(idFlag && unitedEnable.getInteractionEnable() == 1 ? "√" : "ㄨ")
                        .toString();
                break;
            case 4:
                text = new StringBuilder()
                        .append("reward:")
                        .append(idFlag && unitedEnable.getRewardEnable() == 1 ? "√" : "ㄨ")
                        .toString();
                break;
            case 5:
                text = new StringBuilder()
                        .append("fullscreen:")
                        .append(idFlag && unitedEnable.getFullscreenEnable() == 1 ? "√" : "ㄨ")
                        .toString();
                break;
        }

        return text;
    }

    @Override
    public String buildReport() {
        StringBuffer buffer = new StringBuffer();
        // The arrow line and the header come first, then a blank line before the platform row.
        buffer.append("↓\n");
        buffer.append(buildHeader());
        buffer.append("\n");
        QfqAdConfig.PlatformBean csjPlatform = null;

        // Requires a loaded ad config model; top_un wins whenever its enable settings exist, even
        // if csj_un settings are present too.
        if (AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable() != null) {//优先展示 TopOn 数据
            // Null when no platform has this channel; formatPlatformLine then marks every unit as
            // off.
            csjPlatform = findPlatform("top_un");
            buffer.append(formatPlatformLine(csjPlatform, "TopOn(优先)", AdSdkManager.getInstance().getAdConfigModel().getTop_unEnable()));
        } else if (AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable() != null) {//聚合配置存在
            csjPlatform = findPlatform("csj_un");
            buffer.append(formatPlatformLine(csjPlatform, "M聚合", AdSdkManager.getInstance().getAdConfigModel().getCsj_unEnable()));
        } else {
            // Shown when neither enable setting exists.
            buffer.append("\n没有聚合广告信息");
        }

        return buffer.toString();
    }

    public final QfqAdConfig.PlatformBean findPlatform(String platformCode) {
        QfqAdConfig.PlatformBean csjPlatform = null;
        // Returns the first platform whose channel equals platformCode, or null when the list is
        // null, empty or has no match; each entry's channel must be non-null.
        if (AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean item : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {//聚合广告平台
                if (item.getChannel().equals(platformCode)) {
                    csjPlatform = item;
                    break;
                }
            }
        }
        return csjPlatform;
    }

    /**
     * Columns run feed, splash, interaction, fullscreen, reward, banner, separated by tabs, so the
     * type codes are passed out of numeric order. Example output: M聚合->, then a tab, feed:√, a
     * tab, splash:ㄨ, and so on.
     */
    public final String formatPlatformLine(QfqAdConfig.PlatformBean bean, String title, QfqAdConfig.UnitedEnable enable) {
        StringBuffer result = new StringBuffer();
        result
                .append(title)
                .append("->\t")
                .append(formatUnitEnable(bean == null ? null : bean.getFeed(), enable, 0))
                .append("\t")
                .append(formatUnitEnable(bean == null ? null : bean.getSplash(), enable, 1))
                .append("\t")
                .append(formatUnitEnable(bean == null ? null : bean.getInteraction(), enable, 3))
                .append("\t")
                .append(formatUnitEnable(bean == null ? null : bean.getFullscreen(), enable, 5))
                .append("\t")
                .append(formatUnitEnable(bean == null ? null : bean.getReward(), enable, 4))
                .append("\t")
                .append(formatUnitEnable(bean == null ? null : bean.getBanner(), enable, 2));
        return result.toString();
    }
}
