/*
 * Interface through which the app sends ad-related HTTP calls and reads or changes ad and user
 * settings. Default overloads let callers pass an HttpCallbacks.RequestCallback: forHttpRequest
 * adapts it to the nested RequestCallback, and the call is then sent through the abstract method
 * of the same name.
 */
package app.ad.bridge;

import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqTemplate;
import app.net.http.api.callback.HttpCallbacks;

public interface CashAdApi {
    /**
     * Returns whatever AdServiceLocator.adApi holds when called, not an instance cached here.
     */
    static CashAdApi getInstance() {
        return AdServiceLocator.getAdApi();
    }

    void setEnabled(boolean enabled);

    void requestData(String url, String path, JSONObject params, RequestCallback callback);

    boolean isConfigReady();

    void setBonusCash2(double bonusCash);

    QfqTemplate getTemplate2();

    void postRequest(String url, String path, JSONObject params, RequestCallback callback);

    void setCoin2(int value);

    boolean isTurnAvailable();

    void setShowFlag(boolean value);

    boolean isRequestPermission();

    /**
     * A null callback is not checked here; forHttpRequest dereferences it only when the answer or
     * error arrives.
     */
    default void requestData(String url, String path, JSONObject params, HttpCallbacks.RequestCallback callback) {
        requestData(url, path, params, forHttpRequest(callback));
    }

    default void postRequest(String url, String path, JSONObject params, HttpCallbacks.RequestCallback callback) {
        postRequest(url, path, params, forHttpRequest(callback));
    }

    /**
     * An HttpRequest's callback reads the whole JSON answer itself.
     */
    static RequestCallback forHttpRequest(HttpCallbacks.RequestCallback callback) {
        // The whole JSON object goes to onResponse unchanged, and error strings go to onError
        // unchanged.
        return new RequestCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                callback.onResponse(response);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        };
    }

    interface RequestCallback {
        void onSuccess(JSONObject response);

        void onError(String errorMsg);
    }
}
