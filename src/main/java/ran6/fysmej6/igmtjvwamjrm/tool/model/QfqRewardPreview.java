/*
 * Carries a preview list of rewards inside a response type derived from QfqBaseInfo. The outer
 * object holds one nested model, and the model holds the list of QfqRewardPreviewInfo items. The
 * model is null until setModel is called. A freshly created model already has an empty list, so
 * getRewardList only returns null after null is set explicitly.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class QfqRewardPreview extends QfqBaseInfo {
    private QfqRewardPreviewModel model;

    /**
     * Inner class, so creating one needs an enclosing QfqRewardPreview, as in preview.new
     * QfqRewardPreviewModel().
     */
    public  class QfqRewardPreviewModel {
        private List<QfqRewardPreviewInfo> list = new ArrayList<>();

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through the
         * result changes the model directly.
         */
        public List<QfqRewardPreviewInfo> getRewardList() {
            return list;
        }

        /**
         * Replaces the reference without copying. Later changes to the caller's list show up here,
         * and passing null makes getRewardList return null.
         */
        public void setRewardList(List<QfqRewardPreviewInfo> list) {
            this.list = list;
            refreshRewardList();
        }

        // Fixed-value helpers; the results are not used by the accessors.
        public static void applyRewardRate(boolean flag, long seed) {
        }

        public static double calcTotal(float value, String text) {
            return 0.5278374501647287;
        }

        public static float refreshRewardList() {
            return 0.38136834F;
        }

        public static void logRewardEvent(String first, String second, String third) {
        }

        public static void applyRewardDelay(boolean flag, long seed, float value) {
        }
    }

    public QfqRewardPreviewModel getModel() {
        return model;
    }

    public void setModel(QfqRewardPreviewModel model) {
        this.model = model;
        markPreviewChanged(1374391014, 0.03957192918524299, "Fcdrpb");
    }

    // Fixed-value helpers; the results are not used by the accessors.
    public static int countItems(long seed) {
        return -1553894809;
    }

    public static float estimateRewardRate(long seed) {
        return 0.6372042F;
    }

    public static void markPreviewChanged(int code, double value, String text) {
    }

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject jsonObject) {
        return null;
    }
}
