/*
 * Opens a QfqWebViewActivity on the test URL with ads turned off through
 * QfqWebViewActivityTest.withoutAds. It takes the objects the page sees as QFQ (a JsBridge2) and
 * QFQ2019 (a JsBridge) from the shadow WebView. Each test calls a bridge method directly, as page
 * script would, and reads what results. Mostly that is the last URL loaded into the WebView, since
 * answers reach the page as javascript: calls. Otherwise it is the next started activity or
 * service, the clipboard, the package manager or a listener.
 */
package app.js.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import ad.AdManager;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqExtWebActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqPopAdWindowActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqTestActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqWebViewActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqWebViewActivityTest;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.dialog.QfqVideoDialog1Activity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;
import ran6.fysmej6.igmtjvwamjrm.tool.service.QfqDownloadApkService;

/**
 * The page's two bridges, called as the page calls them, on a web screen as host.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsBridgeTest {

    /**
     * Used as the page's URL and also as the key a pop window reports back with and is closed by.
     */
    static final String URL = "https://h5.example/bridge";

    ActivityController<QfqWebViewActivity> controller;
    QfqWebViewActivity page;
    JsBridge2 qfq;
    JsBridge qfq2019;

    @Before
    public void openPage() {
        // Runs before the activity is built so the page starts without ads; the reward video test
        // turns ads back on itself.
        new QfqWebViewActivityTest().withoutAds();
        controller = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", URL)).setup();
        page = controller.get();
        // Looked up under the names the page's script uses; a wrong registration shows up as a
        // null or a failed cast here.
        qfq = (JsBridge2) web().getJavascriptInterface("QFQ");
        qfq2019 = (JsBridge) web().getJavascriptInterface("QFQ2019");
    }

    @After
    public void closePage() {
        // The page's callbacks live in the process-wide CallbackRegistry until it is destroyed.
        controller.pause().stop().destroy();
    }

    ShadowWebView web() {
        return shadowOf(page.webView);
    }

    @Test
    public void aPageConfigFromThePageIsApplied() {
        // hasClose true must show the close button, and hasRefresh false must hide the refresh
        // button as INVISIBLE rather than GONE.
        qfq.setPageConfig("{\"toolbar\":{\"title\":\"我的任务\"},\"buttonInfo\":{\"hasClose\":true,\"hasRefresh\":false}}");

        assertEquals("我的任务", page.titleView.getText().toString());
        assertEquals(View.VISIBLE, page.closeView.getVisibility());
        assertEquals(View.INVISIBLE, page.refreshView.getVisibility());
    }

    @Test
    public void aShownPageGetsOnShowNowAndOnEachReturn() {
        // onShow is sent at once and again on each resume; loading the plain URL in between makes
        // the second check see a new call rather than the first one left over.
        qfq.onPageShow();
        assertEquals("javascript:onShow()", web().getLastLoadedUrl());

        page.webView.loadUrl(URL);
        page.onResume();
        assertEquals("javascript:onShow()", web().getLastLoadedUrl());
    }

    @Test
    public void aPopWindowOpenedByThePageAnswersThePageAndClosesOnItsClose() {
        // Type 0 with a reward and a top button whose data is click-double; the bridge must start
        // QfqPopAdWindowActivity, and that activity labels its top button from this JSON.
        qfq.openPopWindow(0, URL, "{\"title\":\"恭喜获得\",\"hasReward\":1,\"rewardCount\":\"88\",\"rewardUnit\":\"金币\","
                + "\"topButtonInfo\":{\"text\":\"奖励翻倍\",\"data\":\"click-double\"}}");
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(QfqPopAdWindowActivity.class.getName(), started.getComponent().getClassName());
        QfqPopAdWindowActivity pop = Robolectric.buildActivity(QfqPopAdWindowActivity.class, started).setup().get();
        assertEquals("奖励翻倍", pop.topButton.getText().toString());

        // The click reaches the page as QFQ.onDialogButtonClick with the button's data and the
        // pop's URL, and it leaves the pop open; only closePopWindow with the same URL finishes
        // it.
        pop.topButton.performClick();

        assertEquals("javascript:QFQ.onDialogButtonClick('click-double','" + URL + "')", web().getLastLoadedUrl());
        assertFalse(pop.isFinishing());

        qfq.closePopWindow(URL);
        assertTrue(pop.isFinishing());
    }

    @Test
    public void aFailedVideoAdIsToldToThePageAndItsCallback() {
        // Type 4 with the callback onVideo: the callback gets '0' at once, and after the looper
        // runs, the ad's failure with ads off reaches the page as QFQ.onVideoAdError.
        qfq.showVideoAdWithType(4, "task_reward", "onVideo");
        assertEquals("javascript:onVideo('0')", web().getLastLoadedUrl());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:QFQ.onVideoAdError()", web().getLastLoadedUrl());
    }

    @Test
    public void aWatchedRewardVideoIsToldToThePage() {
        QfqWebViewActivityTest.withAds();

        // With ads on and no callback name, the closed reward video reaches the page as
        // QFQ.onRewardVideoClose once the main looper has run.
        qfq.showVideoAdWithType(4, "task_reward", null);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:QFQ.onRewardVideoClose()", web().getLastLoadedUrl());
    }

    @Test
    public void aPullVideoDialogIsShownAndItsVideoAdFollowsAfterItsTime() {
        // adConfig.time is 2, and the dialog must finish once the main looper advances two
        // seconds. textInfo's preDesc, number and unit are joined for the coin text. The
        // pull_video ad that follows fails with ads off, and the page then hears
        // QFQ.onVideoAdError.
        qfq.showPullVideoDialog(1, "{\"adConfig\":{\"time\":2,\"adCode\":\"pull_video\",\"adType\":4},"
                + "\"textInfo\":{\"preDesc\":\"恭喜获得\",\"number\":20,\"unit\":\"金币\"}}");

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(QfqVideoDialog1Activity.class.getName(), started.getComponent().getClassName());
        QfqVideoDialog1Activity dialog = Robolectric.buildActivity(QfqVideoDialog1Activity.class, started).setup().get();
        assertEquals("恭喜获得20金币", dialog.coinTextView.getText().toString());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(dialog.isFinishing());
        assertEquals("javascript:QFQ.onVideoAdError()", web().getLastLoadedUrl());
    }

    @Test
    public void theRunningCheckAsksForUsageAccessOnceThenAnswers() {
        AppOpsManager appOps = (AppOpsManager) page.getSystemService(Context.APP_OPS_SERVICE);
        // MODE_IGNORED makes usage access look denied, so the first check opens the usage access
        // settings for a result instead of answering.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), page.getPackageName(), AppOpsManager.MODE_IGNORED);

        qfq2019.checkAppRunning("com.partner.app", "onRunning", null, 1000);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(page).getNextStartedActivityForResult().intent.getAction());
        // Coming back from settings with access still denied answers the callback with '-1'.
        shadowOf(page).receiveResult(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), 0, null);
        assertEquals("javascript:onRunning('-1')", web().getLastLoadedUrl());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), page.getPackageName(), AppOpsManager.MODE_ALLOWED);
        UsageStatsManager usage = (UsageStatsManager) page.getSystemService(Context.USAGE_STATS_SERVICE);
        // One MOVE_TO_FOREGROUND event at time 2,000,000; with access allowed, the same event
        // answers '1' when the last argument is 1000 and '0' when it is 3000.
        shadowOf(usage).addEvent("com.partner.app", 2_000_000L, UsageEvents.Event.MOVE_TO_FOREGROUND);
        qfq2019.checkAppRunning("com.partner.app", "onRunning", null, 1000);
        assertEquals("javascript:onRunning('1')", web().getLastLoadedUrl());
        qfq2019.checkAppRunning("com.partner.app", "onRunning", null, 3000);
        assertEquals("javascript:onRunning('0')", web().getLastLoadedUrl());
    }

    @Test
    public void aWeChatShareResultReachesTheCallbackTheShareNamed() {
        // The share names onShared as its callback. The result comes back later as a local
        // broadcast, and its SHARE_RESULT integer is passed to that callback unquoted.
        qfq2019.share("{\"actionId\":\"a1\"}", "timeline", "onShared", URL, "来走路", "一起赚金币");

        Intent result = new Intent("THIRD_APP_TO_QFQ_SDK_WXSHARE_BROASTRECEIVE").putExtra("SHARE_RESULT", 1);
        LocalBroadcastManager.getInstance(page).sendBroadcast(result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:onShared(1)", web().getLastLoadedUrl());
    }

    @Test
    public void aDownloadStartedByThePageReportsItsProgressToItsCallback() {
        // The download is handed to QfqDownloadApkService with a QfqDownloadModel under
        // download_apk_info that carries the callback name. The progress broadcast below sends
        // that model back with progress 40, which reaches the page as onProgress(40).
        qfq2019.downloadApp("https://cdn.example/game.apk", "game", "onProgress", null);

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(QfqDownloadApkService.class.getName(), service.getComponent().getClassName());
        QfqDownloadModel model = service.getParcelableExtra("download_apk_info");
        assertEquals("onProgress", model.pgCallback);

        model.progress = 40;
        LocalBroadcastManager.getInstance(page).sendBroadcast(
                new Intent("qufenqian.sdk.ad:action_download_broad_cast").putExtra("download_apk_info", model));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onProgress(40)", web().getLastLoadedUrl());
    }

    @Test
    public void theInstallCheckSeesInstalledApps() {
        // Adding the package to the shadow package manager is enough for hasInstall to report it;
        // a name that was never added gives false.
        PackageInfo partner = new PackageInfo();
        partner.packageName = "com.partner.app";
        shadowOf(page.getPackageManager()).installPackage(partner);

        assertTrue(qfq2019.hasInstall("com.partner.app", null));
        assertFalse(qfq2019.hasInstall("com.other.app", null));
    }

    @Test
    public void webPagesOpenByType() {
        // Type 1 opens QfqExtWebActivity; type -1 opens QfqTestActivity.
        qfq.openWebView(1, "https://partner.example", null);
        assertEquals(QfqExtWebActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        qfq.openWebView(-1, "https://test.example", "{}");
        assertEquals(QfqTestActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aJsActionPutsItsRequestOnTheClipboardAndDownloadsTheApp() {
        // Action type 0 with a download block: the bridge copies a request to the clipboard whose
        // JSON names this app's package as beginPkg, and it starts the download service with the
        // given pkgUrl.
        qfq2019.handleJsAction("{\"type\":0,\"download\":{\"pkgUrl\":\"https://cdn.example/crayfish.apk\","
                + "\"pkgName\":\"crayfish\",\"callBack\":\"onProgress\",\"versionName\":\"1.0.0\"},\"opt\":{}}");

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("\"beginPkg\":\"" + page.getPackageName() + "\""));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("https://cdn.example/crayfish.apk", ((QfqDownloadModel) service.getParcelableExtra("download_apk_info")).pkUrl);
    }

    @Test
    public void aMessageFromThePageReachesTheMiniProgramListener() {
        final String[] heard = new String[2];
        // The assertions follow without idling the looper, so the bridge must call this listener
        // synchronously.
        AdManager.getBaseAd().openMiniProgram((id, message) -> {
            heard[0] = id;
            heard[1] = message;
        });

        qfq.sendWebMessage("gh_walk", "pages/index");

        assertEquals("gh_walk", heard[0]);
        assertEquals("pages/index", heard[1]);
    }
}
