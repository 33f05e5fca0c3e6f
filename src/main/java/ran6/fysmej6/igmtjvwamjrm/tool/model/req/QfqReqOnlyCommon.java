/*
 * Request model with no fields of its own: toJsonObj passes the empty jsObj to buildSignedPayload,
 * and toParamString turns selected keys of the result into a URL query string.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.req;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

import ad.strategy.RequestSigner;

public class QfqReqOnlyCommon extends QfqReqBaseConvertJs {

    @Override
    public JSONObject toJsonObj() {
        RequestSigner.buildSignedPayload(jsObj);
        return jsObj;
    }

    public String toParamString(){
        // toJsonObj works on the shared jsObj, so each toParamString call runs the signer again on
        // the same object.
        JSONObject json =toJsonObj();
        String tokenString="";
        try {
            tokenString= URLEncoder.encode(json.optString("_token"),"utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Missing keys become "" through optString, and only _token is URL-encoded, e.g. a token
        // "a/b" becomes "a%2Fb"; if encoding fails, tokenString stays "".
        return "_ts="+json.optString("_ts")+"&_sign="+json.optString("_sign")+"&_appid="+json.optString("_appid")+"&_ch="+json.optString("_ch")+"&_av="+json.optString("_av")+"&_sv="+json.optString("_sv")+"&_token="+tokenString+"&_imei="+json.optString("_imei")+"&_imei2="+json.optString("_imei2");
    }
}
