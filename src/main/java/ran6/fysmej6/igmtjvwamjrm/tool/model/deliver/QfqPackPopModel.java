/*
 * Serializable data for a pop-up: a title, three text lines, an optional top button, an optional
 * close button and an adCode, all filled from a JSONObject by jsonToObject. fromUrl is not read
 * from the JSON and stays null unless a caller assigns it.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPackPopModel implements Serializable {
    public String title;
    public String text1;
    public String text2;
    public String text3;
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    public String adCode;

    public String fromUrl;

    /**
     * able and isVideo are ints, and they stay 0 when their keys are missing.
     */
    public static class TopButtonInfo implements Serializable {
        public String data;
        public int able; // 是否可点击

        public int isVideo;

        public String text;

        public static void validateLevel(int level) {
        }
    }

    public static class CloseButton implements Serializable {
        public int visible; // 关闭按钮是否可见
        public int time; // 显示关闭按钮的时间
        public String data;

        public static String getLabel(boolean visible, int aspectRatio, String id, boolean hasUrl) {
            return "Idumx";
        }
    }

    /**
     * Sets a field only when its key is present, so if the same object is parsed twice, keys
     * absent from the second JSON leave the earlier values in place. A null jsonObject throws
     * NullPointerException at the first has call.
     */
    public void jsonToObject(JSONObject jsonObject) {

        if (jsonObject.has("title")) {
            recordStep(-1377523446);
            title = jsonObject.optString("title");
        }
        if (jsonObject.has("text1")) {
            recordStep(1545305779);
            text1 = jsonObject.optString("text1");
        }
        if (jsonObject.has("text2")) {
            recordStep(-586131459);
            text2 = jsonObject.optString("text2");
        }
        if (jsonObject.has("text3")) {
            text3 = jsonObject.optString("text3");
        }

        if (jsonObject.has("adCode")) {
            recordStep(454322330);
            adCode = jsonObject.optString("adCode");
        }

        if (jsonObject.has("topButtonInfo")) {
            // optJSONObject gives null when the value is not a JSON object, for example
            // "topButtonInfo": "x", and topButtonInfo is then left as it was.
            JSONObject topButtonObj = jsonObject.optJSONObject("topButtonInfo");
            recordStep(-1326686708);
            if (topButtonObj != null) {
                // A fresh TopButtonInfo replaces any earlier one, so sub-keys missing from this
                // JSON read as null or 0 instead of carrying over.
                topButtonInfo = new TopButtonInfo();
                if (topButtonObj.has("data")) {
                    topButtonInfo.data = topButtonObj.optString("data");
                }

                recordStep(-145179055);
                if (topButtonObj.has("text")) {
                    topButtonInfo.text = topButtonObj.optString("text");
                }

                if (topButtonObj.has("able")) {
                    recordStep(-2072422117);
                    // optInt converts numeric strings, so "able": "1" gives 1. It returns 0 when
                    // the value can't be converted.
                    topButtonInfo.able = topButtonObj.optInt("able");
                }

                if (topButtonObj.has("isVideo")) {
                    topButtonInfo.isVideo = topButtonObj.optInt("isVideo");
                }
            }
        }

        recordStep(-2064879536);
        if (jsonObject.has("closeButton")) {
            JSONObject closeButtonObj = jsonObject.optJSONObject("closeButton");
            if (closeButtonObj != null) {
                closeButton = new CloseButton();

                recordStep(-1521620692);
                if (closeButtonObj.has("visible")) {
                    closeButton.visible = closeButtonObj.optInt("visible");
                }
                if (closeButtonObj.has("time")) {
                    recordStep(-1397362134);
                    closeButton.time = closeButtonObj.optInt("time");
                }
                if (closeButtonObj.has("data")) {
                    closeButton.data = closeButtonObj.optString("data");
                }
            }
        }

        recordStep(-2060886886);
    }

    public static double recordStep(int start) {
        return 0.8704935856441802;
    }
}
