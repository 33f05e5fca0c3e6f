package vip.qqf.walk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.commonsdk.UMConfigure;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import ads.init.AdSdkManager;
import api.ApiClient;
import app.component.main.sdk.QfqManager;
import app.core.main.abtest.PullUpConfigManager;
import app.core.main.module.ModuleManager;
import app.permission.ui.activity.AppForegroundTracker;
import app.pririrex.util.SpUtils;
import app.user.center.UserCenterViewModel;
import backend.BackendServer;
import ran6.nlpsw5.sspsilkvejv.splash.QfqPrivacyActivity;
import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashActivity;
import ran6.nlpsw5.sspsilkvejv.splash.QfqSplashManager;
import ran6.nlpsw5.sspsilkvejv.splash.lifecycle.QfqProcessLifecycleOwnerInitializer;
import ran6.nlpsw5.sspsilkvejv.web.QfqCommonWebActivity;
import ran6.nlpsw5.sspsilkvejv.wx.WXEntryActivity;
import vip.qqf.common.module.IQfqModule;
import vip.qqf.walk.core.WalkingService;

/**
 * The app's start as Android runs it: the manifest's WalkApplication, the launcher MainActivity, the
 * splash it opens over itself, privacy consent, login against the backend stand-in and the tabs.
 * The test plays the user, the system (task list, permission answers) and WeChat.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    static BackendServer server;

    final Application app = RuntimeEnvironment.getApplication();
    final List<ActivityController<?>> controllers = new ArrayList<>();
    MainActivity main;

    @BeforeClass
    public static void startBackend() {
        // the template's bottom navigation: a web tab and the settings tab
        JsonObject config = BackendServer.loadConfig();
        config.getAsJsonObject("adConfig").getAsJsonObject("template").getAsJsonObject("bottomNavigationList")
                .add("list", JsonParser.parseString("["
                        + "{name:'QFQ_WEB', title:'走路', action:0, url:'https://pages.example/walk', statistics:'tab_walk',"
                        + " normalColor:'#999999', selectedColor:'#ff6600'},"
                        + "{name:'QFQ_SETTING', title:'设置', action:0, statistics:'tab_setting',"
                        + " normalColor:'#999999', selectedColor:'#ff6600'}]"));
        // the splash comes back after one second in the background
        config.getAsJsonObject("pullUpConfig").addProperty("splash2Time", 1);
        server = BackendServer.start(config);
        System.setProperty("qfq.server", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
        System.clearProperty("qfq.server");
    }

    @Before
    public void setUp() throws ReflectiveOperationException {
        server.clearLogs();
        // frames run only when the clock moves, so the drifting float packet cannot keep the looper busy
        ShadowChoreographer.setPaused(true);
        // the user allows the runtime permissions
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        forgetEarlierApplications();
        // the system's part that Robolectric leaves out: the manifest's start-up provider
        Robolectric.setupContentProvider(QfqProcessLifecycleOwnerInitializer.class);
    }

    /**
     * Robolectric makes an Application for every test in one JVM, while the app's singletons live
     * on: the requests earlier applications still have in flight, what they fetched (template,
     * pull-up configuration) and the listeners their activities left (splash listeners, foreground
     * observers) are dropped, so this test's application fetches its own and alone hears the
     * answers, the splash and the app coming back.
     */
    static void forgetEarlierApplications() throws ReflectiveOperationException {
        if (AdSdkManager.getInstance().getContext() != null) {
            ApiClient.getInstance().requestQueue.cancelAll(request -> true);
        }
        ModuleManager.getInstance().template = null;
        PullUpConfigManager.config = null;
        QfqSplashManager.getInstance().listeners.clear();
        LifecycleRegistry registry = AppForegroundTracker.instance.registry;
        Field field = LifecycleRegistry.class.getDeclaredField("observerMap");
        field.setAccessible(true);
        List<LifecycleObserver> observers = new ArrayList<>();
        for (Object entry : (Iterable<?>) field.get(registry)) {
            observers.add((LifecycleObserver) ((Map.Entry<?, ?>) entry).getKey());
        }
        for (LifecycleObserver observer : observers.subList(0, Math.max(0, observers.size() - 1))) {
            registry.removeObserver(observer);
        }
    }

    @After
    public void closeActivities() {
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            controller.close();
        }
        // the app has left: the foreground tracker reports it 700 ms later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void firstStartShowsPrivacyThenLogsInToTheTabs() {
        QfqSplashActivity splash = launch();
        QfqPrivacyActivity privacy = privacyOver();
        TextView content = privacy.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("本隐私政策将向您说明"));
        Spanned text = (Spanned) content.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        assertTrue(nextStarted(QfqCommonWebActivity.class.getName()).getStringExtra("ext_webView_from_url").endsWith("privacy"));

        UMConfigure.isInit = false; // an earlier test may have started Umeng
        agree(splash, privacy);
        reachTabs();
        assertTrue(UMConfigure.isInit);

        assertEquals(View.VISIBLE, main.rootView.getVisibility());
        List<Map<String, Object>> requests = server.requests();
        Map<String, Object> bind = requests.stream()
                .filter(r -> "binduser".equals(r.get("endpoint"))).findFirst().orElseThrow(() -> new AssertionError(
                        "no binduser in " + requests.stream().map(r -> r.get("endpoint")).collect(Collectors.toList())));
        assertNotNull(server.user((String) bind.get("deviceId")));
        assertNotNull(UserCenterViewModel.getInstance().getUserProfile());
        // the pull-up configuration, which may come after the tabs, asks for the step notification
        settle(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(WalkingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < main.pager.bottomTabView.getChildCount(); i++) {
            titles.add(((TextView) main.pager.bottomTabView.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("走路", "设置"), titles);
    }

    @Test
    public void disagreeingTwiceExits() {
        QfqSplashActivity splash = launch();
        QfqPrivacyActivity privacy = privacyOver();

        privacy.findViewById(R.id.tv_negative).performClick();
        assertEquals(View.VISIBLE, privacy.findViewById(R.id.ll_content_2).getVisibility());
        privacy.findViewById(R.id.tv_exit_app).performClick();
        close(privacy);
        shadowOf(splash).receiveResult(new Intent(splash, QfqPrivacyActivity.class), Activity.RESULT_CANCELED, null);
        idle();

        assertTrue(splash.isFinishing());
        assertTrue(main.isFinishing());
        assertFalse(QfqPrivacyActivity.isPrivacyShown(app));
    }

    @Test
    public void laterStartSkipsPrivacy() {
        SpUtils.putBoolean(app, "HAS_SHOW_PRIVACY", true);
        // the process starts again with the consent stored
        app.onCreate();

        launch();
        reachTabs();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertNotEquals(QfqPrivacyActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void tabSwitchShowsItsModule() {
        agree(launch(), null);
        reachTabs();
        List<IQfqModule> modules = ModuleManager.getInstance().getModules();
        assertTrue("the template needs two tabs", modules.size() > 1);
        int other = main.pager.getCurPageIndex() == 0 ? 1 : 0;

        View tab = main.pager.bottomTabView.getChildAt(other);
        tab.findViewById(R.id.content).performClick();
        idle();

        assertEquals(other, main.pager.getCurPageIndex());
        assertTrue(modules.get(other).isShowing());
        assertTrue(modules.get(other).getFragment().isVisible());
        assertFalse(modules.get(1 - other).isShowing());

        // a page asks for the first tab by its name
        assertTrue(main.openSpecialPage(modules.get(0).getConfig().getName()));
        assertEquals(0, main.pager.getCurPageIndex());
    }

    @Test
    public void weChatAuthAnswerLogsTheUserIn() {
        agree(launch(), null);
        reachTabs();
        String weChatAppId = ModuleManager.getInstance().getTemplate().getWeChatAppID();
        Object deviceProfile = UserCenterViewModel.getInstance().getUserProfile();

        // WeChat's part: it is installed and answers the sign-in with an auth code
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "auth-code-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=" + weChatAppId;
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = nextStarted(app.getPackageName() + ".wxapi.WXEntryActivity");

        open(WXEntryActivity.class, answer.setComponent(new ComponentName(app, WXEntryActivity.class)));
        // the code is exchanged for the WeChat account, whose openid then logs the user in
        String openId = settleFor(() -> SpUtils.getStringOrNull(app, "login_wx_openid"));
        settle(() -> UserCenterViewModel.getInstance().getUserProfile() != deviceProfile);

        assertTrue(server.requests().stream().anyMatch(r -> "binduser".equals(r.get("endpoint"))
                && openId.equals(((Map<?, ?>) r.get("params")).get("id"))));
        assertTrue(QfqManager.getInstance().isInitSucceeded());
    }

    @Test
    public void backgroundReturnAfterTimeoutShowsTheSplashAgain() {
        QfqSplashActivity splash = launch();
        agree(splash, null);
        reachTabs();
        finishSplash(splash);
        ActivityController<?> mainController = controllers.get(0);

        mainController.pause().stop();
        // the app counts as gone once nothing of it resumes within 700 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        sleep(1100);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the main screen opened before going to the background
        }
        mainController.restart().resume();
        idle();

        Intent next = nextStarted(QfqSplashActivity.class.getName());
        assertTrue(next.getStringExtra("code").startsWith("splash2"));
    }

    // ---------------------------------------------------------------------------------------

    /**
     * A launcher tap: the system has the app's task, MainActivity starts and opens the splash.
     */
    QfqSplashActivity launch() {
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.isRunning = true;
        task.numActivities = 1;
        task.baseIntent = new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app, MainActivity.class));
        ActivityManager.AppTask appTask = ShadowAppTask.newInstance();
        shadowOf(appTask).setTaskInfo(task);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(appTask));

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        main = open(MainActivity.class, launcher);
        assertEquals(View.INVISIBLE, main.rootView.getVisibility());
        return open(QfqSplashActivity.class, nextStarted(QfqSplashActivity.class.getName()));
    }

    /**
     * The next activity the app started of the given class; others started meanwhile are passed.
     */
    Intent nextStarted(String className) {
        Intent intent;
        do {
            intent = shadowOf(app).getNextStartedActivity();
            assertNotNull(className + " not started", intent);
        } while (!className.equals(intent.getComponent().getClassName()));
        return intent;
    }

    QfqPrivacyActivity privacyOver() {
        return open(QfqPrivacyActivity.class, nextStarted(QfqPrivacyActivity.class.getName()));
    }

    /**
     * Agrees on the privacy screen (opened over the splash unless given) and hands the answer back.
     */
    void agree(QfqSplashActivity splash, QfqPrivacyActivity privacy) {
        if (privacy == null) {
            privacy = privacyOver();
        }
        privacy.findViewById(R.id.tv_positive).performClick();
        assertTrue(privacy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(privacy).getResultCode());
        close(privacy);
        shadowOf(splash).receiveResult(privacy.getIntent(), Activity.RESULT_OK, null);
    }

    void reachTabs() {
        settle(() -> main.pager != null && main.pager.getPageSize() > 0);
    }

    /**
     * The splash ad runs its time and closes the splash.
     */
    void finishSplash(QfqSplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        settle(splash::isFinishing);
        close(splash);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * A finished activity goes through pause, stop and destroy.
     */
    void close(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                controller.close();
                controllers.remove(controller);
                return;
            }
        }
    }

    /**
     * Runs what is due and one frame (the frame lifts the layout barrier that holds posted work).
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    /**
     * Runs the main looper while the backend answers on other threads.
     */
    static void settle(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 2000);
            idle();
            sleep(10);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static <T> T settleFor(Supplier<T> value) {
        settle(() -> value.get() != null);
        return value.get();
    }
}

