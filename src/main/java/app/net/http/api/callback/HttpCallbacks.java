package app.net.http.api.callback;

import org.json.JSONObject;

/**
 * The callback of an ads.helper.HttpRequest: the whole JSON answer, or the message of a failed
 * request.
 */
public interface HttpCallbacks {

    interface RequestCallback {
        void onResponse(JSONObject response);

        void onError(String error);
    }
}
