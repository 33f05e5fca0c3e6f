/*
 * Declares the bound-user lookup and a message and mini-program hook. Lookups answer through
 * UserInfoListener with both the parsed QfqUserInfo and the raw JSON, while getUserInfo returns a
 * user with no listener.
 */
package ad;

import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqUserInfo;

/**
 * The bound user and the mini-program hook.
 */
public interface CsjBaseAd {
    void sendMessage(String id, String message);

    void requestUserInfo(UserInfoListener listener);

    void requestUserInfo(String id, JSONObject params, UserInfoListener listener);

    QfqUserInfo getUserInfo();

    void openMiniProgram(ResultListener listener);

    interface UserInfoListener {
        void onSuccess(QfqUserInfo userInfo, String json);

        void onFail(String message);
    }

    interface ResultListener {
        void onResult(String id, String message);
    }
}
