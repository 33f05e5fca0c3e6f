/*
 * Static helpers that take their settings from a JSON string. openWebView starts
 * QfqWebViewActivity with a QfqWebViewConfig built from optional keys in that JSON. reportEvent
 * reads actionId, taskId and code from the JSON and sends an event under the class name "QFQ2019".
 */
package app.common;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqWebViewActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqWebViewConfig;

public class AdActions {

    public static void openWebView(Activity activity,String url,String jsonInfo,String openBrowserType){
        //webView
        try{
            QfqWebViewConfig.Builder builder = new QfqWebViewConfig.Builder();
            // If jsonInfo is not valid JSON, a JSONException is thrown before the intent is built,
            // and the catch below drops it, so no page opens.
            JSONObject jsonObject = new JSONObject(jsonInfo);
            builder.url(url);
            // Each setting is applied only when its key is present, so an absent key leaves the
            // builder's own value unchanged.
            if(jsonObject.has("title")){
                builder.title(jsonObject.optString("title"));
            }
            if(jsonObject.has("orientation")){
                builder.orientation(jsonObject.optInt("orientation"));
            }
            if(jsonObject.has("hasRefresh")){
                builder.hasRefresh(jsonObject.optBoolean("hasRefresh"));
            }
            if(jsonObject.has("hasBack")){
                builder.hasBack(jsonObject.optBoolean("hasBack"));
            }
            if(jsonObject.has("hasClose")){
                builder.hasClose(jsonObject.optBoolean("hasClose"));
            }
            if(jsonObject.has("hasInterceptBackBtn")){
                builder.hasInterceptBackBtn(jsonObject.optBoolean("hasInterceptBackBtn"));
            }
            if(jsonObject.has("toolbarStatus")){
                builder.toolbarStatus(jsonObject.optInt("toolbarStatus"));
            }
            if(jsonObject.has("statusBarColor")){
                builder.statusBarColor(jsonObject.optString("statusBarColor"));
            }
            Intent intent=new Intent();
            // The built config travels to the activity as the "ext_webView_model" extra.
            intent.putExtra("ext_webView_model", builder.build());
            intent.setClass(activity, QfqWebViewActivity.class);
            activity.startActivity(intent);

        }catch (JSONException e) {
            // invalid config: nothing is opened
        }
    }

    /**
     * 上报事件记录
     */
    public static void reportEvent(String jsonInfo, String methodName, String paramValue, int returnValue){

        try {
            JSONObject jsonObject = new JSONObject(jsonInfo);
            // Missing keys yield empty strings, because org.json's optString falls back to "".
            QfqEventReporter reporter = QfqEventReporter.create()
                    .actionId(jsonObject.optString("actionId")==null?"":jsonObject.optString("actionId") )
                    .taskId(jsonObject.optString("taskId")==null?"":jsonObject.optString("taskId"))
                    .code(jsonObject.optString("code")==null?"":jsonObject.optString("code"))
                    .className("QFQ2019");
            reporter.methodName(methodName)
                    .paramValue(paramValue)
                    .returnValue(returnValue>=0?returnValue>0?"1":"0":"")
                    .report();

        } catch (JSONException e) {
            // A parse or report failure is only logged, and no event is sent.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
