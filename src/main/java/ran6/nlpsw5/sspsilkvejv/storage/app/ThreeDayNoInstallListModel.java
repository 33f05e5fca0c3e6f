/*
 * Holds a list of app entry items plus an integer seconds value; its static helpers only return
 * fixed constants or do nothing, and none of them touch instance state.
 */
package ran6.nlpsw5.sspsilkvejv.storage.app;

import java.util.List;

public class ThreeDayNoInstallListModel {
    public int awakenSeconds;
    public List<ThreeDayNoInstallListItemModel> list;

    public static String getLabel() {
        return "Ataecggqs";
    }

    public static void sinkProgress(float value, long delay, double ratio) {
    }

    public static void sinkTiming(long delay, double ratio) {
    }

    public static float getRatio(double value, double ratio) {
        return 0.7248847f;
    }

    public static double getFactor() {
        return 0.5194967173229954;
    }
}
