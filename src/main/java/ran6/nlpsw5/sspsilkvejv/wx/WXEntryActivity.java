/*
 * Receives callbacks from the WeChat SDK and dispatches each response by its command type. An
 * authorisation success sends the code to the server and, once user info with an openid comes
 * back, stores it and starts auto login; a cancel or denial is reported as a login failure. A
 * return from a mini program logs whether WeChat is now bound and relaunches the app, and a share
 * result is sent out as a local broadcast. Each branch finishes the activity, and network replies
 * arrive after that, so they work through the application context.
 */
package ran6.nlpsw5.sspsilkvejv.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import app.component.main.sdk.QfqManager;

import app.component.AdLoader;
import app.pririrex.util.SpUtils;

import app.user.center.ServerUrls;
import app.user.center.UserProfile;
import ads.helper.HttpRequest;
import ads.helper.ToastUtil;
import app.core.main.module.ModuleManager;
import app.wechat.login.WeChatAuth;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no API instance is returned, the intent is not handled.
        IWXAPI api = WeChatAuth.getApi(this, ModuleManager.getInstance().getTemplate().getWeChatAppID());
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below hands the new WeChat intent to the
        // SDK.
        setIntent(intent);
        IWXAPI api = WeChatAuth.getApi(this, ModuleManager.getInstance().getTemplate().getWeChatAppID());
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Stays empty for a successful login and for error codes not listed, so no toast appears
        // in those cases.
        String result = "";
        String errorMsg = "rsp type:" + resp.getType() + " rsp errCode:" + resp.errCode + " rsp msg:" + resp.errStr;

        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH://登录
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK://登录成功
                        // Only an auth response carries the code, which the server exchanges for
                        // the user's info together with this app's id.
                        if (resp instanceof SendAuth.Resp) {
                            String code = ((SendAuth.Resp) resp).code;
                            HttpRequest request = HttpRequest.getRequest(ServerUrls.getApiUrl(), "WeiXin/GetUserInfo");
                            request.putParam("code", code);
                            request.putParam("appId", QfqManager.getInstance().getConfig().getAppId());
                            // A request failure goes through logError, and the error text is
                            // passed on to onLoginFailed.
                            request.execute(new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
                                @Override
                                public void onSuccess(JSONObject jsonObject) {
                                    handleUserInfo(jsonObject);
                                }

                                @Override
                                public void logError(String error) {
                                    super.logError(error);
                                    onLoginFailed(error);
                                }
                            });
                        }
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL://登录取消
                        onLoginCancelled();
                        result = "登陆取消";
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED://登录被拒绝
                        onLoginDenied();
                        result = "登陆被拒绝";
                        break;
                }
                if (!TextUtils.isEmpty(result)) {
                    ToastUtil.showShort(getApplicationContext(), result);
                }
                // Finishes without waiting for the request; its callbacks still run after the
                // activity is gone.
                finish();
                break;
            case ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM:
                // Finishes first, then checks the bind state and relaunches the app.
                finish();
                HttpRequest.getRequest(ServerUrls.getNbUrl(), "v1/getuser").execute(new HttpRequest.RequestCallback<UserProfile>(UserProfile.class) {
                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        super.onSuccess(userProfile);
                        AdLoader event = AdLoader.create("bind_wechat");
                        // Success is judged from the server's profile, not from the response code;
                        // on failure the response's error text is logged too.
                        if (userProfile.isWechatBound()) {
                            event.put("bind_state", "微信绑定成功");
                        } else {
                            event.put("bind_state", "微信绑定失败");
                            event.put("bind_fail", resp.errStr);
                        }
                        event.send();
                    }
                });

                // Starts whatever activity declares the package name as its action, in a new task
                // that is reset if needed, to bring the app back to the front.
                Intent intent = new Intent(getPackageName());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(intent);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://微信分享的回调
                // Any code other than OK, including a user cancel, is reported as 0.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_OK:
                        sendShareResult(1);//分享成功
                        finish();
                        break;
                    default:
                        sendShareResult(0);//分享失败
                        finish();
                        break;
                }
                break;
            default:
                finish();
                break;
        }
    }

    /**
     * Broadcast only within this process, on an action that receivers must register for to get the
     * 1 or 0 result.
     */
    public final void sendShareResult(final int shareResult) {
        Intent intent = new Intent();
        intent.setAction("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE");
        intent.putExtra("SHARE_RESULT", shareResult);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * 取消登录
     */
    public void onLoginCancelled() {
        // The manager is told about the failure before the event is logged.
        QfqManager.getInstance().onLoginFailed();
        AdLoader event = AdLoader.create("wechatLogin");
        event.put("login_state", "登陆取消");
        event.send();
    }

    /**
     * 登录被拒绝
     */
    public void onLoginDenied() {
        QfqManager.getInstance().onLoginFailed();
        AdLoader event = AdLoader.create("wechatLogin");
        event.put("login_state", "登陆拒绝");
        event.send();
    }

    public void handleUserInfo(JSONObject jsonObject) {
        String openID = jsonObject.optString("openid");
        // An empty or missing openid counts as a failed login even though the server call
        // succeeded.
        if (TextUtils.isEmpty(openID)) {
            AdLoader event = AdLoader.create("wechatLogin");
            event.put("login_state", "登陆失败,缺少openid");
            event.send();
            QfqManager.getInstance().onLoginFailed();
        } else {
            AdLoader event = AdLoader.create("wechatLogin");
            event.put("login_state", "登陆成功");
            event.send();
            // The openid and the full JSON are saved in preferences before autoLogin is called.
            SpUtils.putString(getApplicationContext(), "login_wx_openid", openID);
            SpUtils.putString(getApplicationContext(), "login_wx_info_detail", jsonObject.toString());
            QfqManager.getInstance().autoLogin(getApplicationContext());
        }
    }

    /**
     * 登录失败
     */
    public void onLoginFailed(String error) {
        AdLoader event = AdLoader.create("wechatLogin");
        // The error text is appended straight after the failure label.
        event.put("login_state", "登陆失败" + error);
        event.send();
        QfqManager.getInstance().onLoginFailed();
    }
}
