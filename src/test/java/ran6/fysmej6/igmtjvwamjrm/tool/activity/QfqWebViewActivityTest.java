/*
 * Tests the app's web view screens, QfqWebViewActivity and QfqCommonWebActivity, starting them
 * either as app code launches them or directly from an intent with URL and page configuration
 * extras. It checks the loaded URL, toolbar title and buttons, registered JavaScript interfaces,
 * link handling, key handling, the background notice, the error view's retry and the file chooser
 * result. Its withoutAds setup and withAds helper set fields on the ad SDK manager singleton, and
 * PopWindowTest and CommonWebFragmentTest reuse them.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import ad.strategy.PopJumper;
import ads.init.AdSdkManager;
import app.pririrex.util.GsonUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdConfig;
import app.common.AdActions;
import app.component.main.sdk.QfqManager;
import app.js.bridge.JsBridge;
import app.js.bridge.JsBridge2;
import ran6.nlpsw5.sspsilkvejv.web.QfqCommonWebActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QfqWebViewActivityTest {

    static final String URL = "https://h5.example/task";
    /**
     * Shared page configuration: a title, a toolbar colour that one test swaps out, the back
     * button shown and the close button hidden. Tests derive their variants from it by string
     * replacement.
     */
    static final String PAGE_CONFIG = "{\"toolbar\":{\"title\":\"任务\",\"toolbarBgColor\":\"#ff0000\"},"
            + "\"buttonInfo\":{\"hasBack\":true,\"hasClose\":false,\"hasRefresh\":true}}";

    /**
     * Starts the activity that {@code launch} starts from a plain activity.
     */
    static <T extends Activity> ActivityController<T> startAsLaunched(Class<T> type, Launcher launch) {
        // A plain activity that has been set up acts as the caller, so its shadow records the
        // intent that launch starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launch.launch(from);
        // Fails unless launch started exactly the expected class. It then sets up that class from
        // the same intent, so the extras arrive just as the app put them.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup();
    }

    /**
     * Lets each test pass the app call that starts the screen as a lambda.
     */
    interface Launcher {
        void launch(Activity from);
    }

    /**
     * The ad SDK's state as the app's start leaves it, without an ad configuration (so no ads);
     * event reports go to a closed port.
     */
    @Before
    public void withoutAds() {
        // A system property applies to the whole JVM and stays set until something changes it
        // again.
        System.setProperty("qfq.server", "http://127.0.0.1:9");
        // These fields are set directly on the singleton, so every later test in the process sees
        // them until they are changed again.
        AdSdkManager.getInstance().context = RuntimeEnvironment.getApplication();
        AdSdkManager.getInstance().adConfigModel = null;
    }

    /**
     * An ad configuration with a csj reward video "task_reward" and a csj feed ad "pop_feed", the
     * ad SDK started on its stand-in.
     */
    public static void withAds() {
        Application app = RuntimeEnvironment.getApplication();
        // MMKV is initialized with the application before the ad configuration and SDK are set up.
        MMKV.initialize(app);
        // One platform, csj, has feed id 945000001 and reward id 945000004. The two positions map
        // task_reward and pop_feed to those ids, with csj as their only priority; getModel takes
        // the model out of the parsed response.
        AdSdkManager.getInstance().adConfigModel = GsonUtils.fromJson("{'status':0,'model':{'adTurn':1,"
                + "'platform':[{'channel':'csj','id':'5000001','feed':'945000001','reward':'945000004'}],"
                + "'position':[{'code':'task_reward','csj':'945000004','priority2020':{'csj':1}},"
                + "{'code':'pop_feed','csj':'945000001','priority2020':{'csj':1}}]}}", QfqAdConfig.class).getModel();
        // Sets the shared started flag and then initializes TTAdSdk with the application and a
        // null configuration.
        AdSdkManager.getSdkStartedFlag().set(true);
        TTAdSdk.init(app, null);
    }

    static ShadowWebView webOf(QfqWebViewActivity activity) {
        return shadowOf(activity.webView);
    }

    @Test
    public void startedByPopJumperItLoadsItsUrlWithItsPageConfigAndBothBridges() {
        // openWebViewByType with type 0 passes URL and PAGE_CONFIG. Because hasClose is false, the
        // close view is invisible while the back view is visible.
        QfqWebViewActivity activity = startAsLaunched(QfqWebViewActivity.class,
                from -> PopJumper.openWebViewByType(0, URL, PAGE_CONFIG, from)).get();

        assertEquals(URL, webOf(activity).getLastLoadedUrl());
        assertEquals("任务", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.backView.getVisibility());
        assertEquals(View.INVISIBLE, activity.closeView.getVisibility());
        assertTrue(webOf(activity).getJavascriptInterface("QFQ") instanceof JsBridge2);
        assertTrue(webOf(activity).getJavascriptInterface("QFQ2019") instanceof JsBridge);
    }

    @Test
    public void theAppsOwnPagesOpenWithTheAppBridgeBesideTheOtherTwo() {
        // openInnerWeb on the app's own JsBridge starts QfqCommonWebActivity, which registers
        // DRQFQ alongside QFQ.
        QfqCommonWebActivity activity = startAsLaunched(QfqCommonWebActivity.class,
                from -> new app.webview.JsBridge(from).openInnerWeb(URL, null)).get();

        assertEquals(URL, webOf(activity).getLastLoadedUrl());
        assertTrue(webOf(activity).getJavascriptInterface("DRQFQ") instanceof app.webview.JsBridge);
        assertTrue(webOf(activity).getJavascriptInterface("QFQ") instanceof JsBridge2);
    }

    @Test
    public void aScreenOpenedWithOnlyAWebViewConfigTakesItsUrlAndTitleFromIt() {
        // The third argument is a web view config rather than a page config. Its title and
        // hasClose true are expected to appear in the toolbar.
        QfqWebViewActivity activity = startAsLaunched(QfqWebViewActivity.class,
                from -> AdActions.openWebView(from, URL, "{\"title\":\"活动\",\"hasClose\":true,\"toolbarStatus\":1}", "0")).get();

        assertEquals(URL, webOf(activity).getLastLoadedUrl());
        assertEquals("活动", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.closeView.getVisibility());
    }

    @Test
    public void aBadToolbarColourLeavesTheButtonsSetUp() {
        // Replaces the colour with a value that is not a colour and turns hasClose on. The title
        // and close view must still be set up despite the bad colour.
        Intent intent = new Intent().putExtra("ext_webView_from_url", URL)
                .putExtra("ext_webView_pageconfig", PAGE_CONFIG.replace("#ff0000", "red-ish").replace("\"hasClose\":false", "\"hasClose\":true"));
        QfqWebViewActivity activity = Robolectric.buildActivity(QfqWebViewActivity.class, intent).setup().get();

        assertEquals("任务", activity.titleView.getText().toString());
        assertEquals(View.VISIBLE, activity.closeView.getVisibility());
    }

    @Test
    public void theBackButtonOfAPageWithOnlyAUrlClosesIt() {
        // Only a URL is given and no page config; clicking the back view is expected to finish the
        // activity.
        QfqWebViewActivity activity = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", URL)).setup().get();
        activity.backView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyUrlClosesTheScreen() {
        Intent intent = new Intent().putExtra("ext_webView_pageconfig", PAGE_CONFIG);
        // Only create runs. An intent without a URL is expected to finish the activity during
        // creation.
        QfqWebViewActivity activity = Robolectric.buildActivity(QfqWebViewActivity.class, intent).create().get();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void aNonHttpLinkGoesToTheAppThatHandlesItOrToastsWhenNoneDoes() {
        QfqWebViewActivity activity = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", URL)).setup().get();
        // Registers a dialer for the tel: intent so that link resolves. Nothing is registered for
        // the second scheme, so no activity starts and the not-installed toast shows instead.
        Intent dial = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:10086"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(dial, dialer);

        assertTrue(webOf(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "tel:10086"));
        assertEquals(Uri.parse("tel:10086"), shadowOf(activity).getNextStartedActivity().getData());

        webOf(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "weixin://dl/business");
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anHttpLinkLoadsInPlaceWithTheLastReferer() {
        QfqWebViewActivity activity = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", URL)).setup().get();
        // referer is set by hand, and the next load in place must carry it as its referer header.
        activity.referer = URL;

        webOf(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://h5.example/next");

        assertEquals("https://h5.example/next", webOf(activity).getLastLoadedUrl());
        assertEquals(URL, webOf(activity).getLastAdditionalHttpHeaders().get("referer"));
    }

    @Test
    public void aLinkToAnotherHostOpensOutsideTheApp() {
        QfqWebViewActivity activity = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", URL)).setup().get();

        // The other host is not loaded in place. With nothing registered to open it, the same
        // not-installed toast shows.
        assertTrue(webOf(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://other.example/page"));

        assertEquals(URL, webOf(activity).getLastLoadedUrl());
        assertEquals("应用未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whenTheAppGoesToTheBackgroundThePageHearsIt() {
        // The observer is registered before the activity exists, so the process ON_STOP can reach
        // the page.
        QfqManager.getInstance().registerLifecycleObserver();
        ActivityController<QfqWebViewActivity> controller = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", URL)).setup();

        // The process lifecycle's own events (its dispatcher is bound to the first test's application).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // Moving to STARTED first is needed, because LifecycleRegistry only dispatches ON_STOP
        // when the state actually falls back to CREATED.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);

        assertEquals("javascript:QFQ2019.onQFQInBackground()", webOf(controller.get()).getLastLoadedUrl());
        // Destroyed at the end, since nothing else in this class closes this controller.
        controller.destroy();
    }

    @Test
    public void anInterceptedBackIsLeftToThePageButOtherKeysAreNot() {
        String config = "{\"buttonInfo\":{\"hasBack\":true,\"hasInterceptBackBtn\":true}}";
        QfqWebViewActivity activity = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", URL).putExtra("ext_webView_pageconfig", config)).setup().get();

        // A key other than back leaves the page untouched, so the last URL is still the start URL.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(URL, webOf(activity).getLastLoadedUrl());

        // With hasInterceptBackBtn set, back loads onBack() into the page and the activity keeps
        // running.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals("javascript:onBack()", webOf(activity).getLastLoadedUrl());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void theRetryButtonOfTheErrorViewReloadsThePage() {
        QfqWebViewActivity activity = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", URL)).setup().get();
        // Pending work from setup runs first, so the error view state and the reload count checked
        // below come only from the steps that follow.
        shadowOf(Looper.getMainLooper()).idle();
        // The error code given here is expected to show the view with the failure title checked
        // next.
        activity.webView.showNetError(activity, -6);
        assertEquals(View.VISIBLE, activity.webView.netErrorView.getVisibility());
        assertEquals("数据加载失败了~", activity.webView.netErrorView.errorTitle.getText().toString());
        // The count is read before the click, so the check is relative and ignores any earlier
        // reloads.
        int reloads = webOf(activity).getReloadInvocations();

        activity.webView.netErrorView.reloadButton.performClick();

        assertEquals(reloads + 1, webOf(activity).getReloadInvocations());
    }

    @Test
    public void aFileChosenForThePageIsHandedToIt() {
        QfqWebViewActivity activity = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", URL)).setup().get();
        final Uri[][] chosen = new Uri[1][];
        // The callback stores the chosen array. The file chooser is expected to start an
        // ACTION_CHOOSER intent for a result.
        shadowOf(activity.webView).getWebChromeClient().onShowFileChooser(activity.webView, value -> chosen[0] = value, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        Uri photo = Uri.parse("content://media/external/images/1");
        // Request code 10000 with RESULT_OK and the photo as data is handed back. The callback
        // receives a one-element array, and filePathCallback is set back to null.
        activity.onActivityResult(10000, Activity.RESULT_OK, new Intent().setData(photo));

        assertEquals(photo, chosen[0][0]);
        assertNull(activity.filePathCallback);
    }
}
