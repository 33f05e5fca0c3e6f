/*
 * Tests QfqDownloadApkService with Robolectric's ShadowDownloadManager in place of the platform
 * download manager. Each test starts the service with a QfqDownloadModel and then does the
 * download manager's work by hand. It writes "<name>.apk.tmp" into the app's external Downloads
 * folder, sets the request's status and broadcasts ACTION_DOWNLOAD_COMPLETE with the service's
 * downloadId. On success the file is renamed to "<name>.apk" and an ACTION_VIEW intent through the
 * app's FileProvider starts. With the six-argument model, the installer waits for
 * BroastInstallReceive. On failure neither happens.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;

import ran6.fysmej6.igmtjvwamjrm.tool.model.deliver.QfqDownloadModel;
import ran6.fysmej6.igmtjvwamjrm.tool.receive.BroastInstallReceive;

/**
 * An APK download through the platform's download manager: when it completes, the file gets its
 * name and the installer is opened, at once or, with auto-install off, on the install broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class QfqDownloadApkServiceTest {

    @Test
    public void aCompletedDownloadIsRenamedAndInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowDownloadManager downloadManager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The service gets its model through this action and the download_apk_info extra, and
        // startCommand gives it start id 1.
        Intent start = new Intent(app, QfqDownloadApkService.class).setAction("qufenqian.sdk.ad:action_download")
                .putExtra("download_apk_info", new QfqDownloadModel("https://cdn.example/game.apk", "game", "onProgress", "", 0));
        QfqDownloadApkService service = Robolectric.buildService(QfqDownloadApkService.class, start).create().startCommand(0, 1).get();
        // Exactly one enqueued request shows the service passed the URL to the download manager as
        // soon as it started.
        assertEquals(1, downloadManager.getRequestCount());

        // the download manager's part: it writes the file, marks it done, then says it is complete
        File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The name is the model's name plus ".apk.tmp", which the service later renames. Only
        // non-empty content matters here.
        try (FileOutputStream out = new FileOutputStream(new File(downloads, "game.apk.tmp"))) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        // The shadow request's status is what the service reads for its downloadId, and SUCCESSFUL
        // leads to rename and install.
        shadowOf(downloadManager.getRequest(service.downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // "extra_download_id" is the key that DownloadManager.EXTRA_DOWNLOAD_ID names, carrying
        // the id of the request that finished.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra("extra_download_id", service.downloadId));
        // Broadcasts are delivered on the main looper, so the receiver runs only when the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(downloads, "game.apk").exists());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install URI comes from a FileProvider, so its authority is the provider's, not a
        // file: path.
        assertEquals("vip.qqf.walk.QfqSdkProvider", install.getData().getAuthority());

        // in one test: FileProvider keeps the first test's folders for good
        QfqDownloadModel kept = new QfqDownloadModel("https://cdn.example/kept.apk", "kept", "onProgress", "", 0, 1);
        start.putExtra("download_apk_info", kept);
        // The same start intent is reused with its model extra replaced, and a new service
        // instance gets start id 2.
        service = Robolectric.buildService(QfqDownloadApkService.class, start).create().startCommand(0, 2).get();
        try (FileOutputStream out = new FileOutputStream(new File(downloads, "kept.apk.tmp"))) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        shadowOf(downloadManager.getRequest(service.downloadId)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra("extra_download_id", service.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new File(downloads, "kept.apk").exists());
        // The file is renamed, but no activity has started: the install waits for the broadcast
        // below.
        assertNull(shadowOf(app).getNextStartedActivity());

        // An explicit broadcast to BroastInstallReceive carries the model under EXT_MODEL and
        // stands in for the install broadcast.
        app.sendBroadcast(new Intent(app, BroastInstallReceive.class).putExtra("EXT_MODEL", kept));
        shadowOf(Looper.getMainLooper()).idle();
        // The installer gets the path of the renamed file, so the receiver finds the file the
        // service produced from the model alone.
        assertTrue(shadowOf(app).getNextStartedActivity().getData().getPath().endsWith("/kept.apk"));
    }

    @Test
    public void aFailedDownloadIsNeitherRenamedNorInstalled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, QfqDownloadApkService.class).setAction("qufenqian.sdk.ad:action_download")
                .putExtra("download_apk_info", new QfqDownloadModel("https://cdn.example/cut.apk", "cut", "onProgress", "", 0));
        QfqDownloadApkService service = Robolectric.buildService(QfqDownloadApkService.class, start).create().startCommand(0, 1).get();
        File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        try (FileOutputStream out = new FileOutputStream(new File(downloads, "cut.apk.tmp"))) {
            // Two bytes are enough here: the status, not the content, picks the failure path.
            out.write(new byte[]{'P', 'K'});
        }
        ShadowDownloadManager downloadManager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The completion broadcast still comes with FAILED, and the service must then neither
        // rename nor install.
        shadowOf(downloadManager.getRequest(service.downloadId)).setStatus(DownloadManager.STATUS_FAILED);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra("extra_download_id", service.downloadId));
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(downloads, "cut.apk").exists());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
