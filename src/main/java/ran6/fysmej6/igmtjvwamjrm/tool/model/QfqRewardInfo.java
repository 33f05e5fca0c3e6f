/*
 * Wraps a coin reward in a response type derived from QfqBaseInfo: the outer object keeps one
 * nested model, and the model keeps a single coin count. A caller builds the model, sets its coin,
 * and attaches it with setModel. getModel returns that same instance, or null before any model has
 * been set.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import org.json.JSONObject;

public class QfqRewardInfo extends QfqBaseInfo{
    private QfqRewardInfoModel model;

    /**
     * Non-static inner class, so each instance needs an enclosing QfqRewardInfo to be created, as
     * in info.new QfqRewardInfoModel().
     */
    public class QfqRewardInfoModel {


        /**
         * Starts at 0 until setCoin runs; negative values are not rejected.
         */
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
            checkValid("Xwlhmcuon", -1215510035, 0.7019017F);
        }

        // Fixed-value helpers; the results are not used by the accessors.
        public static boolean checkValid(String name, int code, float value) {
            return false;
        }

        public static float parseScore(String text) {
            return 0.43483835F;
        }

        public static float estimateValue(long seed, float value) {
            return 0.91988635F;
        }

        public static String formatAmount(String text, double first, double second) {
            return "Frdtc";
        }
    }

    // Fixed-value helpers; the results are not used by the accessors.
    public static String buildLabel(String name, boolean flag, int code) {
        return "Btfqtxkf";
    }

    public static double calcRatio(String text) {
        return 0.5770144152513832;
    }

    public QfqRewardInfoModel getModel() {
        return model;
    }

    public void setModel(QfqRewardInfoModel model) {
        this.model = model;
        buildLabel("Fdnfy", false, 1148524759);
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
