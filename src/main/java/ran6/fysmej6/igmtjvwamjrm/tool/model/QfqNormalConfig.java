/*
 * Server config reply that extends QfqBaseInfo with a NormalModel of int settings. Its
 * jsonObjToJavaBean returns null without reading the JSON, so the model is only filled through
 * setModel and the model's setters.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model;

import org.json.JSONObject;

public class QfqNormalConfig extends QfqBaseInfo {

    private NormalModel model;

    @Override
    public QfqBaseInfo jsonObjToJavaBean(JSONObject json) {
        // Callers get null back here, not this object, and neither the model nor the shared status
        // fields are touched.
        return null;
    }

    public NormalModel getModel() {
        return model;
    }

    public void setModel(NormalModel model) {
        this.model = model;
    }

    /**
     * Inner class, so it is created through an enclosing instance, as config.new NormalModel();
     * every value defaults to 0.
     */
    public class NormalModel {
        /**
         * 弹出时间间隔
         */
        private int interval;
        /**
         * 应用内签到时间点，
         */
        private int due;
        /**
         * 滑动时间后开始弹出信息
         */
        private int slide;
        private int times, turn;

        public int getDue() {
            return due;
        }

        public int getInterval() {
            return interval;
        }

        public int getSlide() {
            return slide;
        }

        public int getTimes() {
            return times;
        }

        public int getTurn() {
            return turn;
        }

        public void setDue(int due) {
            this.due = due;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setSlide(int slide) {
            this.slide = slide;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setTurn(int turn) {
            this.turn = turn;
        }
    }
}
