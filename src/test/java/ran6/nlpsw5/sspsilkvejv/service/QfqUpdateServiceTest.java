/*
 * Runs the update check at start-up against a BackendServer whose config offers a chosen version.
 * The SDK is started on that server and checkUpdate is called on a plain FragmentActivity. With a
 * newer offer, the test presses the dialog's positive button and runs QfqUpdateService with the
 * service intent that starts. It then waits for an install intent for an APK through the app's
 * FileProvider. With 1.0.0 offered, the appupdate request is still made, but no dialog or service
 * follows. The @After step stops the server each test started.
 */
package ran6.nlpsw5.sspsilkvejv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.atomic.AtomicReference;

import ads.helper.HttpRequestTest;
import app.update.api.UpdateCheckerProvider;
import backend.BackendServer;

/**
 * The update check at start-up: the backend offers a version, the service downloads its APK and
 * hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqUpdateServiceTest {
    BackendServer server;
    Application app = RuntimeEnvironment.getApplication();

    FragmentActivity startWith(String offeredVersion) {
        JsonObject config = BackendServer.loadConfig();
        config.getAsJsonObject("update").addProperty("version", offeredVersion);
        server = BackendServer.start(config);
        HttpRequestTest.startSdk(server);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UpdateCheckerProvider.getInstance().checkUpdate(activity, false);
        return activity;
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void anOfferedUpdateIsDownloadedAndHandedToTheInstaller() throws Exception {
        startWith("9.9.9");
        AtomicReference<AlertDialog> offer = new AtomicReference<>();
        // The check goes over the network off the main thread, so the loop idles the looper and
        // sleeps 25 ms. It does this up to 200 times, about 5 s, until an alert dialog shows.
        for (int i = 0; i < 200 && offer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            offer.set(ShadowAlertDialog.getLatestAlertDialog());
            Thread.sleep(25);
        }
        offer.get().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(app).getNextStartedService();
        // The appurl extra points at the test server, so the APK download is served by it.
        assertTrue(download.getStringExtra("appurl").startsWith(server.baseUrl()));

        // The download wants mounted external storage. Stats of 100000 total, free and available
        // blocks give the Downloads folder room for any space check.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), 100000, 100000, 100000);
        Robolectric.buildService(QfqUpdateService.class, download).create().startCommand(0, 1);
        Intent install = null;
        // The same polling, until the service has downloaded the APK and started the installer.
        for (int i = 0; i < 200 && install == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(app).getNextStartedActivity();
            Thread.sleep(25);
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The MIME type of an Android package tells the system the intent is an install.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("vip.qqf.walk.component.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void anUpToDateVersionStartsNothing() throws Exception {
        startWith("1.0.0");
        // Forty rounds of 25 ms, about 1 s, give the check time to finish before the test checks
        // that nothing appeared.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // The appupdate request was made, so the missing dialog comes from the version check, not
        // from a check that never ran.
        assertTrue(server.requests().stream().anyMatch(r -> "appupdate".equals(r.get("endpoint"))));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
