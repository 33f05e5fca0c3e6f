/*
 * Sends the SDK's HTTP calls through one Volley RequestQueue held by a singleton. Each URL starts
 * from a release or test host, chosen per call by the SDK config's debug flag. The post methods
 * send a request model or a signed JSONObject as the JSON body, while reportUserEvent and sendGet
 * pass the JSONObject to RequestSigner and then flatten its fields into a URL-encoded query string
 * on a request with a null body. Listeners are handed straight to each request, so results arrive
 * only through them.
 */
package api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.model.req.QfqReqEventReport;
import ran6.fysmej6.igmtjvwamjrm.tool.model.req.QfqReqInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.req.QfqReqInit;
import ran6.fysmej6.igmtjvwamjrm.tool.model.req.QfqReqOnlyCommon;
import ran6.fysmej6.igmtjvwamjrm.tool.outer.net.QfqRequest;

import ad.strategy.ConfigStore;
import ad.strategy.DeviceUtils;
import ad.strategy.RequestSigner;
import app.pririrex.util.GsonUtils;
import ads.init.AdSdkManager;
import app.net.NetCallbacks;
import com.android.volley.RequestQueue;
import app.volley.JsonRequest;
import app.volley.Volley;

public class ApiClient  {

    /**
     * Created eagerly when the class loads, and the constructor reads AdSdkManager's context, so
     * that context must be set before this class is first used.
     */
    public static ApiClient instance = new ApiClient();
    public RequestQueue requestQueue ;

    public ApiClient() {
        // The application context keeps the queue from holding a shorter-lived context such as an
        // Activity.
        requestQueue = Volley.newRequestQueue(AdSdkManager.getInstance().getContext().getApplicationContext());

    }
    public static ApiClient getInstance() {
        return instance;
    }
    public final String getHomeUrl() {
      String url = "https://api.service.example/home/";
        // A missing config counts as release, so calls made before the config loads go to the
        // release host.
        if (AdSdkManager.getInstance().config != null &&  AdSdkManager.getInstance().config.isDebug()) {
            url = "http://api-test.service.example/home/";
        }
        return url;
    }
    public final String getBaseUrl() {
        String url = "https://api.service.example/v1/";
        if (AdSdkManager.getInstance().config != null && AdSdkManager.getInstance().config.isDebug()) {
            url = "http://api-test.service.example/v1/";
        }
        return url;
    }
    public void postInit(QfqReqInit qfqReqInit, NetCallbacks.ResponseListener<JSONObject> listener,
                         NetCallbacks.ErrorListener errorListener){
        QfqRequest<JSONObject> request = new JsonRequest(getBaseUrl() + "init", qfqReqInit.toJsonObj(),
                listener, errorListener) ;
        // The tag lets callers cancel pending init requests with the queue's cancelAll.
        request.setTag("AD_CONFIG");
        requestQueue.add(request);
    }
    public void postInfo(QfqReqInfo qfqReqInfo, NetCallbacks.ResponseListener<JSONObject> listener,
                         NetCallbacks.ErrorListener errorListener){
        JsonRequest request = new JsonRequest(getBaseUrl() + "Jbhuowa",
                qfqReqInfo.toJsonObj(),
                listener, errorListener) ;
        requestQueue.add(request);
    }
    public void reportEvent(QfqReqEventReport eventReport,
                            NetCallbacks.ResponseListener<JSONObject> listener,
                            NetCallbacks.ErrorListener errorListener){
        JsonRequest request = new JsonRequest(getBaseUrl() +  "eventreport"  ,
                eventReport.toJsonObj(),
                listener, errorListener) ;
        requestQueue.add(request);
    }
    // Only event types 1 to 5 are reported; the trace code is created once and kept in the config store.
    public void reportUserEvent(int eventType,
                                NetCallbacks.ResponseListener<JSONObject> listener,
                                NetCallbacks.ErrorListener errorListener) {
        if (eventType > 5 || eventType < 1) {
            return;
        }
        JSONObject obj = new JSONObject();
        // The empty default means first use finds a blank value and generates the code below.
        String traceCode = ConfigStore.getString(AdSdkManager.getInstance().getContext(), "UserEvent-32", "");
        if (GsonUtils.isBlank(traceCode)) {
            traceCode = DeviceUtils.generateUseKey();
            ConfigStore.putString2(AdSdkManager.getInstance().getContext(), "UserEvent-32", traceCode);
        }
        try {
            // Only ids open_record and open_match carry the trace code; types 3 to 5 send just an
            // id.
            if (eventType == 1) {
                obj.put("id", "open_record");
                obj.put("tracecode", traceCode);
            } else if (eventType == 2) {
                obj.put("id", "open_match");
                obj.put("tracecode", traceCode);
            }  else if (eventType == 3) {
                obj.put("id", "authwrite_reject");
            } else if (eventType == 4) {
                obj.put("id", "exit_left");
            } else if (eventType == 5) {
                obj.put("id", "authimei_reject");
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        StringBuilder builder = new StringBuilder();

        // The return value is unused; it is called before the keys are read so any fields it puts
        // into obj go into the query string.
        RequestSigner.buildSignedPayload(obj);
        try {
            // Each non-empty key and value becomes &key=value with the value URL-encoded as UTF-8,
            // while keys are not encoded. A JSONException stops the loop, keeping the pairs built
            // so far.
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = obj.getString(key);
                if (!DeviceUtils.isEmptyString(key) && !DeviceUtils.isEmptyString(value)) {
                    builder.append("&");
                    builder.append(key);
                    builder.append("=");
                    builder.append(URLEncoder.encode(value, "utf-8"));
                }
            }
        } catch (JSONException e) {
            e.getStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (builder.length() > 0) {
            // Drops the leading & of the first pair; for id exit_left alone the query is
            // id=exit_left.
            builder.deleteCharAt(0);
        }
        // The query goes on the home URL; an empty builder leaves the URL ending in ?.
        JsonRequest request = new JsonRequest(getHomeUrl() + "OptimizeEvent" + "?" + builder.toString(),
			null, listener, errorListener);
        requestQueue.add(request);
    }

    public void sendGet( String url, String path, JSONObject params,
                         NetCallbacks.ResponseListener<JSONObject> listener,
                         NetCallbacks.ErrorListener errorListener) {
        // An empty url falls back to the v1 base URL, and path is appended directly, so with a
        // base ending in / the path should not start with one.
        if(DeviceUtils.isEmptyString(url)) {
            url = getBaseUrl();
        }
        StringBuilder builder = new StringBuilder();
        // Null params use QfqReqOnlyCommon's toParamString as the query, with no signing step
        // here.
        if (params == null) {
            QfqReqOnlyCommon common = new QfqReqOnlyCommon();
            builder.append(common.toParamString());
        } else {
            RequestSigner.buildSignedPayload(params);
            try {
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = params.getString(key);
                    if (!DeviceUtils.isEmptyString(key) && !DeviceUtils.isEmptyString(value)) {
                        builder.append("&");
          builder.append(key);
                        builder.append("=");
                        builder.append(URLEncoder.encode(value, "utf-8"));
                    }
                }
            } catch (JSONException e) {
                e.getStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(0);
            }
        }
        // Both branches end in url + path + ? + query, with the same flattening as
        // reportUserEvent.
        JsonRequest request = new JsonRequest(url + path + "?" + builder.toString(),
			null, listener, errorListener);
        requestQueue.add(request);
    }
    public void postJson( String url, String path,  JSONObject params,
                          NetCallbacks.ResponseListener<JSONObject> listener,
                          NetCallbacks.ErrorListener errorListener) {
        if (params == null) {
            // A null body becomes an empty object so the signer always receives a non-null object.
            params = new JSONObject();
        }
        RequestSigner.buildSignedPayload(params);
        if(DeviceUtils.isEmptyString(url)) {
            url = getBaseUrl();
        }
        // Unlike sendGet, params travel as the JSON body, not in the query.
        JsonRequest request = new JsonRequest(url + path,
                params,
                listener, errorListener) ;
        requestQueue.add(request);
    }

}
