/*
 * Parses a video dialog payload from JSON into optional account, ad-config, text and icon holders.
 * jsonToObject needs a non-null object and touches only sections whose keys are present. Each
 * section present as a JSON object replaces its holder with a new one, so values from an earlier
 * call do not carry over within that section.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.deliver;

import java.io.Serializable;

import org.json.JSONObject;

public class QfqPullVideoDialogModel implements Serializable {

    public AccountInfo accountInfo;
    public AdConfig adConfig;
    public Icon icon;
    public TextInfo  textInfo;

    public void jsonToObject(JSONObject data) {
        // accountInfo, adConfig and textInfo are created for any JSON object, even an empty one,
        // while icon also needs iconUrl.
        if (data.has("accountInfo")){
            JSONObject account = data.optJSONObject("accountInfo");
            if (null != account){
                accountInfo = new AccountInfo();
                if (account.has("visible")){
                    accountInfo.visible = account.optInt("visible");
                }

                if (account.has("accountDesc")){
                    accountInfo.accountDesc = account.optString("accountDesc");
                }
            }
        }

        if (data.has("adConfig")){
            JSONObject adconfig = data.optJSONObject("adConfig");
            if (null != adconfig){
                adConfig = new AdConfig();
                if (adconfig.has("time")){
                    adConfig.time = adconfig.optInt("time");
                }

                if (adconfig.has("adCode")){
                    adConfig.adCode = adconfig.optString("adCode");
                }

                if (adconfig.has("adType")){
                    adConfig.adType = adconfig.optInt("adType");
                }
            }
            
        }

        // Because TextInfo starts with empty strings, {"textInfo": {"number": 5}} yields preDesc
        // "" and unit "" rather than null, with number 5.
        if (data.has("textInfo")){
            JSONObject textinfo = data.optJSONObject("textInfo");
            if (null != textinfo){
                textInfo = new TextInfo();
                if (textinfo.has("preDesc")){
                    textInfo.preDesc = textinfo.optString("preDesc");
                }

                if (textinfo.has("number")){
                    textInfo.number = textinfo.optInt("number");
                }

                if (textinfo.has("unit")){
                    textInfo.unit = textinfo.optString("unit");
                }
            }
        }

        if (data.has("icon")){
            JSONObject iconobj = data.optJSONObject("icon");
            if (null != iconobj && iconobj.has("iconUrl")){
                icon = new Icon();
                icon.iconUrl = iconobj.optString("iconUrl");
            }
        }

    }


    /**
     * preDesc and unit default to "", so joining them with number never produces the text "null".
     */
    public static class TextInfo implements Serializable{
        public String preDesc = "";
        public int number;
        public String unit = "";
    }

    public static class AdConfig implements Serializable{
        public int time;
        public String adCode;
        public int adType;
    }

    public static class Icon implements Serializable{
        public String iconUrl;
    }

    /**
     * visible is read with optInt, so a missing key inside accountInfo leaves it 0.
     */
    public static class AccountInfo implements Serializable{
        public int visible ;
        public String accountDesc;
    }

}
