/*
 * Hosts a CommonWebFragment in a plain FragmentActivity, with a URL and a page configuration in
 * its arguments. It checks the loaded URL and the three JavaScript interfaces, the show and hide
 * calls into the page, links to other hosts, loading without user info, the usage access round
 * trip of the running check, and that a destroyed tab ignores download broadcasts. Setup sets a
 * user and the started flag on the ad SDK manager singleton, and teardown clears both, because
 * that state is shared by every test in the process.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import ads.init.AdSdkManager;
import app.js.bridge.JsBridge;
import app.js.bridge.JsBridge2;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqWebViewActivityTest;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqUser;
import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;

/**
 * The tab web page, as the main screen adds it, for a device whose user is bound.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonWebFragmentTest {

    static final String URL = "https://h5.example/tab";

    ActivityController<FragmentActivity> controller;
    FragmentActivity activity;
    CommonWebFragment fragment;

    @Before
    public void addPage() {
        // Calls the other test's setup method on a fresh instance. That method only sets a system
        // property and singleton fields, so calling it from here has the same effect.
        new QfqWebViewActivityTest().withoutAds();
        // A user with id 7 and status 0, parsed into QfqUser, together with the started flag,
        // gives the state of a bound device.
        AdSdkManager.getInstance().setUser(new Gson().fromJson(
                "{\"status\":0,\"ext\":{\"coin\":5},\"model\":{\"id\":\"7\",\"time\":\"2024-01-02 03:04:05\"}}", QfqUser.class));
        AdSdkManager.getSdkStartedFlag().set(true);
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        fragment = new CommonWebFragment();
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", URL);
        args.putString("ext_webView_pageconfig", "{\"buttonInfo\":{\"hasRefresh\":true,\"hasPullToRefresh\":true}}");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    @After
    public void close() {
        // Some tests replace the fragment and one destroys the activity itself, so teardown only
        // takes down an activity that is still alive.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        // The manager is a singleton, so the user and flag are reset here; otherwise they would
        // carry into later tests.
        AdSdkManager.getInstance().setUser(null);
        AdSdkManager.getSdkStartedFlag().set(false);
    }

    ShadowWebView web() {
        // webView wraps the platform WebView. getView returns it so that its Robolectric shadow
        // can report loaded URLs and registered interfaces.
        return shadowOf((android.webkit.WebView) fragment.webView.getView());
    }

    @Test
    public void theTabLoadsItsPageWithTheThreeBridgesAndTellsItWhenItIsShownOrHidden() {
        assertEquals(URL, web().getLastLoadedUrl());
        assertTrue(web().getJavascriptInterface("QFQ") instanceof JsBridge2);
        assertTrue(web().getJavascriptInterface("QFQ2019") instanceof JsBridge);
        assertTrue(web().getJavascriptInterface("DRQFQ") instanceof app.webview.JsBridge);

        // Shown before the page is ready: it hears onShow() once it says it is.
        ((JsBridge2) web().getJavascriptInterface("QFQ")).onPageShow();
        // Calling onPageShow through the QFQ bridge marks the page as ready, and the pending show
        // call is then loaded as a javascript: URL.
        assertEquals("javascript:onShow()", web().getLastLoadedUrl());

        // Hiding and then showing through the fragment manager changes the fragment's hidden
        // state, which loads QFQ.onHide() and then onShow() again.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        assertEquals("javascript:QFQ.onHide()", web().getLastLoadedUrl());
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals("javascript:onShow()", web().getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherHostOpensOutsideTheTab() {
        // Only the last loaded URL is checked. The tab's own URL remaining there shows that the
        // other host's page was not loaded into the web view.
        web().getWebViewClient().shouldOverrideUrlLoading((android.webkit.WebView) fragment.webView.getView(), "https://other.example/page");

        assertEquals(URL, web().getLastLoadedUrl());
    }

    @Test
    public void aTabWhoseUserInfoCannotBeFetchedStillLoadsItsPage() {
        // With no user and the flag cleared, no user info is available. The replacement fragment
        // reuses the same arguments and must still load the URL.
        AdSdkManager.getInstance().setUser(null);
        AdSdkManager.getSdkStartedFlag().set(false);
        CommonWebFragment page = new CommonWebFragment();
        page.setArguments(fragment.getArguments());
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();

        assertEquals(URL, shadowOf((android.webkit.WebView) page.webView.getView()).getLastLoadedUrl());
    }

    @Test
    public void theRunningCheckOfATabAsksThroughTheFragment() {
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // Usage stats access is set to ignored for this app. The running check therefore starts
        // the usage access settings screen for a result instead of answering.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_IGNORED);

        ((JsBridge) web().getJavascriptInterface("QFQ2019")).checkAppRunning("com.partner.app", "onRunning", null, 0);
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // The settings result is handed to the fragment with request code 17. With access still
        // ignored, the page callback named in the check receives '-1'.
        fragment.onActivityResult(17, 0, null);
        assertEquals("javascript:onRunning('-1')", web().getLastLoadedUrl());
    }

    @Test
    public void aClosedTabHearsNoMoreBroadcasts() {
        ShadowWebView web = web();
        // The shadow is taken before destroying, and the URL loaded before the broadcast becomes
        // the baseline for comparison.
        controller.pause().stop().destroy();
        String before = web.getLastLoadedUrl();

        // A download progress model naming the callback onProgress, sent with the download
        // broadcast action and extra key that the app uses.
        QfqDownloadModel model = new QfqDownloadModel("https://cdn.example/a.apk", "a", "onProgress", null, 60);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
                new Intent("qufenqian.sdk.ad:action_download_broad_cast").putExtra("download_apk_info", model));
        // Idling the main looper lets any receiver still registered run before the URLs are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, web.getLastLoadedUrl());
    }
}
