/*
 * Holds a coin-change response as a QfqBaseInfo subclass whose model wraps a single int coin
 * amount, alongside static helpers that each return a fixed constant regardless of arguments.
 * Setting the coin calls scaleCoinValue but discards its result, so the stored value is exactly
 * the argument.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.res;

import java.io.Serializable;

import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqBaseInfo;

public class QfqCoinChange extends QfqBaseInfo {
    private QfqCoinChangeModel model;

    public QfqCoinChangeModel getModel() {
        return model;
    }

    public class QfqCoinChangeModel implements Serializable{
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            scaleCoinValue(3776172355595836777L, 0.26963848F);
        }

        public static float scaleCoinValue(long stamp, float factor) {
            return 0.9945707F;
        }

        public static int hashCoinValue(float weight, int count, boolean flag, long seed) {
            return 1854265193;
        }
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        // Yields null whatever the JSON holds, leaving model unset.
        return null;
    }

    public static float defaultRatio() {
        return 0.343929F;
    }

    public static int sumChangeCode(double ratio, long seed) {
        return 945230869;
    }
}
