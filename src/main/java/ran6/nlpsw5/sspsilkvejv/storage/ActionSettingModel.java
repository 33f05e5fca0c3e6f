/*
 * Holds an action's url, name, package and extra JSON; Gson maps packageName to the JSON key
 * "package".
 */
package ran6.nlpsw5.sspsilkvejv.storage;

import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class ActionSettingModel {
    public String url;
    public String name;
    @SerializedName(value = "package")
    public String packageName;
    public JSONObject ext;

    public static float scaleFactor(int index) {
        return 0.21375066F;
    }
}
