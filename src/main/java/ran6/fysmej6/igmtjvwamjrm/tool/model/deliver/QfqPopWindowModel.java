/*
 * Fills a popup description from a JSON object. jsonToObject copies each top-level key that is
 * present into the matching public field, and builds one nested holder for each button or bounce
 * section that arrives as a JSON object. Fields whose keys are absent keep their previous values,
 * so a second call merges onto the first instead of resetting the model. Every class here is
 * Serializable, so a filled model, nested holders included, can be stored or passed as one unit.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPopWindowModel implements Serializable {

    public String iconUrl;
    public String title;
    public String desc;
    public String adCode;
    public String channel;
    public String taskId;
    public String actionId;
    public int hasReward;
    public String coinDesc;
    public String rewardUnit;
    public String rewardCount;
    public int noIntercept;
    public int adType;
    public String fromUrl;
    public TopButtonInfo topButtonInfo;
    public CloseButton closeButton;
    public TopCloseButton topCloseButton;
    public ExtraButton extraButton;
    public BottomButtonInfo bottomButtonInfo;
    public BounceAdInfo bounceAdInfo;


    /**
     * Sets noIntercept to 0, which an int field would already hold. Only jsonToObject changes it,
     * and only when the key is present.
     */
    public QfqPopWindowModel() {
        noIntercept = 0;
    }

    /**
     * Needs a non-null data, because the first has call would throw a NullPointerException. Each
     * key is checked with has before it is read, so a missing key leaves its field untouched.
     * optInt turns a numeric string such as "1" into 1 and a non-numeric value into 0, while
     * optString turns non-string values into text.
     */
    public void jsonToObject(JSONObject data) {
        if (data.has("iconUrl")) {
            iconUrl = data.optString("iconUrl");
        }

        if (data.has("noIntercept")) {
            noIntercept = data.optInt("noIntercept");
        }


        if (data.has("fromUrl")) {
            fromUrl = data.optString("fromUrl");
        }

        if (data.has("title")) {
            title = data.optString("title");
        }

        if (data.has("hasReward")) {
            hasReward = data.optInt("hasReward");
        }

        if (data.has("desc")) {
            desc = data.optString("desc");
        }

        if (data.has("rewardUnit")) {
            rewardUnit = data.optString("rewardUnit");
        }

        if (data.has("rewardCount")) {
            rewardCount = data.optString("rewardCount");
        }

        if (data.has("adCode")) {
            adCode = data.optString("adCode");
        }

        if (data.has("channel")) {
            channel = data.optString("channel");
        }

        if (data.has("taskId")) {
            taskId = data.optString("taskId");
        }

        if (data.has("actionId")) {
            actionId = data.optString("actionId");
        }

        if (data.has("adType")) {
            adType = data.optInt("adType");
        }

        if (data.has("coinDesc")) {
            coinDesc = data.optString("coinDesc");
        }

        // A nested section is rebuilt only when its value is a JSON object. For {"topButtonInfo":
        // "x"}, optJSONObject returns null, no holder is made, and any earlier topButtonInfo
        // stays. When the value is an object, a fresh holder replaces the old one, so sub-keys
        // missing from it fall back to 0 or null rather than to earlier values.
        if (data.has("topButtonInfo")) {
            JSONObject top = data.optJSONObject("topButtonInfo");
            if (null != top) {
                topButtonInfo = new TopButtonInfo();
                if (top.has("multipleCount")) {
                    topButtonInfo.multipleCount = top.optInt("multipleCount");
                }

                if (top.has("text")) {
                    topButtonInfo.text = top.optString("text");
                }

                if (top.has("data")) {
                    topButtonInfo.data = top.optString("data");
                }

                if (top.has("isVideo")) {
                    topButtonInfo.isVideo = top.optInt("isVideo");
                }
            }
        }


        // Follows the same pattern as topButtonInfo. visible and time are read as ints, so a
        // string "3" for time becomes 3.
        if (data.has("closeButton")) {
            JSONObject close = data.optJSONObject("closeButton");
            if (null != close) {
                closeButton = new CloseButton();
                if (close.has("visible")) {
                    closeButton.visible = close.optInt("visible");
                }

                if (close.has("time")) {
                    closeButton.time = close.optInt("time");
                }

                if (close.has("data")) {
                    closeButton.data = close.optString("data");
                }
            }
        }


        // Unlike closeButton, this holder has no visible flag, so only time and data are read.
        if (data.has("topCloseButton")) {
            JSONObject topClose = data.optJSONObject("topCloseButton");
            if (null != topClose) {
                topCloseButton = new TopCloseButton();

                if (topClose.has("time")) {
                    topCloseButton.time = topClose.optInt("time");
                }

                if (topClose.has("data")) {
                    topCloseButton.data = topClose.optString("data");
                }
            }
        }

        if (data.has("extraButton")) {
            JSONObject extra = data.optJSONObject("extraButton");
            if (null != extra) {
                extraButton = new ExtraButton();
                if (extra.has("data")) {
                    extraButton.data = extra.optString("data");
                }
                if (extra.has("text")) {
                    extraButton.text = extra.optString("text");
                }
            }
        }

        // text, text1 and text2 are read separately, so the object may fill any subset of them.
        // hasTimer and time are ints and stay 0 when absent from the sub-object.
        if (data.has("bottomButtonInfo")) {
            JSONObject bottom = data.optJSONObject("bottomButtonInfo");
            if (null != bottom) {
                bottomButtonInfo = new BottomButtonInfo();
                if (bottom.has("text")) {
                    bottomButtonInfo.text = bottom.optString("text");
                }

                if (bottom.has("data")) {
                    bottomButtonInfo.data = bottom.optString("data");
                }

                if (bottom.has("hasTimer")) {
                    bottomButtonInfo.hasTimer = bottom.optInt("hasTimer");
                }

                if (bottom.has("time")) {
                    bottomButtonInfo.time = bottom.optInt("time");
                }

                if (bottom.has("text1")) {
                    bottomButtonInfo.text1 = bottom.optString("text1");
                }

                if (bottom.has("text2")) {
                    bottomButtonInfo.text2 = bottom.optString("text2");
                }
            }
        }

        // Only noCode and delay are read, and any other keys in this object are ignored.
        if (data.has("bounceAdInfo")) {
            JSONObject bounceAd = data.optJSONObject("bounceAdInfo");
            if (null != bounceAd) {
                bounceAdInfo = new BounceAdInfo();
                if (bounceAd.has("noCode")) {
                    bounceAdInfo.noCode = bounceAd.optInt("noCode");
                }

                if (bounceAd.has("delay")) {
                    bounceAdInfo.delay = bounceAd.optInt("delay");
                }

            }
        }


    }

    /**
     * Declared as an inner (non-static) class, so each instance keeps a hidden reference to the
     * QfqPopWindowModel that created it. Serializing an instance on its own therefore also
     * serializes that enclosing model.
     */
    public class BounceAdInfo implements Serializable {
        public int noCode;

        public int delay;

    }


    /**
     * Also an inner class, tied to its enclosing model in the same way as BounceAdInfo.
     */
    public class BottomButtonInfo implements Serializable {
        public String text;
        public String data;
        public int hasTimer;
        public int time;
        public String text1;
        public String text2;
    }

    /**
     * A static nested class, so unlike BounceAdInfo and BottomButtonInfo it can be created and
     * serialized without an enclosing model.
     */
    public static class TopButtonInfo implements Serializable {
        public String text;
        public int multipleCount;
        public String data;
        public int isVideo;
    }

    public static class CloseButton implements Serializable {
        public int visible;
        public int time;
        public String data;
    }

    public static class TopCloseButton implements Serializable {
        public int time;
        public String data;
    }

    public static class ExtraButton implements Serializable {
        public String text;
        public String data;
    }
}
