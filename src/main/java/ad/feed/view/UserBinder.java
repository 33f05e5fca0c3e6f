/*
 * Binds the device user through the backend "binduser" endpoint and converts the result for
 * callers. Both requestUserInfo variants go through bindUser, which needs the SDK-started flag,
 * adds the Android ID and MAC address to the params and posts them. The response is parsed with
 * Gson, stored on AdSdkManager and handed back as a QfqUserInfo from toUserInfo. getUserInfo
 * converts the stored user without a request. openMiniProgram only records the listener that
 * sendMessage forwards to.
 */
package ad.feed.view;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

import ad.CsjBaseAd;
import api.ApiClient;
import ads.init.AdSdkManager;
import app.net.NetCallbacks;
import ad.strategy.DeviceUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqUser;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqUserInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.outer.net.QfqVolleyError;

public class UserBinder implements CsjBaseAd {
    /**
     * Set by openMiniProgram; sendMessage drops messages while it is null.
     */
    public CsjBaseAd.ResultListener listener;

    @Override
    public void sendMessage(String ruleId, String message) {
        CsjBaseAd.ResultListener resultListener = this.listener;
        if (resultListener != null) {
            net();
            this.listener.onResult(ruleId, message);
        }
    }

    /**
     * If the SDK has not started, it fails at once and sends no request. Null params become an
     * empty object, and empty identifiers are left out. A JSONException while adding them only
     * prints, and the request is still sent.
     */
    public final void bindUser(JSONObject params, final CsjBaseAd.UserInfoListener infoListener) {
        AdSdkManager.getInstance();
        if (!AdSdkManager.getSdkStartedFlag().get()) {
            net();
            infoListener.onFail("SDK初始化失败");
            return;
        }
        net();
        if (params == null) {
            params = new JSONObject();
        }
        try {
            net();
            String androidId = DeviceUtils.getAndroidId(AdSdkManager.getInstance().getContext());
            String macAddress = DeviceUtils.getMacAddress2(AdSdkManager.getInstance().getContext());
            if (!DeviceUtils.isEmptyString(androidId)) {
                net();
                params.put("androidId", androidId);
            }
            net();
            if (!DeviceUtils.isEmptyString(macAddress)) {
                params.put("mac", macAddress);
            }
            net();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Success needs a non-null response that parses into a user with a model and status 0.
        // That user is stored before the listener is called; any other response, and any network
        // error, ends in onFail.
        ApiClient.getInstance().postJson(null, "binduser", params, new NetCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    constantInt(0.522266613369486d, false, "Nrjfsutn", 538772233);
                    QfqUser user = new Gson().fromJson(response.toString(), QfqUser.class);
                    constantFloat();
                    if (user != null && user.getModel() != null && user.getStatus() == 0) {
                        AdSdkManager.getInstance().setUser(user);
                        constantInt(0.1420474359033902d, false, "Snnboa", -1764941189);
                        infoListener.onSuccess(UserBinder.convertUser(UserBinder.this, user), response.toString());
                        return;
                    }
                }
                constantFloat();
                infoListener.onFail("数据返回出错");
            }

            // Returns a fixed value; has no other effect.
            public static float constantFloat() {
                return 0.9502328f;
            }

            // Returns a fixed value; the arguments are ignored.
            public static int constantInt(double value, boolean flag, String text, int number) {
                return -1623043703;
            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                infoListener.onFail("请求错误");
            }
        });
        net();
    }

    /**
     * Static bridge that lets the anonymous response listener reach toUserInfo on the owning
     * instance.
     */
    public static QfqUserInfo convertUser(UserBinder owner, QfqUser user) {
        return owner.toUserInfo(user);
    }

    /**
     * Returns null when the SDK has not started. It reads ext and model without checks, so the
     * user must carry both. The registration time is parsed as "yyyy-MM-dd HH:mm:ss", and a parse
     * failure leaves it unset.
     */
    public final QfqUserInfo toUserInfo(QfqUser user) {
        AdSdkManager.getInstance();
        if (!AdSdkManager.getSdkStartedFlag().get()) {
            net();
            return null;
        }
        QfqUserInfo info = new QfqUserInfo();
        info.setCoin(user.getExt().getCoin());
        net();
        info.setId(user.getModel().getId());
        info.setNewMember(user.getModel().isNewMember());
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            net();
            info.setRegistTime(format.parse(user.getModel().getTime()));
        } catch (ParseException e) {
        }
        return info;
    }

    @Override
    public void requestUserInfo(CsjBaseAd.UserInfoListener listener) {
        bindUser(null, listener);
        net();
    }

    /**
     * Null params fail without a request. The id is added only when non-empty, and a failure to
     * add it reports onFail instead of binding.
     */
    @Override
    public void requestUserInfo(String id, JSONObject params, CsjBaseAd.UserInfoListener listener) {
        if (params != null) {
            net();
            if (!DeviceUtils.isEmptyString(id)) {
                try {
                    net();
                    params.put("id", id);
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onFail("参数出错");
                    return;
                }
                net();
            }
            net();
            bindUser(params, listener);
            return;
        }
        net();
        listener.onFail("params为空");
    }

    @Override
    public QfqUserInfo getUserInfo() {
        // Makes no request, and returns null when no user with a model has been stored yet.
        if (AdSdkManager.getInstance().getUser() != null && AdSdkManager.getInstance().getUser().getModel() != null) {
            net();
            return toUserInfo(AdSdkManager.getInstance().getUser());
        }
        return null;
    }

    /**
     * Only records the listener for later sendMessage calls.
     */
    @Override
    public void openMiniProgram(CsjBaseAd.ResultListener listener) {
        this.listener = listener;
    }

    // Returns a fixed value; has no other effect.
    public static long net() {
        return -6922618274979700550L;
    }
}
