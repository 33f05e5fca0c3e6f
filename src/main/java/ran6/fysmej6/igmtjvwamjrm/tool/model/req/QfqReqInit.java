/*
 * Init request model: toJsonObj collects raw device values (MAC, SDK level, package name, screen
 * size), manufacturer and model, a location when one is available, and a turn counter into jsObj.
 * The signer call sits in finally, so it runs on jsObj whatever happened during collection.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.req;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import ad.strategy.ConfigStore;
import ad.strategy.DeviceUtils;
import ad.strategy.LocationHelper;
import ad.strategy.RequestSigner;
import ad.strategy.ScreenUtil;
import ads.init.AdSdkManager;

public class QfqReqInit extends QfqReqBaseConvertJs {

    private String mac;
    private String osversion;
    private String packagename;
    private String screenheight;
    private String screenwidth;

    private String brand;
    private String model;

    @Override
    public JSONObject toJsonObj() {
        try {
            //裸信息
            jsObj.put("mac", DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext()));
            jsObj.put("osversion", Build.VERSION.SDK_INT + "");
            jsObj.put("packagename", AdSdkManager.getInstance().getContext().getPackageName());
            jsObj.put("screenheight", ScreenUtil.getScreenHeight(AdSdkManager.getInstance().getContext()) + "");
            jsObj.put("screenwidth", ScreenUtil.getScreenWidth(AdSdkManager.getInstance().getContext()) + "");

            //业务信息
            jsObj.put("brand", Build.MANUFACTURER);
            jsObj.put("model", Build.MODEL);
            // When the first lookup returns null, neither latitude nor longitude is added;
            // otherwise the coordinates are sent as strings, e.g. 31.2 becomes "31.2".
            if (LocationHelper.getBestLocation(AdSdkManager.getInstance().getContext()) != null) {
                jsObj.put("latitude", LocationHelper.getBestLocation(AdSdkManager.getInstance().getContext()).getLatitude() + "");
                jsObj.put("longitude", LocationHelper.getBestLocation(AdSdkManager.getInstance().getContext()).getLongitude() + "");
            }
            // Falls back to 0 when nothing is stored; unlike the info request, no adTurn,
            // androidId or oaid is sent.
            jsObj.put("turn", ConfigStore.getInt(AdSdkManager.getInstance().getContext(),"qfq_turn",0));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // Because this is in finally, an exception from any earlier put or lookup still leaves
            // a partly filled jsObj that is passed to buildSignedPayload and then returned; an
            // exception thrown by the signer itself propagates, since nothing here catches it.
            RequestSigner.buildSignedPayload(jsObj);
        }
        return jsObj;
    }
}
