/*
 * Drives app startup for the ad SDK, Umeng analytics and WeChat login, keeping its state in
 * instance fields, normally those of the shared INSTANCE. init stores the UserState config, fills
 * channel, app id and key from manifest meta-data, and builds an AdInitCallback. startInit or
 * requestInit then hands that callback to AdManager, so init must run first. When the ad SDK
 * reports success, Umeng is set up, a login is requested and a WeChat mini program opener is
 * registered. A successful login loads the user profile, reports true to the registered
 * StateCallbacks and initialises the base module; late listeners read the stored result.
 */
package app.component.main.sdk;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.hume.readapk.HumeSDK;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqTemplate;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqUserInfo;
import app.component.main.R;
import ran6.nlpsw5.sspsilkvejv.splash.QfqPrivacyActivity;
import ran6.nlpsw5.sspsilkvejv.storage.QfqBaseDataModel;

import com.google.gson.reflect.TypeToken;

import ad.AdEventListener;
import ad.AdInitCallback;
import ad.AdManager;
import ad.CsjBaseAd;
import app.ad.bridge.AdHelper;
import app.ad.bridge.AdServiceLocator;
import app.ad.bridge.AnalyticsHelper;
import app.user.center.ServerUrls;
import app.user.center.UserCenterViewModel;
import app.user.center.UserProfile;
import app.config.StateCallback;
import app.config.UserState;
import sdk.user.core.event.ConfigInfo;
import sdk.user.core.event.EventInfo;
import app.impl.AppConfigImpl;
import app.impl.EventTrackerImpl;
import app.pririrex.api.AppConfig;
import sdk.user.core.event.RouteInfo;
import app.wechat.login.LoadingState;
import app.core.main.module.ModuleManager;
import app.core.main.intent.IntentCallback;
import ads.helper.AppUtil;
import ads.helper.HttpRequest;
import ads.helper.ToastUtil;

import app.component.AdLoader;
import app.nav.events.NavEventRouter;
import app.pririrex.util.GsonUtils;
import app.pririrex.util.SpUtils;

import vip.qqf.common.QfqBaseInitializer;

public class QfqManager {

    public static final String TAG = "QfqManager";
    public static final QfqManager INSTANCE = new QfqManager();
    /**
     * Carries foreground state rather than init state: registerLifecycleObserver sets true when
     * the process starts and false when it stops.
     */
    public static final MutableLiveData<Boolean> sdkInitLiveData = new MutableLiveData<>();

    /**
     * Listeners waiting for the init result. notifyInitResult calls each of them and empties the
     * list only on success, so after a failure they stay registered for the next result.
     */
    public final List<StateCallback> callbacks = new ArrayList<>();

    /**
     * Set by init from requestStoragePermission and by requestInit. startInit passes it to
     * AdManager.startAd, and once it is true requestInit does nothing.
     */
    public boolean permissionGranted;

    public UserState config;

    public IntentCallback userSession;

    /**
     * Null means no result yet. startInit and requestInit reset it to null before starting the ad
     * SDK, and notifyInitResult fills it.
     */
    public Boolean initResult = null;
    /**
     * Login progress codes as set in this class: 0 after a reset or an ad init failure, 1 when no
     * stored WeChat openid exists, 3 after onLoginFailed, and 4 while a login request runs.
     */
    public byte loginState = 0;
    /**
     * Counts WeChat bind retries. bindWeChatInfo retries only while this is 0, and only resetState
     * sets it back.
     */
    public int retryCount = 0;
    /**
     * Built in init. startInit and requestInit throw IllegalArgumentException while it is null.
     */
    public AdInitCallback initCallback;

    public QfqManager() {
    }

    public static void setupWeChat(Context context) {
        initWeChat(context);
    }

    public static String getTag() {
        return TAG;
    }

    public static QfqManager getInstance() {
        return INSTANCE;
    }

    /**
     * Post-increment, so the value before the increment is returned: with retryCount 0 this
     * returns 0 and leaves 1.
     */
    public static int incrementRetryCount(QfqManager instance) {
        return instance.retryCount++;
    }

    /**
     * Static forwarders such as this one let the anonymous callbacks below reach instance members.
     */
    public static void startLogin(QfqManager instance, Context context, String openId) {
        instance.requestLogin(context, openId);
    }

    public static void dispatchInitResult(QfqManager instance, boolean result) {
        instance.notifyInitResult(result);
    }

    public static byte setLoginStateOf(QfqManager instance, byte state) {
        instance.loginState = state;
        return state;
    }

    public static void setupUmeng(Context context, UserState userState) {
        initUmeng(context, userState);
    }

    /**
     * userState is the same object that init stores as config, so the channel init derived is the
     * one passed to Umeng here.
     */
    public static void initUmeng(Context context, UserState userState) {
        // Umeng gets its channel from getChannel and its push secret from getPushSecret. isDebug
        // switches its log output.
        String pushSecret = userState.getPushSecret();
        // 日志输出
        UMConfigure.setLogEnabled(userState.isDebug());
        // 初始化友盟
        UMConfigure.init(context, null,
                userState.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        // 设置页面收集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    // 注册打开微信小程序的回调
    public static void initWeChat(Context context) {
        // An opener is registered with the ad SDK only when a WeChat app id is found; with none,
        // the ad SDK gets no opener.
        CsjBaseAd csjBaseAd = AdManager.getBaseAd();
        String weChatAppId = QfqManager.getInstance().getWeChatAppId(context);
        String weChatInfo = "initWeChat:" + weChatAppId;
        if (!TextUtils.isEmpty(weChatAppId)) {
            csjBaseAd.openMiniProgram((username, path) -> {
                // Each launch creates a WeChat API object for the app id captured at registration,
                // then sends a request for the release build of the named mini program at the
                // given path.
                IWXAPI api = WXAPIFactory.createWXAPI(context, weChatAppId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = username;
                req.path = path;
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            });
        }
    }

    /**
     * Returns false until the privacy screen has been shown. After that, a stored true flag
     * short-circuits; otherwise the current storage permission is checked and stored, so a false
     * result is checked again on the next call. requestInit also stores true under the same key.
     */
    public static boolean requestStoragePermission(Context context) {
        if (!QfqPrivacyActivity.isPrivacyShown(context)) {
            return false;
        }
        if (SpUtils.getBooleanOr(context, "hasRequestPermission", false)) {
            return true;
        }
        boolean hasPermission = hasStoragePermission(context);
        SpUtils.putBoolean(context, "hasRequestPermission", hasPermission);
        return hasPermission;
    }

    public static boolean hasStoragePermission(Context context) {
        // Below API 23 permissions are granted at install time, so true is returned. From API 23,
        // both write and read must be granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        } else if ((context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                && (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
        } else {
            return false;
        }
        return true;
    }

    public static UserState getConfigOf(QfqManager instance) {
        return instance.config;
    }

    /**
     * Raw type; the value it holds is the Boolean foreground state.
     */
    public static MutableLiveData getSdkInitLiveData() {
        return sdkInitLiveData;
    }

    public static int getRetryCount(QfqManager instance) {
        return instance.retryCount;
    }

    public static void runInitBaseSdk(QfqManager instance) {
        instance.initBaseSdk();
    }

    public static void recordLoginInfo(QfqManager instance, String iconUrl, String name) {
        instance.saveLoginInfo(iconUrl, name);
    }

    /**
     * Uses the UMENG_CHANNEL meta-data value. Only when that value is the string "0" is the
     * HumeSDK channel tried, and it replaces the value only if non-empty. Example: meta-data "0"
     * with HumeSDK "abc" gives "abc", while meta-data "xyz" is returned as is.
     */
    public static String getChannel(Context context) {
        String umengChannel = getUmengChannel(context);
        if ("0".equals(umengChannel)) {
            String humeChannel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(humeChannel)) {
                umengChannel = humeChannel;
            }
        }
        return umengChannel;
    }

    public static String getUmengChannel(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // String.valueOf turns a missing key into the string "null", not null. Null is
            // returned only when the lookup throws, for example when the package has no meta-data
            // bundle.
            Object umengChannel = metaData.get("UMENG_CHANNEL");
            return String.valueOf(umengChannel);
        } catch (Exception e) {
            Log.w(TAG, "获取友盟渠道失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * 监听 APP 前后台切换
     */
    public final void registerLifecycleObserver() {
        // Observers on ProcessLifecycleOwner receive their events on the main thread, which
        // setValue requires.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            /**
             * APP 生命周期：进入后台触发
             */
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                // 停止（APP：后台）
                getSdkInitLiveData().setValue(false);
                // Also tells the ad loader's callback registry that the app went to the
                // background; the foreground event has no matching call.
                ad.loader.CallbackRegistry.getInstance().notifyBackgroundChange();
            }

            /**
             * APP生命周期：进入前台触发
             */
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                getSdkInitLiveData().setValue(true);
            }
        });
    }

    public byte getLoginState() {
        return loginState;
    }

    public boolean isLoggedIn() {
        // Counts states 1, 2 and 3 as logged in; 0 and 4 return false.
        return (loginState == 1)
                || (loginState == 2)
                || (loginState == 3);
    }

    /**
     * Every listener present gets the result in list order. On true the list is emptied, because
     * addCallback answers later listeners directly from initResult.
     */
    public final void notifyInitResult(boolean result) {
        initResult = result;
        String resultInfo = "notifySdkInitResult:[success=" + result + "]-" + Thread.currentThread().getName();
        for (StateCallback callback : callbacks) {
            callback.onResult(result);
        }
        if (result) {
            String clearInfo = "clear Callback:" + Thread.currentThread().getName();
            callbacks.clear();
        }
    }

    /**
     * Used after init when storage permission was not granted at init time. Returns early in a
     * non-main process, when permission is already marked granted, or while the ad API reports
     * isRequestPermission. Otherwise it marks permission as granted, persists the flag and starts
     * ad init with true.
     */
    public void requestInit(Context context) {
        // 非主进程无需初始化
        if (!AppUtil.isMainProcess(context)) {
            return;
        }
        if (permissionGranted) {
            return;
        }
        if (initCallback == null) {
            throw new IllegalArgumentException();
        }
        if (AdServiceLocator.getAdApi().isRequestPermission()) {
            return;
        }
        // 已同意请求授权
        permissionGranted = true;
        SpUtils.putBoolean(context, "hasRequestPermission", true);
        // 重置结果
        initResult = null;
        AdManager.initAd(true, initCallback);
    }

    public IntentCallback getUserSession() {
        return userSession;
    }

    /**
     * Called at the start of init, so a repeated init starts from empty callbacks, no result and
     * login state 0. Config and initCallback are not cleared here; init replaces them.
     */
    public final void resetState() {
        callbacks.clear();
        initResult = null;
        loginState = 0;
        retryCount = 0;
        permissionGranted = false;
        userSession = null;
    }

    public UserState getConfig() {
        return config;
    }

    public AppConfig getAppConfig() {
        // Returns a new AppConfigImpl on each call; nothing here caches it.
        return new AppConfigImpl();
    }

    /**
     * After a login the WeChat account that signed in is bound to the user; without a stored
     * WeChat account nothing is sent.
     */
    public void onLoginSuccess(Context context) {
        bindWeChatInfo(context);
    }

    /**
     * Reads the stored WeChat openid. With none, the state becomes 1 and listeners get false.
     * Otherwise the state becomes 4 and the result arrives through requestLogin.
     */
    public void autoLogin(Context context) {
        String openId = SpUtils.getString2(context, "login_wx_openid", "");
        if (TextUtils.isEmpty(openId)) {
            loginState = 1;
            notifyInitResult(false);
            return;
        }
        // 设置登录中...
        loginState = 4;
        requestLogin(context, openId);
    }


    /**
     * Sets state 3 and reports false; listeners stay registered.
     */
    public void onLoginFailed() {
        loginState = 3;
        notifyInitResult(false);
    }

    // 绑定邀请码
    public void bindShareCode(Context context) {
        // Acts only for a verified config, a loaded profile, and a new member without a share
        // code. Needs config from init. The code is taken from the clipboard, and on server
        // success it is written to the profile held at that time.
        UserProfile userProfile = UserCenterViewModel.getInstance().getUserProfile();
        if (!config.isVerified()) {
            return;
        }
        if (userProfile == null) {
            return;
        }
        if ((userProfile.newMember) && TextUtils.isEmpty(userProfile.shareCode)) {
            String code = AppUtil.getAlphanumericClipboard(context);
            if (!TextUtils.isEmpty(code)) {
                HttpRequest httpRequest = HttpRequest.postRequest(ServerUrls.getNbUrl(), "v1/bindsharecode");
                httpRequest.putParam("shareCode", code);
                httpRequest.execute(new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject model) {
                        super.onSuccess(model);
                        // 更新邀请码
                        UserCenterViewModel.getInstance().getUserProfile().shareCode = code;
                    }
                });
            }
        }
    }

    public String getWeChatAppId(Context context) {
        // After the first template lookup, the app id is kept in config through setWeChatAppId.
        // Returns an empty or null value when neither source has one, and needs the config set by
        // init.
        String appid = config.getWeChatAppId();
        if (TextUtils.isEmpty(appid)) {
            QfqTemplate template = ModuleManager.getInstance().getTemplate();
            if (template != null) {
                appid = template.getWeChatAppID();
                config.setWeChatAppId(appid);
            }
        }
        return appid;
    }

    /**
     * False both when no result exists yet and when the last result was false.
     */
    public boolean isInitSucceeded() {
        return (initResult != null) && initResult;
    }

    /**
     * openId may be null, since the non-VIP path in initCallback passes null. On success the order
     * matters: the profile is reported, a VIP binds WeChat, a profile fetch starts, the profile in
     * the response json is stored, listeners get true, and only then is the base module
     * initialised. On failure listeners get false and loginState is left unchanged.
     */
    public final void requestLogin(Context context, String openId) {
        JSONObject jsonObject = new JSONObject();
        AdManager.getBaseAd().requestUserInfo(openId, jsonObject, new CsjBaseAd.UserInfoListener() {
            @Override
            public void onSuccess(QfqUserInfo userInfo, String json) {
                AnalyticsHelper.reportUserProfile(false);

                // 如果是VIP用户等待登陆成功后，进行微信信息绑定
                if (getConfigOf(QfqManager.this).isVip()) {
                    bindWeChatInfo(context);
                }
                //获取userinfo
                getUserInfo(context);

                // The json is read as a QfqBaseDataModel wrapping a UserProfile; a null result or
                // null model leaves the stored profile unchanged. The asynchronous getUserInfo
                // call started above may replace the profile later.
                QfqBaseDataModel<UserProfile> baseDataModel = GsonUtils.fromJsonType(json, new TypeToken<QfqBaseDataModel<UserProfile>>() {
                }.getType());
                if (baseDataModel != null && baseDataModel.model != null) {
                    UserCenterViewModel.getInstance().setUserProfile(baseDataModel.model);
                }
                notifyInitResult(true);

                // 初始化基础模块
                runInitBaseSdk(QfqManager.this);
            }

            @Override
            public void onFail(String errorMsg) {
                Log.e(TAG, "loginFailed:[errorMsg=" + errorMsg + "]");
                // 登陆失败
                notifyInitResult(false);
            }
        });
    }

    /**
     * Does nothing when no profile is loaded. Otherwise it marks WeChat as bound with wechat = 1
     * and copies the avatar and nickname.
     */
    public final void saveLoginInfo(String iconUrl, String name) {
        if (UserCenterViewModel.getInstance().getUserProfile() != null) {
            UserCenterViewModel.getInstance().getUserProfile().wechat = 1;
            UserCenterViewModel.getInstance().getUserProfile().icon = iconUrl;
            UserCenterViewModel.getInstance().getUserProfile().nickname = name;
        }
    }

    /**
     * Reads the WeChat user JSON stored under login_wx_info_detail. Stops with loading set to
     * false when a bind already succeeded, when nothing is stored, or when the JSON does not
     * parse.
     */
    public void bindWeChatInfo(Context context) {

        // 绑定微信
        final String wechatInfo = SpUtils.getStringOrNull(context, "login_wx_info_detail");
        if (SpUtils.getBooleanOr(context, "login_wx_info_detail_bind_success", false) || TextUtils.isEmpty(wechatInfo)) {
            LoadingState.getInstance().setLoading(false);
            return;
        }
        // 解析微信用户信息
        JSONObject userInfoDetail = null;
        try {
            userInfoDetail = new JSONObject(wechatInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (userInfoDetail == null) {
            LoadingState.getInstance().setLoading(false);
            return;
        }
        final String headImgUrl = userInfoDetail.optString("headimgurl");
        final String nickname = userInfoDetail.optString("nickname");
        // Missing fields are sent as empty strings, and sex as 0, because the opt methods return
        // those defaults.
        HttpRequest httpRequest = HttpRequest.postRequest(ServerUrls.getNbUrl(), "share/bindwechat");
        // wechatId carries the app id from getWeChatAppId, not the user's id.
        httpRequest.putParam("wechatId", getWeChatAppId(context));
        httpRequest.putParam("openId", userInfoDetail.optString("openid"));
        httpRequest.putParam("unionId", userInfoDetail.optString("unionid"));
        httpRequest.putParam("nickname", userInfoDetail.optString("nickname"));
        httpRequest.putParam("sex", userInfoDetail.optInt("sex"));
        httpRequest.putParam("province", userInfoDetail.optString("province"));
        httpRequest.putParam("city", userInfoDetail.optString("city"));
        httpRequest.putParam("headImgUrl", userInfoDetail.optString("headimgurl"));
        httpRequest.putParam("country", userInfoDetail.optString("country"));
        httpRequest.putParam("language", userInfoDetail.optString("language"));
        httpRequest.execute(new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject model) {
                super.onSuccess(model);
                // 绑定成功
                SpUtils.putBoolean(context, "login_wx_info_detail_bind_success", true);
                // 保存头像和昵称
                recordLoginInfo(QfqManager.this, headImgUrl, nickname);

                // Refreshes the profile from the server after the bind succeeds.
                getUserInfo(context);

                LoadingState.getInstance().setLoading(true);
            }

            @Override
            public void logError(String errorMsg) {
                super.logError(errorMsg);
                // The server's already-bound message counts as success, and storing the flag makes
                // later calls skip the request. Any other error retries once, then shows the
                // message and stops loading. Example: a first error with retryCount 0 sends again
                // with retryCount 1; a second error shows a toast.
                if ("该微信号已绑定，无需重复绑定".equals(errorMsg)) {
                    // 保存头像和昵称
                    recordLoginInfo(QfqManager.this, headImgUrl, nickname);
                    LoadingState.getInstance().setLoading(true);
                    SpUtils.putBoolean(context, "login_wx_info_detail_bind_success", true);
                } else {
                    if (getRetryCount(QfqManager.this) == 0) {
                        incrementRetryCount(QfqManager.this);
                        bindWeChatInfo(context);
                    } else {
                        ToastUtil.showShort(context, errorMsg);
                        LoadingState.getInstance().setLoading(false);
                    }
                }
            }
        });

    }


    public void getUserInfo(Context context) {
        HttpRequest httpRequest = HttpRequest.getRequest(ServerUrls.getNbUrl(), "v1/getuser");
        httpRequest.execute(new HttpRequest.RequestCallback<UserProfile>(UserProfile.class) {
            @Override
            public void onSuccess(UserProfile model) {
                super.onSuccess(model);
                // A null model keeps the stored profile.
                if (model != null) {
                    UserCenterViewModel.getInstance().setUserProfile(model);
                }
            }
        });
    }

    /**
     * The tracker is set even in other processes. In the main process, state is reset, an
     * app_init_w event is sent, the lifecycle observer is added, and then config is filled.
     * Meta-data app id and key override the UserState values only when non-empty, but the channel
     * is always replaced by getChannel's result, which may be null.
     */
    public void init(Application context, UserState userState) {
        // 设置埋点事件处理
        AdLoader.setTracker(new EventTrackerImpl());

        // 非主进程无需初始化
        if (!AppUtil.isMainProcess(context)) {
            return;
        }
        if (userState == null) {
            throw new IllegalArgumentException();
        }

        // 重置状态
        resetState();
        // 初始化埋点
        AdLoader eventBuilder = AdLoader.create("app_init_w");
        eventBuilder.put("init_state_w", "主进程初始化");
        eventBuilder.send();

        // 生命周期监听：App是否在前台
        registerLifecycleObserver();

        this.config = userState;

        if (TextUtils.isEmpty(config.getAppName())) {
            config.setAppName(context.getString(R.string.app_name));
        }

        // 渠道号
        String infoChannel = getChannel(context);
        config.setChannel(infoChannel);
        // 广告appId
        String appId = AppUtil.getMetaData(context, "QFQ_APP_ID");
        if (!TextUtils.isEmpty(appId)) {
            config.setAppId(appId);
        }
        // 广告密钥
        String appKey = AppUtil.getMetaData(context, "QFQ_APP_MD5");
        if (!TextUtils.isEmpty(appKey)) {
            config.setAppKey(appKey);
        }

        // Runs when the ad SDK finishes. VIP users go through autoLogin and the stored openid;
        // others log in with a null openid. The mini program opener is registered once the login
        // request has been started, without waiting for its result.
        initCallback = new AdInitCallback() {
            @Override
            public void onSuccess() {
                // 初始化友盟
                setupUmeng(context, userState);
                // 是否是VIP用户，自动登录
                if (getConfigOf(QfqManager.this).isVip()) {
                    autoLogin(context);
                } else {
                    // 设置登录中...
                    loginState = 4;
                    startLogin(QfqManager.this, context, null);
                }
                // 注册打开微信小程序的回调
                setupWeChat(context);
            }

            @Override
            public void onFailed(String reason) {
                // Failure resets the login state to 0 and reports false to listeners.
                loginState = 0;
                Log.e(TAG, "onQfqInitFailed:[errorMsg=" + reason + "]");
                notifyInitResult(false);
            }
        };
        // Decides whether startInit starts the ad SDK with permission; a false value leaves the
        // granted path to requestInit.
        permissionGranted = requestStoragePermission(context);
        String permissionInfo = "init:[permissionFlag=" + permissionGranted + "]";
    }

    /**
     * Runs from requestLogin after a successful login and needs config from init. Copies config
     * values, plus AdHelper turn counts, ad readiness, user id and token, into a NavEventRouter,
     * attaches new route, config and event info objects, and then hands it to QfqBaseInitializer.
     */
    public final void initBaseSdk() {
        // 组装基础模块配置
        NavEventRouter sdkNavConfig = new NavEventRouter();
        sdkNavConfig.onHit(config.isDebug());
        sdkNavConfig.onReach(config.getAppId());
        sdkNavConfig.onMatch(config.getAppName());
        sdkNavConfig.onSkip(config.getChannel());

        sdkNavConfig.onIdle(AdHelper.getTurn2());
        sdkNavConfig.onFlush(AdHelper.getAdTurnCount());
        sdkNavConfig.onReset(AdHelper.getExAdTurn2());
        sdkNavConfig.onOpen(
                AdServiceLocator.getAdApi().isConfigReady());

        sdkNavConfig.onClose(
                AdHelper.getCurrentUserId());
        sdkNavConfig.onNotify(
                AdHelper.getUserToken());

        // 设置路由 & 配置 & 埋点
        sdkNavConfig.onLoad(new RouteInfo());
        sdkNavConfig.onInit(new ConfigInfo());
        sdkNavConfig.onApply(new EventInfo());

        // 基础模块初始化
        QfqBaseInitializer.initialize(sdkNavConfig);
    }

    /**
     * Returns without work in a non-main process or after a successful result, and throws when
     * init has not run. The listener copies the config fields, and permissionGranted chooses the
     * third argument of AdManager.startAd.
     */
    public void startInit(Application application) {
        // 子进程无需初始化
        if (!AppUtil.isMainProcess(application)) {
            return;
        }
        // 已初始化直接返回
        if (isInitSucceeded()) {
            return;
        }
        if ((config == null) || (initCallback == null)) {
            throw new IllegalArgumentException();
        }
        AdEventListener.Builder builder = new AdEventListener.Builder();
        builder.setAppId(config.getAppId());
        builder.setAppName(config.getAppName());
        builder.setChannel(config.getChannel());
        builder.setSdkVersion("3.4.5");
        builder.setPackageName(application.getPackageName());
        builder.setAppKey(config.getAppKey());
        builder.setDebug(config.isDebug());
        builder.setLoggedIn(config.isLoggedIn());
        final AdEventListener eventListener = builder.build();

        // 重置结果
        initResult = null;
        if (!permissionGranted) {
            // 初始化
            AdManager.startAd(application, eventListener, false, initCallback);
        } else {
            // 初始化
            AdManager.startAd(application, eventListener, true, initCallback);
        }
    }

    /**
     * With a stored result the callback is answered at once, and after a success it is not kept.
     * After a failure, or with no result yet, it is added once only, so it hears the next
     * notifyInitResult. Example: with initResult false, onResult(false) is called and the callback
     * is then registered.
     */
    public void addCallback(StateCallback callback) {
        // 已设置过结果
        if (initResult != null) {
            callback.onResult(isInitSucceeded());
            // 初始化成功直接返回
            if (isInitSucceeded()) {
                return;
            }
        }
        if (!callbacks.contains(callback)) {
            String threadInfo = "addCallback:" + Thread.currentThread().getName();
            callbacks.add(callback);
        }
    }

    /**
     * Writes the raw code without notifying listeners.
     */
    public void updateLoginState(byte state) {
        // 更新状态
        loginState = state;
    }
}
