/*
 * Renders the per-platform ad id section of a status report, one line per configured platform
 * except the aggregated channels csj_un and top_un. Each of six unit types shows √ when the
 * platform has a non-empty id for it and ㄨ otherwise; no enable flags are consulted.
 */
package app.ad.report;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdConfig;

import ad.strategy.DeviceUtils;
import ads.init.AdSdkManager;

/**
 * 构建广告id列表报告
 */
public class SimpleAdReport extends AbstractReport implements ReportItem {

    public SimpleAdReport(String title) {
        super(title);
    }

    /**
     * idFlag is true for an empty id, so the ternaries read reversed from AdReport: empty gives ㄨ,
     * non-empty gives √. Codes match AdReport, 0 feed to 5 fullscreen; other codes return null.
     */
    public final String formatSimpleEnable(String id, int type) {
        String text = null;
        boolean idFlag = DeviceUtils.isEmptyString(id);
        switch (type) {
            case 0:
                text = new StringBuilder()
                        .append("feed:")
                        .append(idFlag ? "ㄨ" : "√")
                        .toString();
                break;
            case 1:
                text = new StringBuilder()
                        .append("splash:")
                        .append(idFlag ? "ㄨ" : "√")
                        .toString();
                break;
            case 2:
                text = new StringBuilder()
                        .append("banner:")
                        .append(idFlag ? "ㄨ" : "√")
                        .toString();
                break;
            case 3:
                text = new StringBuilder()
                        .append("interaction:")
                        .append(idFlag ? "ㄨ" : "√")
                        .toString();
                break;
            case 4:
                text = new StringBuilder()
                        .append("reward:")
                        .append(idFlag ? "ㄨ" : "√")
                        .toString();
                break;
            case 5:
                text = new StringBuilder()
                        .append("fullscreen:")
                        .append(idFlag ? "ㄨ" : "√")
                        .toString();
                break;
        }

        return text;
    }

    @Override
    public String buildReport() {
        // Appends directly to the header buffer, without the arrow prefix AdReport adds; requires
        // a loaded config model.
        StringBuffer buffer = buildHeader();

        if (AdSdkManager.getInstance().getAdConfigModel().getPlatform() != null && AdSdkManager.getInstance().getAdConfigModel().getPlatform().size() > 0) {
            for (QfqAdConfig.PlatformBean platform : AdSdkManager.getInstance().getAdConfigModel().getPlatform()) {
                // csj_un and top_un are covered by AdReport, so they are skipped here; each
                // channel must be non-null.
                if (!platform.getChannel().equals("csj_un")) {
                    if (platform.getChannel().equals("top_un")) {
                        continue;
                    }

                    buffer.append("\n");
                    buffer.append(formatPlatform(platform));
                }
            }
        } else {
            // Shown when the platform list is null or empty; a list holding only skipped channels
            // prints just the header.
            buffer.append("\n没有平台广告信息");
        }

        return buffer.toString();
    }

    /**
     * Uses the same column order as AdReport: feed, splash, interaction, fullscreen, reward,
     * banner.
     */
    public final String formatPlatform(QfqAdConfig.PlatformBean bean) {
        StringBuffer result = new StringBuffer();
        result
                .append(bean.getChannel())
                .append("->\t")
                .append(formatSimpleEnable(bean.getFeed(), 0))
                .append("\t")
                .append(formatSimpleEnable(bean.getSplash(), 1))
                .append("\t")
                .append(formatSimpleEnable(bean.getInteraction(), 3))
                .append("\t")
                .append(formatSimpleEnable(bean.getFullscreen(), 5))
                .append("\t")
                .append(formatSimpleEnable(bean.getReward(), 4))
                .append("\t")
                .append(formatSimpleEnable(bean.getBanner(), 2));
        return result.toString();
    }
}
