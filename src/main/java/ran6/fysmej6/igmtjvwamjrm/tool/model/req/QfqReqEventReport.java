/*
 * Event-report request model: callers set the ten string fields through setters, then toJsonObj
 * copies them into jsObj under keys of the same names and hands the object to RequestSigner before
 * returning it. The fields are plain holders with no validation, and the getters read back exactly
 * what was set.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.model.req;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import ad.strategy.RequestSigner;
import app.pririrex.util.GsonUtils;

/**
 * <pre>
 *     desc   : 埋点上报
 * </pre>
 */
public class QfqReqEventReport extends QfqReqBaseConvertJs {

    //代码位id
    private String codeId;

    //动作标题
    private String actionId;

    //类全路径名称
    private String className;

    //方法名称
    private String methodName;

    //执行方法时传递的参数
    private String paramValue;

    //执行方法时产生的返回值
    private String returnValue;

    //执行方法时产生的code
    private String code;

    //平台
    private String platform;

    //其它扩展参数,可为空
    private String extValue;
    //任务Id
    private String taskId;

    public String getActionId() {
        return actionId;
    }

    public String getClassName() {
        return className;
    }

    public String getCode() {
        return code;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getExtValue() {
        return extValue;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReturnValue() {
        return returnValue;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setExtValue(String extValue) {
        this.extValue = extValue;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public JSONObject toJsonObj() {
        // Each field goes through the same blank check, so a null or blank value is sent as "" and
        // all ten keys are present in the output; a value such as "abc" is copied unchanged.
        try {
            jsObj.put("codeId", GsonUtils.isBlank(codeId) ? "" : codeId);
            jsObj.put("actionId", GsonUtils.isBlank(actionId) ? "" : actionId);
            jsObj.put("taskId", GsonUtils.isBlank(taskId) ? "" : taskId);
            jsObj.put("className", GsonUtils.isBlank(className) ? "" : className);
            jsObj.put("methodName", GsonUtils.isBlank(methodName) ? "" : methodName);

            // Only paramValue is URL-encoded as UTF-8, so a value "a b&c" is stored as "a+b%26c";
            // the other fields are put as they are.
            jsObj.put("paramValue", GsonUtils.isBlank(paramValue) ? "" : URLEncoder.encode(paramValue, "utf-8"));
            jsObj.put("returnValue", GsonUtils.isBlank(returnValue) ? "" : returnValue);
            jsObj.put("code", GsonUtils.isBlank(code) ? "" : code);
            jsObj.put("platform", GsonUtils.isBlank(platform) ? "" : platform);
            jsObj.put("extValue", GsonUtils.isBlank(extValue) ? "" : extValue);

            // jsObj reaches the signer only after all ten keys are set; if an earlier put throws,
            // this call is skipped.
            RequestSigner.buildSignedPayload(jsObj);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // This broader catch also takes the UnsupportedEncodingException that
            // URLEncoder.encode declares, and any failure from RequestSigner; either way the
            // object is returned with whatever keys were put so far.
            e.printStackTrace();
        }
        return jsObj;
    }
}
