/*
 * Base for request models that turn their values into an org.json object: a subclass writes its
 * fields into the shared jsObj inside toJsonObj and returns it. A private helper gathers common
 * fields (token, app id, device ids, channel, app and SDK version) from the AdSdkManager singleton
 * and DeviceUtils.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.req;

import org.json.JSONException;
import org.json.JSONObject;

import ad.strategy.DeviceUtils;
import app.pririrex.util.GsonUtils;
import ads.init.AdSdkManager;

public abstract class QfqReqBaseConvertJs {

    /**
     * Created once per instance in the constructor, so repeated toJsonObj calls on the same object
     * write into and return the same JSONObject, with later puts replacing earlier values.
     */
    public JSONObject jsObj;

    public QfqReqBaseConvertJs() {
        jsObj = new JSONObject();
    }

    //公共部分
    private JSONObject toGenernalJsonObj() {
        // Builds a new object rather than using jsObj. Each blank value becomes "" so the key is
        // still present, but _sv is put as returned with no such check. A JSONException stops the
        // remaining puts, and the fields added so far are returned.
        JSONObject js = new JSONObject();
        try {
            js.put("_token", (GsonUtils.isBlank(AdSdkManager.getInstance().getUserToken()) ? "" : AdSdkManager.getInstance().getUserToken()));

            js.put("_appid", GsonUtils.isBlank(AdSdkManager.getInstance().getAppIdString()) ? "" : AdSdkManager.getInstance().getAppIdString());

            js.put("_imei", GsonUtils.isBlank(DeviceUtils.getDeviceId(AdSdkManager.getInstance().getContext())) ? ""
                    : DeviceUtils.getDeviceId(AdSdkManager.getInstance().getContext()));
            js.put("_ch", GsonUtils.isBlank(AdSdkManager.getInstance().getChannel()) ? "" : AdSdkManager.getInstance().getChannel());
            js.put("_av", GsonUtils.isBlank(DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext())) ? ""
                    : DeviceUtils.getAppVersionName(AdSdkManager.getInstance().getContext()));

            js.put("_sv", AdSdkManager.getInstance().getSdkVersion());
            js.put("_imei2", GsonUtils.isBlank(AdSdkManager.getInstance().getDeviceId()) ? "" : AdSdkManager.getInstance().getDeviceId());
        } catch (JSONException e) {
        }
        return js;
    }

    public abstract JSONObject toJsonObj();
}
