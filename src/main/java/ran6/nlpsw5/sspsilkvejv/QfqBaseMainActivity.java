/*
 * Hosts the app's main screen behind a splash flow. It inflates the subclass layout, keeps it
 * invisible and launches the splash, then waits for a splash-manager callback (onMessage or
 * onResultCode) before building a QfqPager of modules and showing the content. A one-time init
 * event is sent once the splash is done and the pager has pages. All timers post to one
 * main-thread handler: an idle check opens check-in after a minute of counted foreground time,
 * and, if a subclass opts in, a poll offers one not-installed app per interval from a server list.
 * A rewarded check-in result leads to a video ad, a server claim and a reward dialog, and an exit
 * broadcast finishes the activity.
 */
package ran6.nlpsw5.sspsilkvejv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ad.loader.QfqAdLoaderUtil;
import app.component.main.sdk.QfqManager;
import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashActivity;
import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashManager;
import ran6.nlpsw5.sspsilkvejv.storage.QfqBaseDataModel;
import ran6.nlpsw5.sspsilkvejv.storage.app.ThreeDayNoInstallListItemModel;
import ran6.nlpsw5.sspsilkvejv.storage.app.ThreeDayNoInstallListModel;
import ran6.nlpsw5.sspsilkvejv.user.VideoRewardTempActivity;
import ran6.nlpsw5.sspsilkvejv.view.QfqPager;

import app.component.AdLoader;
import app.pririrex.util.GsonUtils;
import app.pririrex.util.SpUtils;

import com.google.gson.reflect.TypeToken;

import app.ad.bridge.AdHelper;
import app.ad.bridge.AdServiceLocator;
import app.ad.bridge.CashAdApi;
import app.analytics.params.CommonParams;
import app.user.center.ServerUrls;
import app.user.center.UserCenterViewModel;
import app.update.api.UpdateCheckerProvider;
import ads.helper.AppUtil;
import ads.helper.HttpRequest;
import ads.helper.PackageUtil;
import ads.helper.ToastUtil;
import ads.helper.WebNavigator;
import app.web.navbar.NavBarConfig;
import app.permission.ui.PermissionResultListener;
import ad.callback.DialogInfo;

/**
 * Subclasses supply the layout through getLayoutId and may override hooks such as initPager and
 * shouldLoadInstallList. The activity registers itself with QfqSplashManager to receive
 * onResultCode and onMessage.
 */
public abstract class QfqBaseMainActivity extends AppCompatActivity implements PermissionResultListener {
    public static final String TAG = QfqBaseMainActivity.class.getSimpleName();
    /**
     * Set by onMessage after it has shown the content, so the onResultCode that follows does not
     * build the pager again. onResultCode then clears it.
     */
    public boolean contentShown;
    /**
     * Set when the splash flow ends. reportAppInit does nothing until it is true.
     */
    public boolean pageReady;
    /**
     * Lets onResume skip the splash check on the first resume, because initContentView has just
     * launched the splash.
     */
    public boolean firstResume = true;
    public boolean autoRefresh = true;
    /**
     * Time of the last back press that showed the exit toast. A second press within one second of
     * it sends the task to the back.
     */
    public long lastBackTime;
    public FinishBroadcast exitReceiver;
    public ViewGroup rootView;
    public QfqPager pager;
    /**
     * True once the init event has been sent. onResume does not start the idle check or the
     * withdraw-list load before then.
     */
    public boolean initialized;
    /**
     * Request code passed to openCheckIn and matched in onActivityResult.
     */
    private final static int JUMP_ADVERT_REQUEST_CODE = 0x46;
    /**
     * Apps still waiting to be offered by the poll. Each entry is removed as soon as a poll run
     * visits it.
     */
    public List<ThreeDayNoInstallListItemModel> noInstallList;
    /**
     * Built once and then reused, so removeCallbacks and the install-ad callback always act on the
     * same queued instance.
     */
    public Runnable pollTask;
    /**
     * Wall-clock start of the current foreground stretch. A value of 0 makes scheduleIdleCheck
     * post with no delay.
     */
    public long resumeTime;
    /**
     * Foreground time added up across pauses since the last check-in. The idle delay subtracts it
     * from one minute.
     */
    public long elapsedMs;
    public Runnable idleTask;
    /**
     * Every timer and retry posts to this handler, so all of them run on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second instance that is not the task root finishes at once. It never runs
        // initContentView, so rootView and exitReceiver stay null.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        initContentView(savedInstanceState);
    }

    /**
     * Uses the first child of android.R.id.content as the root when that child is a ViewGroup.
     * Otherwise it uses the content frame itself.
     */
    public void initContentView(@Nullable Bundle savedInstanceState) {
        setContentView(getLayoutId());
        ViewGroup content = findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            View first = content.getChildAt(0);
            if (first instanceof ViewGroup) {
                rootView = (ViewGroup) first;
            }
        }
        if (rootView == null) rootView = content;
        // The splash is launched before the root is hidden. The content stays invisible until
        // showMainContent runs.
        showSplash();
        rootView.setVisibility(View.INVISIBLE);
        registerExitReceiver();
    }

    public void showSplash() {
        // The listener is added before the launch, so a result that comes back quickly still
        // reaches this activity.
        QfqSplashManager.getInstance().addListener(this);
        QfqSplashManager.launchSplash(QfqBaseMainActivity.this);
    }

    @Override
    public void onResultCode(int code) {
        if (!contentShown) {
            showMainContent();
        }
        contentShown = false;
        pageReady = true;
        if (pager != null && pager.getPageSize() > 0) {
            reportAppInit();
        }
        if (shouldLoadInstallList()) {
            loadNoInstallList();
        }
        mainHandler.postDelayed(this::initSdk, 200);
    }

    @Override
    public void onMessage(String msg) {
        contentShown = true;
        showMainContent();
    }

    /**
     * Posted from showMainContent, so the window background becomes transparent only after the
     * root has been made visible.
     */
    private void clearWindowBackground() {
        Window window = getWindow();
        if (window != null) {
            Drawable transparent = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(transparent);
        }
    }

    /**
     * The receiver holds only a weak reference to the activity, so the registration does not keep
     * it reachable.
     */
    public final void registerExitReceiver() {
        IntentFilter filter = new IntentFilter(FinishBroadcast.EXIT_APP_ACTION);
        exitReceiver = new FinishBroadcast(this);
        registerReceiver(exitReceiver, filter);
    }

    /**
     * Each call builds a new pager and drops any QfqPager already in the root before adding the
     * new full-size one. This matters because showMainContent runs again after every re-shown
     * splash. Modules are loaded only once QfqManager reports that it is ready.
     */
    public final void setupPager() {
        pager = new QfqPager(this);
        int childCount = rootView.getChildCount();
        if (childCount > 0) {
            for (int i = 0; i<childCount; ++i) {
                View child = rootView.getChildAt(i);
                if (child instanceof QfqPager) {
                    rootView.removeViewAt(i);
                }
            }
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pager.setLayoutParams(params);
        rootView.addView(pager);
        QfqManager.getInstance().addCallback(this::onManagerReady);
    }

    /**
     * When ready is true, it builds the menu items, fills the pager with modules, passes the tab
     * count to initPager and then tries the init report. When ready is false, nothing happens.
     */
    private void onManagerReady(boolean ready) {
        if (ready) {
            UserCenterViewModel.getInstance().buildMenuItems(QfqBaseMainActivity.this);
            pager.setupModules(QfqBaseMainActivity.this);
            initPager(pager.getPageSize());
            reportAppInit();
        }
    }

    /**
     * Called once the modules are in the pager; count is the number of tabs.
     */
    public void initPager(int count) {
    }

    /**
     * The change takes effect at once: it either posts a fresh idle check or removes the pending
     * one.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (this.autoRefresh) {scheduleIdleCheck();}
        else {cancelIdleCheck();}
    }

    /**
     * Also asks the update checker for a check, with false passed as its second argument.
     */
    public void showMainContent() {
        setupPager();
        rootView.setVisibility(View.VISIBLE);
        rootView.post(this::clearWindowBackground);
        UpdateCheckerProvider.getInstance().checkUpdate(this, false);
    }

    /**
     * Sends the init event at most once per instance. It needs pageReady (splash finished) and
     * initialized still false, and it records app_first_show as false.
     */
    public void reportAppInit() {
        if (pageReady && !initialized) {
            initialized = true;
            SpUtils.putBoolean(getApplicationContext(), "app_first_show", false);
            AdLoader builder = AdLoader.create("app_init_w");
            builder.put("init_state_w", "进入主页展示");
            builder.send();
        }
    }

    private void initSdk() {
        QfqManager.getInstance().bindShareCode(this.getApplicationContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a RESULT_OK check-in result that carries data is handled. A missing count reads as
        // 0. The temporary activity shows the amount to one decimal, so a count of 3 gives "+3.0"
        // followed by the unit. The rewarded video is loaded 2 seconds later.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == JUMP_ADVERT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    float count = data.getFloatExtra("count", 0);
                    String unit = data.getStringExtra("unit");
                    mainHandler.postDelayed(() -> loadRewardAd(count, unit), 2000);
                    Intent intent = new Intent(this, VideoRewardTempActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("data", String.format(Locale.getDefault(), "+%.1f%s", count, unit));
                    startActivity(intent);
                }
            }
        }
    }

    private void loadRewardAd(final float count, final String unit) {
        QfqAdLoaderUtil.loadVideoAd(this, 4, "np_reward", (success, msg) -> onRewardAdResult(count, unit, success, msg));
    }

    /**
     * A played ad leads to the server claim. A failed one only sets homeReadyFlag to true, with no
     * claim.
     */
    private void onRewardAdResult(float count, String unit, boolean success, String msg) {
        if (success) {
            claimNewcomerReward(count, unit);
        } else {
            UserCenterViewModel.getInstance().homeReadyFlag.setValue(true);
        }
    }

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastBackTime > 1 * 1000) {
            ToastUtil.showShort(this, "再按一次退出");
            lastBackTime = currentTimeMillis;
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onDestroy() {
        // Only pollTask is removed here. idleTask has already been removed in onPause.
        unregisterExitReceiver();
        if (pollTask != null && mainHandler != null) {
            mainHandler.removeCallbacks(pollTask);
        }
        super.onDestroy();
    }

    /**
     * The null check covers a non-root instance, which finished before any receiver was
     * registered.
     */
    public final void unregisterExitReceiver() {
        if (this.exitReceiver != null) {
            unregisterReceiver(this.exitReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-launches the splash when the user comes back with the content still hidden and no
        // splash on screen.
        if (!firstResume && rootView != null && rootView.getVisibility() != View.VISIBLE && !QfqSplashActivity.splashVisible) {
            showSplash();
        }
        firstResume = false;
        // Foreground time for this visit is counted from now. A resumeTime of 0 is kept so the
        // next scheduleIdleCheck still fires at once.
        if (resumeTime != 0) resumeTime = System.currentTimeMillis();
        // Nothing below runs until the init event has been sent.
        if (!initialized) return;
        if (autoRefresh) {scheduleIdleCheck();}
        UserCenterViewModel.getInstance().loadWithdrawList();
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelIdleCheck();
        // Adds the time since the last resume to the counted total, so only foreground time
        // counts. Example: 40 s in the foreground then a pause leaves elapsedMs at 40000, and the
        // next idle check is due 20 s after the user returns.
        elapsedMs += (System.currentTimeMillis() - resumeTime);
    }

    /**
     * Subclass hook. With the default false, the install-list poll never starts.
     */
    public boolean shouldLoadInstallList() {
        return false;
    }

    public void loadNoInstallList() {
        // Fetches the server list, removes apps already installed and, if any are left, replaces
        // noInstallList and queues pollTask. If nothing is pending, the whole fetch is repeated
        // after the interval. An error response does not retry.
        if (isDestroyed() || isFinishing()) return;
        AdServiceLocator.getAdApi().requestData(null, "GetThreeDayNoInstallList", null,
                new CashAdApi.RequestCallback() {

                    @Override
                    public void onSuccess(JSONObject object) {
                        try {
                            String data = object != null ? object.toString() : null;
                            QfqBaseDataModel<ThreeDayNoInstallListModel> bean = GsonUtils.fromJsonType(data,
                                    new TypeToken<QfqBaseDataModel<ThreeDayNoInstallListModel>>() {
                                    }.getType());
                            if (bean == null || bean.status != 0 || bean.model == null) return;
                            List<ThreeDayNoInstallListItemModel> list = bean.model.list;
                            // An awakenSeconds of 0 falls back to 180 s, which gives a 180000 ms
                            // interval.
                            if (bean.model.awakenSeconds == 0) {
                                bean.model.awakenSeconds = 3 * 60;
                            }
                            int pollInterval = bean.model.awakenSeconds * 1000;
                            if (list != null && !list.isEmpty()) {
                                // Walks the list backwards so that removing by index does not skip
                                // the next entry.
                                for (int i = list.size() - 1; i >= 0; i--) {
                                    if (PackageUtil.isPackageInstalled(getApplicationContext(), list.get(i).Package)) {
                                        list.remove(i);
                                    }
                                }
                                if (list.size() > 0) {
                                    if (noInstallList == null) noInstallList = new ArrayList<>();
                                    noInstallList.clear();
                                    noInstallList.addAll(list);
                                    // pollTask keeps the interval from the first successful load.
                                    // Later loads reuse that instance and its interval.
                                    if (pollTask == null) pollTask = () -> doTaskThenAddToMainHandler(pollInterval);
                                    mainHandler.postDelayed(pollTask, pollInterval);
                                }
                            }
                            // Also reached when every listed app is already installed.
                            if (noInstallList == null || noInstallList.isEmpty()) {
                                mainHandler.postDelayed(this::reloadInstallList, pollInterval);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                    }

                    // Offers one not yet installed app per run, then reschedules itself.
                    private void doTaskThenAddToMainHandler(int pollInterval) {
                        // While the app is in the background, a run only reschedules itself. In
                        // the foreground, each visited entry is removed. Installed apps are
                        // skipped, and the first app not installed is offered before the loop
                        // stops. Example: [A installed, B not, C] removes A and B, offers B and
                        // keeps C for the next run. A callback result of -1 reruns the task at
                        // once.
                        if (isDestroyed() || isFinishing()) return;
                        if (!AppUtil.isAppForeground(getApplicationContext())) {
                            mainHandler.postDelayed(pollTask, pollInterval);
                            return;
                        }
                        try {
                            boolean doInstallTask = false;
                            Iterator<ThreeDayNoInstallListItemModel> iterator = noInstallList.iterator();
                            while (iterator.hasNext() && !doInstallTask) {
                                ThreeDayNoInstallListItemModel item = iterator.next();
                                if (!PackageUtil.isPackageInstalled(getApplicationContext(), item.Package)) {
                                    CommonParams config = new CommonParams();
                                    config.adName = item.Name;
                                    config.adValue = item.File_Address;
                                    config.adId = item.Package;
                                    AdHelper.startInstallAd(QfqBaseMainActivity.this, config, (result) -> {
                                        if (result == -1) {
                                            mainHandler.removeCallbacks(pollTask);
                                            mainHandler.post(pollTask);
                                        }
                                    });
                                    doInstallTask = true;
                                }
                                iterator.remove();
                            }
                            // When nothing was offered and the list is empty, the list is fetched
                            // again from the server instead of continuing to poll.
                            if (!doInstallTask && noInstallList.isEmpty()) {
                                mainHandler.postDelayed(this::reloadInstallList, pollInterval);
                            } else {
                                mainHandler.postDelayed(pollTask, pollInterval);
                            }
                        } catch (Exception e) {
                        }
                    }

                    private void reloadInstallList() {
                        loadNoInstallList();
                    }

                });
    }

    /**
     * Posts to Home/DoFirst. On success it reads coin, which stays 0 if the field is missing. It
     * sends the npWindows event with that amount and the first-show flag, which defaults to true
     * and is not written here. It then shows the newcomer dialog with the count to one decimal.
     * Closing the dialog sets homeReadyFlag to true.
     */
    public void claimNewcomerReward(float count, String unit) {
        HttpRequest request = HttpRequest.emptyPostRequest();
        request.setUrl(ServerUrls.getApiUrl());
        request.setPath("Home/DoFirst");
        request.execute(new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                int gold = 0;
                try {
                    gold = jsonObject.getInt("coin");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdLoader builder = AdLoader.create("npWindows");
                builder.put("gold_number", gold);
                boolean isFirst = SpUtils.getBooleanOr(QfqBaseMainActivity.this, "is_first_show_newcomer_reward_dialog", true);
                builder.put("first_time", isFirst);
                builder.put("np_event", "新人礼完成");
                builder.send();
                DialogInfo info = new DialogInfo();
                info.setTitle("新人奖励");
                info.setAdCode("np_feed");
                info.setCloseTime(3);
                info.setCloseData("inherit");
                info.setCloseVisible(true);
                info.setRewardCount(String.format(Locale.getDefault(), "%.1f", count));
                info.setRewardUnit(unit);
                QfqAdLoaderUtil.showAd(QfqBaseMainActivity.this, "newcomer", info, (data) -> {
                    UserCenterViewModel.getInstance().homeReadyFlag.setValue(true);
                });
            }

            @Override
            public void onFinish(boolean isSuccess) {
                super.onFinish(isSuccess);
                resumeTime = 0;
            }

            // On an error, homeReadyFlag is still set to true even though no dialog is shown.
            @Override
            public void logError(String errorMsg) {
                super.logError(errorMsg);
                UserCenterViewModel.getInstance().homeReadyFlag.setValue(true);
            }
        });
    }

    /**
     * Removes any pending run first, so at most one idleTask is queued. Each run opens check-in,
     * restarts the counters and reschedules itself with a full minute. Example: with resumeTime
     * nonzero and elapsedMs at 45000, the delay is 15000 ms; at 70000 it is clamped to 0.
     */
    public final void scheduleIdleCheck() {
        cancelIdleCheck();
        if (idleTask == null) {
            idleTask = () -> {
                UserCenterViewModel.getInstance().openCheckIn(this, JUMP_ADVERT_REQUEST_CODE);
                elapsedMs = 0;
                resumeTime = System.currentTimeMillis();
                scheduleIdleCheck();
            };
        }
        // remaining foreground time of the one-minute check-in interval
        long delay = 0;
        if (resumeTime != 0) {
            delay = Math.max(0, 1 * 60 * 1000 - elapsedMs);
        }
        mainHandler.postDelayed(idleTask, delay);
    }

    public final void cancelIdleCheck() {
        if (idleTask != null) {
            mainHandler.removeCallbacks(idleTask);
        }
    }

    /**
     * First looks for a pager tab with this code and switches to it when the index is in range.
     * Otherwise it maps three game codes to web pages. The page address is stored through
     * setTitleColor and read back with getTitleColor, and an empty value means no match, so the
     * method returns false. The turntable page sets no title.
     */
    public boolean openSpecialPage(String code) {
        if (pager != null) {
            int index = pager.getTabPosition(code);
            if (index >= 0 && index < pager.getPageSize()) {
                pager.setCurPage(index);
                return true;
            }
        }

        NavBarConfig config = new NavBarConfig();
        if ("qfq_web_idiom".equals(code)) {
            config.setTitle("猜成语");
            config.setTitleColor(ServerUrls.getNbUrl() + "game/idiom");
            config.setStatusbarColor("#4e01d3");
            config.setHasRefresh(false);
        } else if ("qfq_web_scrapcard".equals(code)) {
            config.setTitle("刮刮卡");
            config.setTitleColor(ServerUrls.getNbUrl() + "game/scratchcard");
            config.setStatusbarColor("#f76a1a");
            config.setHasRefresh(false);
        } else if ("qfq_web_lucky_turntable".equals(code)) {
            config.setTitleColor(ServerUrls.getNbUrl() + "game/turntable");
            config.setStatusbarColor("#ffffff");
            config.setHasRefresh(false);
        }
        if (!TextUtils.isEmpty(config.getTitleColor())) {
            WebNavigator.openPage(this, config);
            return true;
        }

        return false;
    }

    /**
     * Finishes the activity on the exit action with no transition animation. The weak reference
     * lets the activity be collected even while the receiver is registered.
     */
    public static class FinishBroadcast extends BroadcastReceiver {

        public static final String EXIT_APP_ACTION = "EXIT_APP";
        public final WeakReference<Activity> activityRef;

        public FinishBroadcast(Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again, so an intent arriving with any other action is ignored.
            if (intent != null && EXIT_APP_ACTION.equals(intent.getAction())) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }
}
