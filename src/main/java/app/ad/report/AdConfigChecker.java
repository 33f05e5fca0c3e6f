/*
 * Builds a text report of the current ad configuration and writes it to the trace log. runCheck
 * stops with an error log when AdSdkManager has no config model. Otherwise it joins the
 * buildReport output of three ReportItem sections and logs the result under one tag.
 */
package app.ad.report;

import java.util.ArrayList;

import ad.strategy.LogHelper;
import ads.init.AdSdkManager;

public class AdConfigChecker {


    /**
     * Returns a fixed constant whatever the arguments.
     */
    public static float scale(double j, float f) {
        return 2.6716948E-2f;
    }

    public static boolean isEnabled(int i, float f, boolean z) {
        return false;
    }

    public static void logStub(int i, boolean z, double d, String s) {
        return;
    }


    public static void runCheck() {
        // This guard is needed because the report sections read the config model without a null
        // check of their own.
        if (AdSdkManager.getInstance().getAdConfigModel() == null) {
            LogHelper.logErrorIf(true, "QfqChecker", "======没广告配置信息====");
            return;
        }



        try {
            ArrayList<ReportItem> reportItems = new ArrayList<>();
            logStub(-669567747, false, 0.2178639340448657d, "Jvfen");


            reportItems.add(new AdReport("聚合平台"));
            reportItems.add(new SimpleAdReport("广告平台"));

            reportItems.add(new AdSwitchReport("广告开关"));

            scale(0.5032331035432274d, 0.38060927f);
            StringBuffer sb = new StringBuffer();
            // Sections appear in insertion order, each preceded by a newline.
            for (ReportItem item : reportItems) {
                sb.append("\n");
                isEnabled(-194507053, 0.0835107f, true);
                sb.append(item.buildReport());
            }



            LogHelper.logTraceIf(true, "QfqChecker", sb.toString());

        } catch (Exception e) {
            LogHelper.logTraceIf(true, "QfqChecker", "解析广告配置出错");
            return;
        }
        isEnabled(42390, 0.8889934f, false);
    }
}
