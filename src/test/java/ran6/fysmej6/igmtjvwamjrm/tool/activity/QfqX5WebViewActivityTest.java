/*
 * Drives the X5 web screen from launch to link handling. PopJumper turns a URL and a JSON config
 * into a launch intent, the activity is built from that intent, and the Robolectric shadow of the
 * wrapped platform WebView is read. The test checks the loaded URL, the toolbar fields taken from
 * the config, and the two JavaScript interfaces under "QFQ" and "QFQ2019". It then checks the
 * page-show callback and which link clicks stay in the view.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import ad.strategy.PopJumper;
import app.js.bridge.JsBridge;
import app.js.bridge.JsBridge2;

/**
 * The X5 web screen. Under Robolectric the X5 core is absent and the tbssdk WebView runs on the
 * system WebView it wraps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QfqX5WebViewActivityTest {

    static final String URL = "https://h5.example/x5";

    @Before
    public void withoutAds() {
        // Runs the ad setup of QfqWebViewActivityTest on a fresh instance of that test, so both
        // web screens start under the same conditions.
        new QfqWebViewActivityTest().withoutAds();
    }

    @Test
    public void startedByPopJumperItLoadsItsUrlWithItsWebViewConfigAndBothBridges() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PopJumper.openX5WebView(from, URL, "{\"title\":\"X5 页面\",\"hasBack\":true,\"hasClose\":true,\"toolbarStatus\":1}", null);
        // The launcher activity never really starts anything: its shadow only records the intent.
        // That intent is then handed to buildActivity, so the activity sees exactly the extras
        // PopJumper wrote.
        Intent started = shadowOf(from).getNextStartedActivity();
        QfqX5WebViewActivity activity = Robolectric.buildActivity(QfqX5WebViewActivity.class, started).setup().get();
        // The shadow records every loadUrl call and each registered JavaScript interface, and all
        // assertions below read from it.
        ShadowWebView web = shadowOf((android.webkit.WebView) activity.webView.getView());

        assertEquals(URL, web.getLastLoadedUrl());
        assertEquals("X5 页面", activity.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.closeImageView.getVisibility());
        assertTrue(web.getJavascriptInterface("QFQ") instanceof JsBridge2);
        assertTrue(web.getJavascriptInterface("QFQ2019") instanceof JsBridge);

        ((JsBridge2) web.getJavascriptInterface("QFQ")).onPageShow();
        // onPageShow answers by loading a javascript: URL, so the last loaded URL is the call
        // itself.
        assertEquals("javascript:onShow()", web.getLastLoadedUrl());

        android.webkit.WebView view = (android.webkit.WebView) activity.webView.getView();
        // A link on the page's own host is loaded into this same view.
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://h5.example/next");
        assertEquals("https://h5.example/next", web.getLastLoadedUrl());
        // A link to another host is not loaded here, so the last loaded URL stays at /next.
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/page");
        assertEquals("https://h5.example/next", web.getLastLoadedUrl());
    }
}
