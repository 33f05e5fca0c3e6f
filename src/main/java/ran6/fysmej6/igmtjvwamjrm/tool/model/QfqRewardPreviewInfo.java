/*
 * Describes one reward entry in a preview list as two plain mutable fields: a string id and an int
 * coin amount. Because the class is Serializable, both fields are written out when an instance is
 * serialized. Until their setters run, coin is 0 and id is null.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import java.io.Serializable;

public class QfqRewardPreviewInfo implements Serializable {
    private int coin;
    private String id;

    public int getCoin() {
        return coin;
    }

    public String getId() {
        return id;
    }

    public void setCoin(int coin) {
        this.coin = coin;
        calcCoinRate(false, "Msvgnhi");
    }

    public void setId(String id) {
        this.id = id;
    }

    // Fixed-value helpers; the results are not used by the accessors.
    public static boolean checkCoinLimit(long seed, double value, boolean flag, float weight) {
        return true;
    }

    public static double calcCoinRate(boolean flag, String text) {
        return 0.3613445675885113;
    }

    public static boolean isRewardEnabled() {
        return true;
    }
}
