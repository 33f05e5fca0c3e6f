/*
 * Runs splash ads for the app through a single shared instance that holds the config, the
 * intercept, the listeners, a loading flag and the background timestamp. init, in the main process
 * only, loads the config and watches foreground/background changes. Returning to the foreground
 * after the configured limit calls startSplash with an alternating background code. startSplash
 * skips whitelisted top activities and honours the intercept. It then opens QfqSplashActivity, or
 * relaunches the app through its launch intent. loadSplash arms a main-thread timeout, shows the
 * ad and retries once through a backup channel. Each outcome ends in notifyListeners, on show, or
 * onSplashFinished, which reports a code and clears all listeners.
 */
package ran6.nlpsw5.sspsilkvejv.splash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import app.component.main.sdk.QfqManager;

import app.component.AdLoader;
import app.pririrex.util.GsonUtils;
import app.pririrex.util.SpUtils;

import ads.helper.ActivityUtil;
import ads.helper.AppUtil;
import ad.AdManager;
import ad.SplashAdApi;
import adsdk.api.base.splash.SplashIntercept;
import app.permission.ui.PermissionResultListener;
import app.permission.ui.activity.AppForegroundTracker;

import vip.qqf.common.module.IQfqModule;

public class QfqSplashManager {
    public static final String TAG = "QfqSplashManager";
    /**
     * Built eagerly; the static methods reach instance state only through getInstance.
     */
    public static final QfqSplashManager INSTANCE = new QfqSplashManager();
    /**
     * Activity class names on which background splashes are suppressed; consulted only for the
     * codes splash2 and splash2_backup.
     */
    public final static Set<String> splashWhiteList = new HashSet<>();

    public QfqSplashConfig splashConfig;
    /**
     * Set from System.nanoTime at ON_STOP and reset to 0 at ON_START. A value of 0 makes isTimeout
     * return false.
     */
    public long backgroundTimestamp;
    public SplashIntercept intercept;
    /**
     * Last background code that actually showed; getBackgroundSplashCode alternates based on it.
     */
    public String lastLoadBackgroundSplashCode;

    /**
     * Receive onMessage when an ad shows and onResultCode when the splash ends. After onResultCode
     * they are removed.
     */
    public final List<PermissionResultListener> listeners = new ArrayList<>();
    /**
     * True from the show call until onSplashFinished; while true, returning to the foreground
     * starts no new splash.
     */
    public boolean loading = false;

    public static QfqSplashManager getInstance() {
        return INSTANCE;
    }

    public QfqSplashManager() {
    }

    /**
     * Bound to the main looper. Message 46 is the load timer posted by loadSplash, and it ends the
     * splash with code 4.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // 开屏加载超时
            if (msg.what == 46) {
                // Passing 4 tells onSplashFinished not to cancel the timer, since this message has
                // already been delivered.
                onSplashFinished(4);
            }
        }
    };

    /**
     * Null or empty input is ignored, and repeated names collapse in the set.
     */
    public static void addSplashWhiteList(Collection<String> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        splashWhiteList.addAll(list);
    }

    /**
     * Returns the live set itself, so caller changes affect startSplash.
     */
    public static Set<String> getSplashWhiteList() {
        return splashWhiteList;
    }

    /**
     * With a null code the whitelist check is skipped and the intercept is asked with null.
     */
    public static void launchSplash(Context context) {
        startSplash(context, null);
    }

    /**
     * A null backup channel sends this through the primary path, which arms the timeout.
     */
    public void loadSplashNoBackup(AppCompatActivity activity, ViewGroup adContainer, String code, boolean isOtherSplash) {
        loadSplash(activity, adContainer, code, null, isOtherSplash);
    }

    /**
     * Alternates the two codes. With no previous show it returns splash2; after splash2 it returns
     * splash2_backup; after splash2_backup it returns splash2.
     */
    public final String getBackgroundSplashCode() {
        if (lastLoadBackgroundSplashCode == null) {
            return "splash2";
        }
        return lastLoadBackgroundSplashCode.equals("splash2") ? "splash2_backup" : "splash2";
    }

    /**
     * 通过launchIntent拉起应用，并带上开屏code
     */
    public static void sendSplashIntent(Context context, String code) {
        // 获取launchIntent
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // getLaunchIntentForPackage gives null when the package has no launcher activity.
        if (launchIntent == null) {
            Log.w(TAG, "获取launchIntent失败");
            return;
        }
        launchIntent.putExtra("code", code);
        // A random request code keeps this PendingIntent from matching an earlier one for the same
        // intent. With flags 0, a match would be returned unchanged, keeping the old code extra.
        PendingIntent launchPendingIntent = PendingIntent.getActivity(context, new Random(System.nanoTime()).nextInt(), launchIntent, 0);
        try {
            launchPendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
            Log.w(TAG, "PendingIntent发送失败:" + e.getMessage());
        }
    }

    public static void startSplash(Context context, String code) {
        if ("splash2".equals(code) || "splash2_backup".equals(code)) {
            // 获取当前的activity
            ComponentName topComponent = ActivityUtil.getTopComponent(context);
            if (topComponent != null) {
                String topActivityName = topComponent.getClassName();
                for (String whiteActivityName : splashWhiteList) {
                    if (whiteActivityName.equals(topActivityName)) {
                        // 不弹，直接返回
                        return;
                    }
                }
                // Also honours the whitelist kept by IQfqModule.
                for (String whiteActivityName : IQfqModule.splashWhiteList) {
                    if (whiteActivityName.equals(topActivityName)) {
                        // 不再弹开屏
                        return;
                    }
                }
            }
        }
        SplashIntercept intercept = getInstance().getIntercept();
        // A refusal is reported to the listeners as code 3, which also clears them; no activity is
        // started.
        if (intercept != null && !intercept.allow(code)) {
            // 拦截了开屏，调用回调
            getInstance().onSplashFinished(3);
            return;
        }
        // A live task can take the activity directly. Otherwise the app is relaunched with the
        // code attached as the "code" extra.
        if (AppUtil.isTaskRunning(context)) {
            // 当前app的主task存在，直接打开QfqSplashActivity
            Bundle data = new Bundle();
            data.putString("code", code);
            Intent intent = new Intent(context, QfqSplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtras(data);
            ActivityUtil.startActivity(context, intent);
        } else {
            // 当前进程的task被销毁了，通过launchIntent重新拉起
            sendSplashIntent(context, code);
        }
        // Suppresses the transition only when the caller is an Activity.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public SplashIntercept getIntercept() {
        return intercept;
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    public void addListener(PermissionResultListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public final void notifyListeners(String code) {
        // Cancelling first stops a pending timer from later ending a splash that did show.
        // Listeners are kept so they still get onResultCode.
        cancelTimeout();
        for (PermissionResultListener listener : listeners) {
            listener.onMessage(code);
        }
    }

    /**
     * Codes passed by callers: 0 skip, 1 loader timeout, 2 load error or no loader, 3 intercepted,
     * 4 load timer expired. Removing each listener through the iterator means it is notified once
     * and must be added again for the next splash.
     */
    public final void onSplashFinished(int errorCode) {
        loading = false;
        // 如果errorCode不为4，需要取消超时
        if (errorCode != 4) {
            cancelTimeout();
        }
        Iterator<PermissionResultListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PermissionResultListener listener = iterator.next();
            listener.onResultCode(errorCode);
            iterator.remove();
        }
    }

    public void init(Application application, QfqSplashConfig splashConfig) {
        // In other processes nothing is set up and splashConfig stays null.
        if (!AppUtil.isMainProcess(application)) {
            return;
        }
        // The config is loaded before the observer is added, so isTimeout can already read
        // maxTimeout.
        loadConfig(application, splashConfig);
        AppForegroundTracker.getOwner().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onBackground() {
                backgroundTimestamp = System.nanoTime();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onForeground() {
                // Starts a splash only after SDK init succeeded, the background time exceeded the
                // limit, and no splash is loading.
                if (QfqManager.getInstance().isInitSucceeded() && isTimeout() && !loading) {
                    // 已经初始化，超过最大时间了，且当前没有正在显示开屏广告，则启动开屏
                    startSplash(application, getBackgroundSplashCode());
                }
                // Reset on every foreground so a later start without a stop cannot trigger a
                // splash.
                backgroundTimestamp = 0L;
            }
        });
    }

    public final void cancelTimeout() {
        // removeCallbacksAndMessages(null) clears everything on this handler, but only runs while
        // message 46 is pending.
        if (!handler.hasMessages(46)) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public final void loadSplash(AppCompatActivity activity, ViewGroup adContainer, String code, String backupChannel, boolean isOtherSplash) {
        // The slot always requests a 1080x1920 view for the given code.
        QfqAdSlot adSlot = new QfqAdSlot.Builder()
                .adCode(code)
                .adViewAcceptedSize(1080, 1920)
                .isOtherSplash(isOtherSplash)
                .build();

        SplashAdApi splashAdLoader;
        // Only the primary load arms the timer, so a backup load runs under the timer already
        // started by its primary.
        if (TextUtils.isEmpty(backupChannel)) {
            if (handler.hasMessages(46)) {
                // 开屏正在加载中，不再重复加载
                Log.w(TAG, "u can't load splash, because the splash is loading");
                return;
            }
            long timeout;
            // For example, a configured 8000 gives 8000; 0 or no config gives 15000.
            if (this.splashConfig != null && this.splashConfig.getLoadSplashTimeout() > 0) {
                // 使用配置提供的超时时间
                timeout = this.splashConfig.getLoadSplashTimeout();
            } else {
                // 使用默认的超时时间
                timeout = 15000;
            }
            // 需要定时器来进行控制，时间默认为15秒
            handler.sendEmptyMessageDelayed(46, timeout);
            splashAdLoader = AdManager.getInstance().createSplashLoader(adSlot, activity);
        } else {
            splashAdLoader = AdManager.getInstance().createBackupSplashLoader(adSlot, backupChannel, activity);
        }
        // onSplashFinished(2) here also cancels the timer armed just above.
        if (splashAdLoader == null) {
            Log.w(TAG, "loadSplash:无法获取QfqSplashAdLoader");
            onSplashFinished(2);
            return;
        }
        AdLoader.create("appSenseVisitor").send();
        // Without a config, caching defaults to true.
        boolean shouldCache = splashConfig != null ? splashConfig.isShouldCache() : true;
        loading = true;
        splashAdLoader.show(adContainer, new SplashAdApi.SplashAdCallback() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdShow() {
                // The background code is recorded only on a successful show, so alternation
                // advances only when an ad appears.
                if (code.equals("splash2") || code.equals("splash2_backup")) {
                    lastLoadBackgroundSplashCode = code;
                }
                notifyListeners(code);
            }

            @Override
            public void onTimeout() {
                onSplashFinished(1);
            }

            @Override
            public void onError(int errorCode, String message, String nextChannel) {
                Log.e(TAG, "onError:[code=" + errorCode + ", message=" + message + ", message2=" + nextChannel + "]");
                // Falls back at most once: a backup is tried only from a primary load that was
                // given a non-empty next channel. A failing backup ends with code 2.
                if (TextUtils.isEmpty(backupChannel) && !TextUtils.isEmpty(nextChannel)) {
                    // 开始加载备份开屏
                    loadSplash(activity, adContainer, code, nextChannel, isOtherSplash);
                } else {
                    // 已经是备份开屏或没有备份渠道，结束开屏
                    onSplashFinished(2);
                }
            }

            @Override
            public void onSkip() {
                onSplashFinished(0);
            }
        }, shouldCache);
    }

    public QfqSplashConfig getSplashConfig() {
        return splashConfig;
    }

    public final void loadConfig(Context context, QfqSplashConfig config) {
        // The intercept is taken before config may be replaced by the stored copy.
        SplashIntercept passedIntercept = config != null ? config.getIntercept() : null;
        String splashConfigJson = SpUtils.getStringOrNull(context, "qfq_splash_config");
        // A config stored as JSON under "qfq_splash_config" takes precedence over the argument.
        QfqSplashConfig tempSplashConfig = GsonUtils.fromJson(splashConfigJson, QfqSplashConfig.class);
        if (tempSplashConfig != null) {
            config = tempSplashConfig;
        }
        if (config == null) {
            // 需要一个默认的配置
            config = new QfqSplashConfig();
        }
        this.splashConfig = config;
        // The chosen config's intercept wins, and the passed intercept is the fallback.
        this.intercept = config.getIntercept() != null ? config.getIntercept() : passedIntercept;
    }

    public boolean isTimeout() {
        // Without a config or with supportTimeoutStarted off, this is always false.
        if (splashConfig != null && splashConfig.isSupportTimeoutStarted()) {
            if (backgroundTimestamp == 0) {
                return false;
            }
            // 切入后台的时长，单位毫秒
            long diff = (System.nanoTime() - backgroundTimestamp) / 1000000L;
            return diff > splashConfig.getMaxTimeout();
        }
        return false;
    }
}
