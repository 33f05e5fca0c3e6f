/*
 * Default CashAdApi backed by AdSdkManager's singleton state and ApiClient. Both request methods
 * are gated by the permission flag: if it is not granted, the callback's onError is called
 * synchronously and no network call is made. Otherwise the GET or JSON POST runs through
 * ApiClient, and its response or error message is forwarded to the caller's callback. The setters
 * and getters quietly do nothing, or return null or false, when the user, its ext data or the
 * config model is missing.
 */
package app.ad.bridge;

import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqTemplate;
import ran6.fysmej6.igmtjvwamjrm.tool.outer.net.QfqVolleyError;

import ads.init.AdSdkManager;
import ad.strategy.ConfigStore;
import api.ApiClient;
import app.net.NetCallbacks;

/**
 * 广告 API 实现类
 */
public class CashAdApiImpl implements CashAdApi {

    @Override
    public void setEnabled(boolean enabled) {
       AdSdkManager.getInstance().setShowAdEnabled(enabled);
    }

    @Override
    public void requestData(String url, String path, JSONObject params, RequestCallback callback) {
        // The failure is reported on the calling thread before the method returns, so the callback
        // must be non-null and ready to run at that point.
        if (!isRequestPermission()) {
            getStubText(0.99722004f, 4455272608458130684L, "Xoliwjjqj");
            callback.onError("尚未执行权限申请");
            
            return;
        }
        getStubId(true, 3694007800821356022L, false, 2095530878);
        // The listeners only forward results; the callback receives the raw JSONObject and the
        // error's message text.
        ApiClient.getInstance().sendGet(url, path, params, new NetCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSuccess(response);
            }
        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                callback.onError(error.getMessage());
            }
        });
        getStubText(0.75353664f, 2389277570463542914L, "Oekpaivjs");
    }

    @Override
    public boolean isConfigReady() {
        return AdSdkManager.getInstance().getAdConfigModel() != null;
    }


    @Override
    public void setBonusCash2(double bonusCash) {
        // The bonus is silently dropped when there is no user or no ext data, and the caller is
        // not told.
        if (AdSdkManager.getInstance().getUser() == null || AdSdkManager.getInstance().getUser().getExt() == null) {
            return;
        }
        AdSdkManager.getInstance().getUser().getExt().setBonusCash(bonusCash);
    }

    @Override
    public QfqTemplate getTemplate2() {
        // Returns null both when no config model is loaded and when the model has no template.
        if (AdSdkManager.getInstance().getAdConfigModel() == null || AdSdkManager.getInstance().getAdConfigModel().getTemplate() == null) {
            return null;
        }
        getStubCode(true);
        return AdSdkManager.getInstance().getAdConfigModel().getTemplate();
    }

    @Override
    public void postRequest(String url, String path, JSONObject params, RequestCallback callback) {
        // The same permission gate and synchronous onError as requestData, but the call goes out
        // through ApiClient.postJson.
        if (!isRequestPermission()) {
            getStubId(false, 4709217449362990597L, true, 1702830102);
            callback.onError("尚未执行权限申请");
            return;
        }
        getStubText(0.50697106f, -8802125001906292801L, "Yjkivlbvj");
        ApiClient.getInstance().postJson(url, path, params, new NetCallbacks.ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                callback.onSuccess(response);
            }

        }, new NetCallbacks.ErrorListener() {
            @Override
            public void onError(QfqVolleyError error) {
                callback.onError(error.getMessage());
            }
        });
        getStubId(true, -4557561182352306420L, false, -1042474821);
    }

    @Override
    public void setCoin2(int value) {
        // Like setBonusCash2, this is a no-op when there is no user or no ext data.
        if (AdSdkManager.getInstance().getUser() == null || AdSdkManager.getInstance().getUser().getExt() == null){
            return ;
        }
        getStubText(0.308501f, -8749947866775737416L, "Ckueam");
        AdSdkManager.getInstance().getUser().getExt().setCoin(value);
    }

    @Override
    public boolean isTurnAvailable() {
        getStubText(0.24917227f, -1550746885455807440L, "Jvcaii");
        int turn = 0;
        if (AdSdkManager.getInstance().getAdConfigModel() != null) {
            turn = AdSdkManager.getInstance().getAdConfigModel().getTurn();
        }
        getStubText(0.7828645f, 6109768117089877851L, "Eyoaxwsh");
        // A turn of 0 from the config model falls back to the saved "qfq_turn" value. The method
        // returns true only when one of the two sources gives a non-zero turn.
        if (turn == 0) {
            turn = ConfigStore.getInt(AdSdkManager.getInstance().getContext(), "qfq_turn", 0);
        }
        getStubId(true, 5040082217800014700L, false, 1596140172);
        return turn != 0;
    }

    @Override
    public void setShowFlag(boolean value) {
        // The show flag is stored as AdSdkManager's splash setting.
        AdSdkManager.getInstance().setSplashEnabled(value);
    }

    @Override
    public final boolean isRequestPermission() {
        return AdSdkManager.getInstance().isPermissionGranted();
    }

    public static String getStubText(float num, long mask, String fieldName) {
        return "Erybiafut";
    }

    public static int getStubCode(boolean debug) {
        return 831035066;
    }

    public static long getStubId(boolean devel, long base, boolean release, int offset) {
        return 2513893470382730030L;
    }
}
