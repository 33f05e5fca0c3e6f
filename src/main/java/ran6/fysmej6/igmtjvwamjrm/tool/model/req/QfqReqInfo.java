/*
 * Device-info request model: toJsonObj fills jsObj with hardware and display values from Build,
 * DeviceUtils and ScreenUtil, the caller-supplied oaid, and two integers from ConfigStore, then
 * passes the object to RequestSigner.buildSignedJson. The lookups use the context held by the
 * AdSdkManager singleton.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.req;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import ad.strategy.ConfigStore;
import ad.strategy.DeviceUtils;
import ad.strategy.RequestSigner;
import ad.strategy.ScreenUtil;
import ads.init.AdSdkManager;

public class QfqReqInfo extends QfqReqBaseConvertJs {

    /**
     * Set by the caller before toJsonObj; it is put with no blank check, so a null here goes to
     * JSONObject.put as a null value, which removes the key instead of storing it.
     */
    private String oaid;

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    @Override
    public JSONObject toJsonObj() {
        try {
            //裸信息
            jsObj.put("mac", DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext()));
            // The SDK level and screen sizes are sent as strings, e.g. SDK level 29 becomes "29",
            // while turn and adTurn below are put as ints.
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", ScreenUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("screenwidth", ScreenUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");

            //业务信息
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            jsObj.put("androidId", DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext()));
            jsObj.put("oaid", oaid);

            // Both counters fall back to 0 when ConfigStore holds nothing under their keys.
            jsObj.put("turn", ConfigStore.getInt(AdSdkManager.getInstance().getContext(),"qfq_turn",0));
            jsObj.put("adTurn", ConfigStore.getInt(AdSdkManager.getInstance().getContext(),"qfq_ad_turn",0));

            // Unlike the other request models here, this one calls buildSignedJson rather than
            // buildSignedPayload, and only reaches it when every put succeeded.
            RequestSigner.buildSignedJson(jsObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsObj;
    }
}
