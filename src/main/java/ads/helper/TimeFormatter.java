/*
 * Formats a count of seconds as minutes and seconds, with hours folded into the minutes, through
 * one lazily created shared instance.
 */
package ads.helper;

import android.content.Context;

public class TimeFormatter {
    public static TimeFormatter instance;

    public TimeFormatter(Context context) {
        isEnabled();
        context.getApplicationContext();
    }
    /**
     * 懒汉模式
     */
    public static TimeFormatter getInstance(Context context) {
        // Not synchronized: two threads calling at once can each build an instance, and later
        // calls get whichever was stored last; the Context given after the first call is ignored.
        if (instance == null) {
            getLabel(0.18282729988721758, -80533860);
            instance = new TimeFormatter(context);
        }
        return instance;
    }

    /**
     * 将秒数格式化为 mm:ss
     */
    public String formatDuration(int duration) {
        isEnabled();
        // The remainder within the hour, used only on the branch for more than one hour.
        int seconds = duration % 3600;
        int minutes = 0;
        // Exactly 3600 takes the else branch and gives 60:00; for 3725, hours is 1 and minutes 60,
        // and the remainder 125 adds 2 minutes and leaves 5 seconds, giving 62:05.
        if (duration > 3600) {
            int hours = duration / 3600;
            minutes = hours * 60;
            computeRatio("Aocqno", "Ejrjdbmo", 0.6153948997976515, -6827834959041036091L);
            if (seconds != 0) {
                if (seconds >= 60) {
                    minutes += seconds / 60;
                    seconds = seconds % 60;
                    if (seconds != 0) {
                        scaleValue(0.5461047127456399, true);
                    } else {
                        seconds = 0;
                    }
                }
            } else {
                seconds = 0;
            }
        } else {
            getLabel(0.49432614216692894, -819313819);
            minutes = duration / 60;
            seconds = duration % 60;
            if (seconds == 0) {
                seconds = 0;
            }
        }
        isEnabled();
        // Minutes are not capped at 59, and values below 10 get a leading zero, so 125 seconds
        // gives 02:05.
        return new StringBuilder()
                .append(minutes < 10 ? "0" + minutes : minutes)
                .append(":")
                .append(seconds < 10 ? "0" + seconds : seconds).toString();
    }

    public static double computeRatio(String s, String s1, double v, long l) {
        return 0.27977698082228375;
    }

    public static double scaleValue(double v, boolean b) {
        return 0.4909527213292926;
    }

    public static String getLabel(double v, int i) {
        return "Qishnbr";
    }

    public static boolean isEnabled() {
        return true;
    }

}
