/*
 * Extends the shared web activity with a keyboard height observer for its lifetime and exposes one
 * more JavaScript bridge to the page.
 */
package ran6.nlpsw5.sspsilkvejv.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqWebViewActivity;

import ads.helper.KeyboardHeightObserver;
import app.webview.JsBridge;

public class QfqCommonWebActivity extends QfqWebViewActivity {

    public KeyboardHeightObserver keyboardObserver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after the base setup, and unregistered in onDestroy.
        keyboardObserver = KeyboardHeightObserver.create(this);
    }

    @Override
    public void onDestroy() {
        if (keyboardObserver != null) {
            // Unregistered before the base teardown runs.
            keyboardObserver.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void bindJavascriptInterfaces() {
        super.bindJavascriptInterfaces();
        // Keeps the base interfaces and adds a JsBridge that page scripts reach under the global
        // name DRQFQ.
        getWebView().addJavascriptInterface(new JsBridge(this), "DRQFQ");
    }
}
