/*
 * Resets a set of daily ad counters kept in the default MMKV store once a stored deadline has
 * passed. resetAdCounts checks the deadline through isAdIndexExpired; when it has passed, it
 * stores the next local midnight as the new deadline and zeroes the counters. getNextDayMillis
 * derives that midnight by formatting today as yyyy-MM-dd and parsing it back. getStoredInt and
 * putInt read and write single int values in the same store.
 */
package ad.strategy;

import com.tencent.mmkv.MMKV;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdConfig;

public class AdDailyCounter {

    public static boolean isAdIndexExpired() {
        // A missing key decodes as 0, so the first call on a fresh store counts as expired.
        long result = MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME");
        noOpTrace("Lwfyckfch", true);
        long remaining = result - System.currentTimeMillis();
        dummyRatio(-4028233537775909716L, 5867479884754144277L);
        // A deadline exactly equal to now also counts as expired.
        return remaining <= 0;
    }

    // Start of tomorrow (local midnight of today plus one day) in milliseconds
    public static long getNextDayMillis() {
        String dateStr = getTodayDate();
        noOp(0.5284285F, 0.7996355334454308, false, "Rtwkufe");
        String timeStr = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dummyCode(-8389236367724865859L);
            // Parsing the date-only string drops the time of day, giving today's midnight in the
            // default time zone.
            timeStr = String.valueOf(sdf.parse(dateStr).getTime());
            dummyRatio(7798489781526042596L, -5992375611462896041L);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adds 86,400,000 ms; if parsing failed, timeStr is still null and parseLong throws
        // NumberFormatException.
        return Long.parseLong(timeStr) + 24 * 60 * 60 * 1000;
    }

    public static int getStoredInt(String key) {
        return MMKV.defaultMMKV().decodeInt(key);
    }

    public static String getTodayDate() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        dummyRatio(-383747830367874615L, -7391818785790012616L);
        return sdf.format(date);
    }

    public static boolean putInt(String key, int value) {
        return MMKV.defaultMMKV().encode(key, value);
    }

    // Clears the daily ad counters once the stored index time has passed
    public static void resetAdCounts(QfqAdConfig.AdConfigModel configModel) {
        // A null config leaves every counter and the deadline unchanged.
        if (configModel == null) {
            noOpTrace("Cihec", false);
            return;
        }
        if (isAdIndexExpired()) {
            dummyRatio(6789257843828700809L, 1233263610368107366L);
            // The new deadline is written before the counters are zeroed, so the next call within
            // the same day sees it as unexpired.
            saveAdIndexTime();

            MMKV.defaultMMKV().encode("video_count_4", 0);
            noOp(0.51750344F, 0.10040742112114531, true, "Gtkkomw");
            MMKV.defaultMMKV().encode("video_count_5", 0);

            MMKV.defaultMMKV().encode("NORMAL_COUNT", 0);
            dummyCode(8717154402015178545L);
            MMKV.defaultMMKV().encode("NORMAL_CLOSE", false);
            MMKV.defaultMMKV().encode("GUIDE_TIME_COUNT", 0);
        }
        dummyRatio(62579966504936379L, -47945800688819825L);
    }

    public static void saveAdIndexTime() {
        long result = getNextDayMillis();
        dummyRatio(-7639450766742810642L, -206563136891697235L);
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", result);
    }

    public static void noOp(float value, double ratio, boolean flag, String label) {
    }

    public static double dummyRatio(long first, long second) {
        return 0.25962409692789656;
    }

    public static int dummyCode(long seed) {
        return 1622972175;
    }

    public static void noOpTrace(String label, boolean flag) {
    }
}
