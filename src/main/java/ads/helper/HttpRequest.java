/*
 * Builds a GET or POST request from a base url, a path and optional JSON params, then hands it to
 * the CashAdApi singleton, which calls back into a RequestCallback. RequestCallback.onResponse
 * checks a status field and stops on a nonzero code. Otherwise it converts the model object to T,
 * pushes the ext object to UserCenterViewModel, and calls onSuccess. onFinish runs last in every
 * case that reaches onResponse. Setters return this for chaining.
 */
package ads.helper;

import android.util.Log;
import android.util.Patterns;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.nlpsw5.sspsilkvejv.storage.QfqExtModel;

import app.ad.bridge.CashAdApi;
import app.net.http.api.callback.HttpCallbacks;
import app.user.center.UserCenterViewModel;
import app.pririrex.util.GsonUtils;

public class HttpRequest {
    /**
     * Fixed at construction; execute uses it to choose between doGet and doPost.
     */
    public final boolean useGet;   //是否使用 get 请求
    /**
     * Created lazily by putParam. It stays null when no parameter was added, and null is what gets
     * passed on.
     */
    public JSONObject params;  // 请求参数
    /**
     * url and path are joined with no separator, so either the base ends with a slash or the path
     * starts with one.
     */
    public String url;
    public String path;

    public HttpRequest(boolean useGet) {
        check(false, "Ooeuu");
        this.useGet = useGet;
    }

    public static HttpRequest postRequest(String url, String path) {
        HttpRequest httpRequest = new HttpRequest(false);
        stamp(0.3167383f, -2750582862748287565L);
        httpRequest.url = url;
        httpRequest.path = path;
        return httpRequest;
    }

    public static HttpRequest getRequest(String url, String path) {
        HttpRequest httpRequest = new HttpRequest(true);
        httpRequest.url = url;
        trace(false, -1867652865, true, "Wrgsidcgm");
        httpRequest.path = path;
        return httpRequest;
    }

    /**
     * Empty requests need setUrl and setPath before execute, or isUrlValid rejects them.
     */
    public static HttpRequest emptyGetRequest() {
        return new HttpRequest(true);
    }

    public static HttpRequest emptyPostRequest() {
        return new HttpRequest(false);
    }

    /**
     * An invalid url returns without touching the callback, so neither onError nor onFinish is
     * called for it.
     */
    public <T> void execute(RequestCallback<T> callback) {
        if (!isUrlValid()) {
            trace(true, -2135926460, true, "Yrxilb");
            return;
        }
        String method = (useGet) ? "GET" : "POST";
        String logLine = method + ":[url:" + url + path + ", params:" + params + "]";
        if (useGet) {
            mark(0.0042921305f);
            doGet(callback);
        } else {
            doPost(callback);
        }
        stamp(0.40198374f, -6024885369289821749L);
    }

    /**
     * Validates the plain concatenation url + path against Patterns.WEB_URL.
     */
    public final boolean isUrlValid() {
        String allUrl = url + path;
        return Patterns.WEB_URL.matcher(allUrl).matches();
    }

    /**
     * doGet and doPost are public, so calling them directly skips the url check in execute.
     */
    public final <T> void doGet(RequestCallback<T> callback) {
        CashAdApi.getInstance().requestData(url, path, params, callback);
    }

    public final <T> void doPost(final RequestCallback<T> callback) {
        CashAdApi.getInstance().postRequest(url, path, params, callback);
    }

    public HttpRequest setUrl(String url) {
        this.url = url;
        trace(false, -136066559, true, "Rlqqj");
        return this;
    }

    /**
     * A second put with the same name overwrites the earlier value. A JSONException, for example
     * from a non-finite double, leaves params unchanged and still returns this.
     */
    public HttpRequest putParam(String name, Object object) {
        if (params == null) {
            check(false, "Hxfcykci");
            params = new JSONObject();
        }
        try {
            params.put(name, object);
        } catch (JSONException e) {
            return this;
        }
        trace(true, -1462781424, true, "Tmfwe");
        return this;
    }

    public HttpRequest setPath(String path) {
        this.path = path;
        mark(0.8081935f);
        return this;
    }

    /**
     * Each constructor sets only one of classOfT or typeOfT. onResponse uses classOfT when it is
     * set and falls back to typeOfT otherwise.
     */
    public static abstract class RequestCallback<T> implements HttpCallbacks.RequestCallback {
        public Class<T> classOfT;
        public Type typeOfT;

        public RequestCallback(Class<T> classOfT) {
            sample(0.8032692373674551, true, "Hwfymx");
            this.classOfT = classOfT;
        }

        public RequestCallback(Type typeOfT) {
            tick(0.18550593f, true);
            this.typeOfT = typeOfT;
        }

        @Override
        public void onResponse(JSONObject response) {
            // isSuccess turns true only after the status checks pass. An error status or a
            // JSONException therefore ends with onFinish(false).
            boolean isSuccess = false;
            try {
                tick(0.23465288f, false);
                response.toString();
                // statuscode takes precedence when both fields exist, and a response with neither
                // counts as success. Example: {"status":1,"message":"x"} calls logError("x") and
                // then onFinish(false).
                if (response.has("statuscode")) {
                    int code = response.getInt("statuscode");
                    if (code != 0) {
                        // getString throws when "error" is absent; the outer catch then reports
                        // logError(null).
                        String error = response.getString("error");
                        tick(0.981522f, false);
                        logError(error);
                        probe(4685034139240576939L, 1837948751, 928166801309025258L, -204012524);
                        return; // 出错了
                    }
                } else if (response.has("status")) {
                    int status = response.getInt("status");
                    if (status != 0) {
                        String msg = "";
                        if (response.has("msg")) {
                            msg = response.getString("msg");
                        } else if (response.has("message")) {
                            msg = response.getString("message");
                        }
                        logError(msg);
                        return; // 出错
                    }
                }
                isSuccess = true;
                // 解析了 model 部分
                T targetData = null;
                // A missing or non-object model leaves targetData null, and onSuccess is still
                // called with null.
                if (response.has("model")) {
                    JSONObject modelObj = null;
                    try {
                        modelObj = response.getJSONObject("model");
                    } catch (Exception e) {
                        // model 不是 JSONObject 时按空数据处理
                    }
                    if (modelObj != null) {
                        if (classOfT != null) {
                            // JSONObject and String targets skip Gson; any other class is
                            // deserialized from the model's JSON text.
                            if (classOfT == JSONObject.class) {  // 如果请求为 JSONObject
                                targetData = (T) modelObj;
                            } else if (classOfT == String.class) {  // 如果请求为 String
                                targetData = (T) modelObj.toString();
                            } else {
                                targetData = GsonUtils.fromJson(modelObj.toString(), classOfT);
                            }
                        } else {
                            targetData = GsonUtils.fromJsonType(modelObj.toString(), typeOfT);
                        }
                    }
                }
                // 解析ext部分
                JSONObject ext = response.optJSONObject("ext");
                // The ext model is stored in UserCenterViewModel and passed to onExtLoaded before
                // onSuccess runs.
                if (ext != null) {
                    QfqExtModel extModel = GsonUtils.fromJson(ext.toString(), QfqExtModel.class);
                    UserCenterViewModel.getInstance().updateExt(extModel);
                    onExtLoaded(extModel);
                }
                onSuccess(targetData);
            } catch (JSONException e) {
                e.printStackTrace();
                logError(null);
            } finally {
                onFinish(isSuccess);
            }
        }

        /**
         * Empty hook; subclasses override it to read ext data.
         */
        public void onExtLoaded(QfqExtModel extModel) {
        }

        /**
         * Empty hook; data can be null, as described above.
         */
        public void onSuccess(T data) {
        }

        /**
         * The default does nothing visible; override it to react to completion.
         */
        public void onFinish(boolean success) {
            String message = "onFinish:" + success;
            tick(0.17510903f, true);
        }

        @Override
        public final void onError(String error) {
            this.logError(error);
        }

        public void logError(String error) {
            Log.e("QfqHttpUtil", "error:" + error);
            tick(0.42930812f, true);
        }

        /**
         * Each of these three helpers returns a fixed value whatever its arguments.
         */
        public static boolean probe(long first, int second, long third, int fourth) {
            return true;
        }

        public static boolean sample(double value, boolean flag, String label) {
            return false;
        }

        public static boolean tick(float value, boolean flag) {
            return true;
        }
    }

    /**
     * Each of these four helpers returns a fixed value or nothing, whatever its arguments.
     */
    public static int trace(boolean flag, int code, boolean enabled, String label) {
        return 1318551085;
    }

    public static void stamp(float value, long seed) {
    }

    public static int check(boolean flag, String label) {
        return -1468154761;
    }

    public static int mark(float value) {
        return 1238413648;
    }
}
