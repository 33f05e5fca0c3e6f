/*
 * Runs the splash screen. It checks privacy consent, requests missing storage and phone-state
 * permissions under request code 70, and then shows a fake progress animation while it registers a
 * login-state callback and starts initialization through QfqManager. When that callback reports
 * success, the container is handed to QfqSplashManager, whose listener finishes the activity. The
 * progress animator doubles as a timeout: if it ends before the splash starts, initSplash runs
 * again, and after two such retries a tap-to-retry message appears. Permission outcomes are stored
 * in SpUtils so that permissions the user has blocked are not asked for again.
 */
package ran6.nlpsw5.sspsilkvejv.splash;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import ran6.nlpsw5.sspsilkvejv.QfqBaseMainActivity;
import ran6.nlpsw5.sspsilkvejv.R;
import app.component.main.sdk.QfqManager;

import app.component.AdLoader;
import app.pririrex.util.AnimatorUtils;
import app.pririrex.util.SpUtils;

import ad.AdManager;
import app.ad.bridge.AdServiceLocator;
import app.config.StateCallback;
import app.wechat.login.WeChatAuth;
import app.ad.bridge.AnalyticsHelper;
import ads.helper.StatusBarUtil;
import ads.helper.ToastUtil;
import ads.helper.AppUtil;
import ads.helper.WindowStats;
import app.permission.ui.PermissionDialogFragment;
import app.permission.ui.PermissionResultListener;

public class QfqSplashActivity extends AppCompatActivity {

    public static final String logTag = QfqSplashActivity.class.getSimpleName();

    /**
     * 启动页是否正在展示
     */
    public static boolean splashVisible = false;

    /**
     * 当前页面的容器
     */
    public ViewGroup splashContainer;

    /**
     * 进度条展示
     */
    public ProgressBar progressBar;

    /**
     * 页面代码，默认为splash
     */
    public String pageCode;

    /**
     * 加载进度动画
     */
    public ValueAnimator loadAnimator;

    /**
     * 是否点击了重试
     */
    public boolean retryPending = false;
    /**
     * 重新加载的次数
     */
    public int reloadCount = 0;
    /**
     * 登录状态回调
     */
    public StateCallback loadListener;
    /**
     * 加载动画是否取消
     */
    public boolean animationCanceled;

    /**
     * 是否已开始加载启动页
     */
    public boolean splashStarted;

    /**
     * 微信登录按钮
     */
    public ImageView wechatLoginButton;

    /**
     * 加载进度容器
     */
    public View progressContainer;

    /**
     * 启动页状态展示
     */
    public TextView statusText;

    /**
     * Created on the first call to showPermissionDialog and reused afterwards, so its listener is
     * attached only once.
     */
    public PermissionDialogFragment permissionDialog;
    /**
     * 是否永久拒绝
     */
    public boolean permanentlyDenied;
    /**
     * 从设置页返回后继续流程
     */
    public boolean resumePending;

    public QfqSplashActivity() {
        // Until the login callback sets this to true, the end of the progress animation is treated
        // as a load timeout.
        splashStarted = false;
    }

    /**
     * The empty body skips the default handling, so the back key does not close the splash.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarUtil.setTranslucentStatus(this);

        super.onCreate(savedInstanceState);

        // Public static flag that is set while this activity exists and cleared again in
        // onDestroy.
        splashVisible = true;

        setContentView(R.layout.activity_qfq_splash);

        AdLoader event = AdLoader.create("app_init_w");
        event.put("init_state_w", "启动页展示");
        event.send();

        splashContainer = findViewById(R.id.splash_container);
        progressContainer = findViewById(R.id.ll_progress_container);

        progressBar = (ProgressBar) findViewById(R.id.pb_splash);
        statusText = (TextView) findViewById(R.id.tv_status);
        wechatLoginButton = findViewById(R.id.btn_wx_login);
        wechatLoginButton.setOnClickListener(this::onWechatLoginClick);
        // In full-screen mode the top image and the container lose their padding, so content can
        // reach the screen edges.
        if (QfqManager.getInstance().getAppConfig().isFullScreen()) {
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }
        Intent intent = getIntent();
        if (null != intent) {
            pageCode = intent.getStringExtra("code");
        }
        // A missing or empty "code" extra falls back to "splash". Only that code shows the
        // progress animation in initSplash; any other code loads in preload mode in
        // startSplashLoad.
        if (TextUtils.isEmpty(pageCode)) {
            pageCode = "splash";
        }

        // 通过隐私协议校验后才开始初始化启动页
        if (!QfqPrivacyActivity.checkOrShowPrivacy(this)) return;

        // Passing true makes initSplash request missing permissions before anything loads.
        initSplash(true);
    }


    /**
     * 从设置页返回后继续初始化启动页
     */
    @Override
    public void onResume() {
        super.onResume();
        // This flag is set by the dialog's confirm action when it opens the app settings page.
        // Clearing it first means that returning from settings re-checks permissions only once.
        if (resumePending) {
            resumePending = false;
            initSplash(true);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String message = "onActivityResult[requestCode=" + requestCode + ", resultCode=" + resultCode + "]";
        // Code 70 is also the permission request code used in initSplash. A cancelled result exits
        // the app. An OK result sets up analytics and ads and then restarts the splash with a
        // permission check. Any other result code is ignored.
        if (requestCode == 70) {
            if (resultCode == Activity.RESULT_CANCELED) {
                exitApp();
            } else if (resultCode == Activity.RESULT_OK) {
                AnalyticsHelper.init(getApplication());
                AnalyticsHelper.reportInstall();
                AdManager.init(getApplication());
                // 开始初始化启动页
                initSplash(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        splashVisible = false;
        // Cancelling here fires the animator's cancel callback before its end callback, so a
        // destroyed activity does not schedule another reload.
        hideLoading();

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 70) {
            return;
        }
        // An empty permission array (the request was interrupted) leaves the flow waiting with
        // nothing started.
        if (permissions.length == 0) {
            return;
        }

        // Storage is requested as a WRITE/READ pair, so it is recorded and reported only once. The
        // stored flags let needsPermission skip permissions the user has blocked.
        boolean isStoragePermissionRequested = false;
        // 将每次请求的回调记录下来
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (Manifest.permission.READ_PHONE_STATE.equals(permissions[i])) {
                SpUtils.putBoolean(this, "request_phone_permission", true);
                WindowStats.reportLimitWindow("读手机信息权限", granted);
            }
            if (isStoragePermissionRequested) continue;
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
                isStoragePermissionRequested = true;
                SpUtils.putBoolean(this, "request_storage_permission", true);
                WindowStats.reportLimitWindow("存储权限", granted);
            }
        }

        // 读取启动页配置
        boolean isNeedPermission = QfqSplashManager.getInstance().getSplashConfig().isNeedPermission();
        // When the config does not require permissions, a denied storage or phone-state permission
        // only sets a flag on the ad API. The flow then continues through initSplash(false)
        // without asking again.
        if (!isNeedPermission) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                        && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    AdServiceLocator.getAdApi().setEnabled(true);
                }
                if (Manifest.permission.READ_PHONE_STATE.equals(permission)
                        && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    AdServiceLocator.getAdApi().setShowFlag(true);
                }
            }
            initSplash(false);
        } else {
            // 判断必要权限是否已经授予
            String[] requiredPermissions = getRequiredPermissions();
            if (requiredPermissions == null || requiredPermissions.length == 0) {
                initSplash(true);
            } else {
                // 判断权限是否授予
                int count = 0;
                // A permission counts as blocked on M and above when no rationale would be shown.
                // For example, if the required list is [WRITE, READ] and both return false, count
                // is 2, which equals the length, so confirming the dialog opens settings instead
                // of asking again.
                for (String permission : requiredPermissions) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(permission)) {
                        count++;
                    }
                }
                // 检测必要权限授予情况，如果存在未授予的权限，弹框提示
                if (count == requiredPermissions.length) {
                    // 本次授权，永久拒绝
                    permanentlyDenied = true;
                }
                showPermissionDialog();
            }
        }

    }

    private void onRetryClick(View view) {
        // The listener is removed before retrying so that repeated taps cannot start several
        // retries. retryPending makes initSplash call startInit instead of requestInit.
        progressContainer.setOnClickListener(null);
        retryPending = true;
        initSplash(true);
    }

    private void onWechatLoginClick(View view) {
        // State 2 is the state set just below when login starts, so taps made while it is set are
        // ignored. Each early exit that follows calls onLoginFailed.
        if (QfqManager.getInstance().getLoginState() == 2) {
            return;
        }

        AdLoader event = AdLoader.create("wechatLogin");
        event.put("login_state", "登陆点击");
        event.send();

        QfqManager.getInstance().updateLoginState((byte) 2);
        // 校验微信的APPID
        String wechatAppId = QfqManager.getInstance().getWeChatAppId(getApplicationContext());
        if (TextUtils.isEmpty(wechatAppId)) {
            QfqManager.getInstance().onLoginFailed();
            ToastUtil.showShort(getApplicationContext(), "请联系客服绑定微信APPId");
            event = AdLoader.create("wechatLogin");
            event.put("login_state", "登陆取消,缺少APPID");
            event.send();
            return;
        }
        // 获取不到微信接口时取消登录
        if (null == WeChatAuth.getApi(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext()))) {
            QfqManager.getInstance().onLoginFailed();
            event = AdLoader.create("wechatLogin");
            event.put("login_state", "登陆取消,没有微信");
            event.send();
            return;
        }

        // 是否已经注销
        if (SpUtils.getBooleanOr(getApplicationContext(), "logout_close_account", false)) {
            QfqManager.getInstance().onLoginFailed();
            ToastUtil.showShort(getApplicationContext(), getResources().getString(R.string.qfq_logout));
            event = AdLoader.create("wechatLogin");
            event.put("login_state", "登陆取消,账户已注销");
            event.send();
            return;
        }
        // 触发微信登录
        wechatLoginButton.setVisibility(View.GONE);
        WeChatAuth.login(getApplicationContext(), QfqManager.getInstance().getWeChatAppId(getApplicationContext()));

        // 开始展示加载界面
        if (null == loadAnimator || !loadAnimator.isRunning()) {
            startLoadingAnimation();
        }
    }

    private void updateProgressText(QfqSplashConfig config, ValueAnimator animation) {
        // Chooses among three texts. Custom tips from the config are used as format strings. The
        // reload tip receives reloadCount and then the progress, and the load tip receives only
        // the progress. A malformed custom tip throws, and the built-in format is used instead;
        // for example, reloadCount 1 and progress 42 give "正在重试加载第1次…42%".
        int progress = (Integer) animation.getAnimatedValue();
        progressBar.setProgress(progress);
        String text;
        if (QfqManager.getInstance().isLoggedIn()) {
            text = String.format("微信登录中…%d%%", progress);
        } else if (reloadCount > 0) {
            try {
                text = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getReloadSplashTips())
                        ? "正在重试加载第%d次…%d%%" : config.getReloadSplashTips(), reloadCount, progress);
            } catch (Exception ex) {
                text = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", reloadCount, progress);
            }
        } else {
            try {
                text = String.format(Locale.getDefault(), TextUtils.isEmpty(config.getLoadSplashTips())
                        ? "正在加载资源…%d%%" : config.getLoadSplashTips(), progress);
            } catch (Exception ex) {
                text = String.format(Locale.getDefault(), "正在加载资源…%d%%", progress);
            }
        }

        statusText.setText(text);
    }

    public final void startLoadingAnimation() {
        // Cancelling the old animator fires its cancel callback, so its end callback does not
        // trigger a reload. animationCanceled is reset only after the new start.
        if (null != loadAnimator) {
            loadAnimator.cancel();
            loadAnimator = null;
        }

        // The range stops at 99, so the bar reaches 100 only through showLoginError.
        loadAnimator = ValueAnimator.ofInt(1, 99);

        QfqSplashConfig remoteConfig = QfqSplashManager.getInstance().getSplashConfig();

        progressContainer.setVisibility(View.VISIBLE);
        loadAnimator.addUpdateListener(animation -> updateProgressText(remoteConfig, animation));
        loadAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Timeout chain: reloadCount goes from 0 to 1 on the first timeout and from 1 to 2
                // on the second, each time followed by initSplash(true). On the third timeout it
                // equals 2 and the error is shown, so there are three attempts in total.
                if (QfqManager.getInstance().isLoggedIn()) {
                    showLoginError();
                } else if (!animationCanceled) {
                    if (!splashStarted) {
                        if (reloadCount == 2) {
                            showLoadError();
                        } else {
                            reloadCount++;
                            initSplash(true);
                        }
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationCanceled = true;
            }
        });
        loadAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // The default is 15 seconds. A positive configured timeout replaces it, while zero or a
        // negative value keeps 15000 ms.
        long timeout = 15000L;
        if (null != remoteConfig) {
            long customizeTimeout = remoteConfig.getLoadSplashTimeout();
            if (customizeTimeout > 0) {
                timeout = customizeTimeout;
            }
        }
        loadAnimator.setDuration(timeout);
        AnimatorUtils.resetDurationScale();
        loadAnimator.start();
        // Cleared after start(), because the cancel of the previous animator above set it to true.
        animationCanceled = false;
    }

    public final void showLoginError() {
        // Acts only in login state 3. It cancels the animation, so no reload follows, and fills
        // the bar.
        if (QfqManager.getInstance().getLoginState() != 3) {
            return;
        }
        if (null != loadAnimator && loadAnimator.isRunning()) {
            loadAnimator.cancel();
        }
        progressBar.setProgress(100);
        statusText.setText("微信登录失败, 点击重试");

    }

    public final void showLoadError() {
        if (null != loadAnimator && loadAnimator.isRunning()) {
            loadAnimator.cancel();
        }
        String tips = QfqSplashManager.getInstance().getSplashConfig().getLoadSplashErrorTips();
        if (TextUtils.isEmpty(tips)) {
            tips = "加载失败，点击重试";
        }
        statusText.setText(tips);
        // reloadCount stays at 2, so after a tap each retry gets a single animation run before
        // this error appears again.
        progressContainer.setOnClickListener(this::onRetryClick);
    }

    public final void hideLoading() {
        // Also called by onDestroy and by the splash listener's onMessage.
        if (null != loadAnimator && loadAnimator.isRunning()) {
            loadAnimator.cancel();
        }
        progressContainer.setVisibility(View.GONE);
    }

    private void onLoginStateChanged(boolean success) {
        if (success) {
            // 登录成功，开始加载启动页
            splashStarted = true;
            startSplashLoad();
            QfqManager.getInstance().onLoginSuccess(getApplicationContext());
        } else {
            if (QfqManager.getInstance().isLoggedIn()) {
                hideLoading();
                // A failure while isLoggedIn is true cancels the progress, shows the error in
                // state 3 and brings back the login button. Otherwise the button stays hidden.
                if (3 == QfqManager.getInstance().getLoginState()) {
                    showLoginError();
                }
                wechatLoginButton.setVisibility(View.VISIBLE);
            } else {
                wechatLoginButton.setVisibility(View.GONE);
            }
        }
    }

    public final void startSplashLoad() {
        // The preload flag is true exactly when the padding is cleared, that is, for any page code
        // other than "splash". Every call registers a new listener. Any result code finishes this
        // activity with a fade.
        if (!"splash".equals(pageCode)) {
            // 其他页面代码需要重置容器的内边距
            splashContainer.setPadding(0, 0, 0, 0);
        }
        boolean isPreloadMode = !"splash".equals(pageCode);
        QfqSplashManager.getInstance().addListener(new PermissionResultListener() {
            @Override
            public void onResultCode(int reason) {
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }

            @Override
            public void onMessage(String message) {
                hideLoading();
            }
        });
        QfqSplashManager.getInstance().loadSplashNoBackup(this, splashContainer, pageCode, isPreloadMode);
    }


    /**
     * @param retry 为true时先检查并申请缺少的权限
     */
    public final void initSplash(boolean retry) {
        // 如果还缺少权限，则先加载权限后才加载启动页
        if (retry) {
            // When permissions are still missing, the popup is reported (storage once for the
            // pair), the request is made with code 70 and the method returns. The flow then
            // continues in onRequestPermissionsResult.
            String[] permissions = getRequiredPermissions();
            if (permissions != null) {
                String message = "initSplash[permissions=" + Arrays.toString(permissions) + "]";
                boolean isStoragePermissionRequested = false;
                for (String permission : permissions) {
                    if (!isStoragePermissionRequested && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                                                                  || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))) {
                        isStoragePermissionRequested = true;
                        WindowStats.reportPopupShown("存储权限");
                    }
                    if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                        WindowStats.reportPopupShown("读手机信息权限");
                    }
                }
                ActivityCompat.requestPermissions(this, permissions, 70);
                return;
            }
        }

        // Only the "splash" page code shows progress. For other codes the animator is never
        // created, so no timeout reloads happen.
        if ("splash".equals(pageCode)) {
            // 开始展示加载界面
            startLoadingAnimation();
        }

        // 注册登录状态回调
        if (null == loadListener) {
            // The callback is registered only once, even though initSplash runs again on each
            // retry.
            loadListener = this::onLoginStateChanged;
            QfqManager.getInstance().addCallback(loadListener);
        }
        // 重试时重新初始化
        if (retryPending || reloadCount > 0) {
            retryPending = false;
            QfqManager.getInstance().startInit(getApplication());
        } else if (!QfqManager.getInstance().isLoggedIn()) {
            QfqManager.getInstance().requestInit(this);
        }
    }

    public final void showPermissionDialog() {
        // The dialog cannot be cancelled, so the user must choose. Cancel exits the app. Confirm
        // either opens the app settings page and sets resumePending, so that onResume re-checks,
        // or requests the permissions again.
        if (permissionDialog == null) {
            permissionDialog = new PermissionDialogFragment();
            permissionDialog.setListener(new PermissionDialogFragment.PermissionDialogListener() {
                @Override
                public void onCancel() {
                    exitApp();
                }

                @Override
                public void onConfirm() {
                    if (permanentlyDenied) {
                        Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        localIntent.setData(Uri.parse("package:" + getPackageName()));
                        startActivity(localIntent);
                        resumePending = true;
                    } else {
                        initSplash(true);
                    }
                }
            });
            permissionDialog.setCancelable(false);
        }
        permissionDialog.show(getSupportFragmentManager(), "PermissionDialog");
    }

    /**
     * 获取需要申请的权限
     */
    public final String[] getRequiredPermissions() {

        // Storage is handled as a pair: if either permission is needed, both are added. Phone
        // state is skipped when AppUtil.isAndroidQPreview returns true. When nothing is needed the
        // method returns null rather than an empty array, and callers check for both.
        List<String> needAllow = new ArrayList<>();
        // 写
        if (needsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || needsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            needAllow.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            needAllow.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (!AppUtil.isAndroidQPreview()) {
            // 读手机信息
            if (needsPermission(Manifest.permission.READ_PHONE_STATE)) {
                needAllow.add(Manifest.permission.READ_PHONE_STATE);
            }
        }
        String[] permissions = null;
        if (!needAllow.isEmpty()) {
            permissions = needAllow.toArray(new String[0]);
        }
        return permissions;
    }

    public final boolean needsPermission(String permission) {
        // Below M, permissions are granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        // 判断这个权限之前是否申请过，并且禁止弹窗
        String SpPermission = Manifest.permission.READ_PHONE_STATE.equals(permission)
                                      ? "request_phone_permission" : "request_storage_permission";
        // A permission that was requested before and now shows no rationale is treated as blocked
        // and is not requested again. Every permission other than READ_PHONE_STATE uses the
        // storage flag.
        if (SpUtils.getBooleanOr(this, SpPermission, false) && !shouldShowRequestPermissionRationale(permission)) {
            return false;
        }
        return checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }

    public final void exitApp() {
        // The exit broadcast goes out before this activity finishes.
        sendBroadcast(new Intent(QfqBaseMainActivity.FinishBroadcast.EXIT_APP_ACTION));
        finish();
    }
}
