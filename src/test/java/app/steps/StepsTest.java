/*
 * Drives the step page, the step sensor monitor and the step service against a shadow step-counter
 * sensor. setUp stops any running monitor and clears the StepCounter singleton, so each test
 * counts from scratch. sense feeds one reading to the sensor's listeners and then idles the main
 * looper so the page update runs. The DRQFQ bridge starts a count for each source key, and the
 * first reading after that becomes the baseline. The last test starts the SDK through
 * HttpRequestTest.startSdk with a modified server config, to check whether the step service gets
 * started.
 */
package app.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowWebView;

import java.util.Locale;


import ads.helper.HttpRequestTest;
import ads.init.AdSdkManager;
import app.component.main.sdk.QfqManager;
import app.core.main.abtest.PullUpConfigManager;
import app.steps.sensor.SensorStepMonitor;
import app.steps.sensor.StepCounter;
import app.steps.web.StepJsBridge;
import app.steps.web.StepWebFragment;
import backend.BackendServer;
import vip.qqf.walk.core.WalkingService;

/**
 * The step page (the walk tab's StepWebFragment with its DRQFQ bridge), the step sensor as the app's
 * monitor reads it, and the step notification.
 */
@RunWith(RobolectricTestRunner.class)
public class StepsTest {
    Application app;
    SensorManager sensors;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Set by hand because only the last test starts the SDK.
        AdSdkManager.getInstance().context = app;
        SensorStepMonitor.getInstance().stop();
        // Cleared along with the monitor so listeners and counts from an earlier test cannot carry
        // over.
        StepCounter.instance = null;
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // Without a step counter sensor, sense's getDefaultSensor call would find none.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
    }

    @After
    public void tearDown() {
        SensorStepMonitor.getInstance().stop();
    }

    StepWebFragment openPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StepWebFragment page = new StepWebFragment();
        Bundle args = new Bundle();
        args.putString("ext_webView_from_url", "https://pages.example/walk");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    ShadowWebView web(StepWebFragment page) {
        // The fragment's webView field wraps the platform WebView, which is reached through
        // getView.
        return shadowOf((android.webkit.WebView) page.webView.getView());
    }

    StepJsBridge bridge(StepWebFragment page) {
        return (StepJsBridge) web(page).getJavascriptInterface("DRQFQ");
    }

    void sense(float reading) {
        // Step counter readings are running totals, so tests send values such as 1000 and then
        // 1050 and expect the difference.
        SensorEvent event = SensorEventBuilder.newBuilder(sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), new float[]{reading}).build();
        shadowOf(sensors).sendSensorEventToListeners(event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stepsReachThePageAndTheNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        // Only onCreate runs through the controller; onDestroy is called by hand at the end.
        WalkingService service = Robolectric.buildService(WalkingService.class).create().get();
        // with the permission granted, the step service itself listens to the sensor
        assertTrue(shadowOf(sensors).hasListener(SensorStepMonitor.getInstance()));
        StepWebFragment page = openPage();

        // A new key answers 0. Then 1000 becomes the baseline and 1050 gives 50, which reaches the
        // page through evaluateJavascript as setSetpCount, spelled as the page expects, and
        // reaches the notification with id 1001.
        assertEquals(0, bridge(page).initStepCount("walk", 0));
        sense(1000);
        sense(1050);

        assertEquals("javascript:setSetpCount(\"walk\", 50)", web(page).getLastEvaluatedJavascript());
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1001);
        assertEquals("今日步数: 50步", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Tapping the notification must launch with LAUNCH_APP set to true.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(true, tap.getBooleanExtra("LAUNCH_APP", false));
        service.onDestroy();
    }

    @Test
    public void thePageGetsItsCountInAsciiDigitsInAnyLocale() {
        Locale before = Locale.getDefault();
        // Persian formats numbers with non-ASCII digits by default, yet the page must still get 50
        // in ASCII; the old locale is restored in finally so later tests are not affected.
        Locale.setDefault(new Locale("fa"));
        try {
            shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
            StepWebFragment page = openPage();
            bridge(page).initStepCount("walk", 0);
            sense(1000);
            sense(1050);
            assertEquals("javascript:setSetpCount(\"walk\", 50)", web(page).getLastEvaluatedJavascript());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aNewSourceKeyStartsANewCount() {
        shadowOf(app).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        StepJsBridge bridge = bridge(openPage());
        bridge.initStepCount("walk", 0);
        sense(1000);
        sense(1040);

        // Starting the key "run" resets the count: 1060 becomes the new baseline and 1070 gives
        // 10, not the 70 that the walk count from 1000 would reach.
        assertEquals(0, bridge.initStepCount("run", 0));
        sense(1060);
        sense(1070);
        assertEquals(10, StepCounter.getInstance().stepCount);
    }

    @Test
    public void aDeniedPermissionTellsThePageZeroAndCountsNothing() {
        shadowOf(app).denyPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        StepWebFragment page = openPage();
        // With the permission denied, requestPermission answers 0 at once; the denied result then
        // reaches the page as permissionChange with 0 after the looper runs.
        assertEquals(0, bridge(page).requestPermission("RECOGNITION"));

        page.onRequestPermissionsResult(123, new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:permissionChange(\"RECOGNITION\", 0)", web(page).getLastEvaluatedJavascript());

        bridge(page).initStepCount("walk", 0);
        sense(1000);
        sense(1200);
        // Without the permission, readings of 1000 and then 1200 count nothing.
        assertEquals(0, StepCounter.getInstance().stepCount);
    }

    @Test
    public void theStepServiceStartsOnlyWhenTheConfigAsksForIt() throws Exception {
        JsonObject config = BackendServer.loadConfig();
        // The server's usual config with pullUpConfig.resNotice set to false; the fetched config
        // must report it as off, and WalkingService must not start.
        config.getAsJsonObject("pullUpConfig").addProperty("resNotice", false);
        BackendServer server = BackendServer.start(config);
        try {
            // Cleared so that the wait below ends only when the config from this server arrives.
            PullUpConfigManager.config = null;
            HttpRequestTest.startSdk(server);

            // the app hears that the start succeeded, as QfqManager tells it after login
            QfqManager.getInstance().notifyInitResult(true);
            // The same 200 rounds of 25 ms as HttpRequestTest.await, about five seconds.
            for (int i = 0; i < 200 && PullUpConfigManager.config == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertFalse(PullUpConfigManager.config.isResNotice());
            Intent service;
            // Drains every started service, failing on any WalkingService; the loop ends on null,
            // so the check after it only confirms that the queue is empty.
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                assertNotEquals(WalkingService.class.getName(), service.getComponent().getClassName());
            }
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            // In finally so the server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
