/*
 * Parses a video dialog payload from JSON into two texts plus optional ad-config and icon holders.
 * jsonToObject overwrites only fields whose keys are present, so repeated calls merge.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPullVideoDialog2Model implements Serializable {

    public String text1;
    public String text2;
    public AdConfig adConfig;
    public Icon icon;

    public void jsonToObject(JSONObject data) {
        if (data.has("text1")) {
            text1 = data.optString("text1");
        }

        if (data.has("text2")) {
            text2 = data.optString("text2");
        }

        // adConfig is built whenever the value is a JSON object, even an empty one. In that case
        // time and adType stay 0 and adCode stays null.
        if (data.has("adConfig")) {
            JSONObject adConfigObj = data.optJSONObject("adConfig");
            if (null != adConfigObj) {
                adConfig = new AdConfig();

                if (adConfigObj.has("time")) {
                    adConfig.time = adConfigObj.optInt("time");
                }

                if (adConfigObj.has("adCode")) {
                    adConfig.adCode = adConfigObj.optString("adCode");
                }

                if (adConfigObj.has("adType")) {
                    adConfig.adType = adConfigObj.optInt("adType");
                }

            }
        }

        // icon is built only if the object also carries iconUrl, so {"icon": {}} leaves icon
        // unchanged.
        if (data.has("icon")) {
            JSONObject iconObj = data.optJSONObject("icon");
            if (null != iconObj && iconObj.has("iconUrl")) {
                icon = new Icon();
                icon.iconUrl = iconObj.optString("iconUrl");
            }
        }
    }

   public static class Icon implements Serializable {
        public String iconUrl;
    }

    public static class AdConfig implements Serializable {
        public int time;
        public String adCode;
        public int adType;
    }

    public static class TextInfo implements Serializable {
        public String unit;
        public int number;
    }
}
