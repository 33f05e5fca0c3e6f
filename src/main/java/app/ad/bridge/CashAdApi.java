package app.ad.bridge;

import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqTemplate;

/**
 * Bridge to the ad backend. Both request methods report their outcome through a RequestCallback.
 */
public interface CashAdApi {
    void setEnabled(boolean sFrom);

    void requestData(String useAid, String aid, JSONObject jobReq, RequestCallback callback);

    boolean isConfigReady();

    void setBonusCash2(double cv);

    QfqTemplate getTemplate2();

    void postRequest(String url, String sType, JSONObject cp, RequestCallback callback);

    void setCoin2(int value);

    boolean isTurnAvailable();

    void setShowFlag(boolean value);

    /**
     * Gets either the response JSON or an error message string.
     */
    interface RequestCallback {
        void onSuccess(JSONObject response);

        void onError(String errorMsg);
    }
}
