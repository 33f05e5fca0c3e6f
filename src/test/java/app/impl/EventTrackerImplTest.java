/*
 * Turns analytics on through AnalyticsHelper.init and registers a SensorsDataAPI event listener
 * that keeps only the event named resNotice. It then sends that event through AdLoader with one
 * property. Tracking is delivered asynchronously, so the test idles the main looper and sleeps 25
 * ms per round for up to 200 rounds. It then checks that the tracked event's properties object
 * carries the value that was sent.
 */
package app.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import app.ad.bridge.AnalyticsHelper;
import app.component.AdLoader;

/**
 * An event the app builds reaches the analytics SDK with its properties once analytics is on.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTrackerImplTest {

    @Test
    public void aSentEventReachesTheTrackerWithItsProperties() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsHelper.init(app);
        AtomicReference<JSONObject> tracked = new AtomicReference<>();
        // Registered before the send so the event cannot be tracked before anyone listens; the
        // other callbacks stay empty because only trackEvent matters here.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
            @Override
            public void trackEvent(JSONObject event) {
                // Matching on the event name makes any other tracked event leave the reference
                // untouched.
                if ("resNotice".equals(event.optString("event"))) {
                    tracked.set(event);
                }
            }

            @Override
            public void login() {
            }

            @Override
            public void logout() {
            }

            @Override
            public void identify() {
            }

            @Override
            public void resetAnonymousId() {
            }
        });

        AdLoader.create("resNotice").put("res_notice_event", "展示").send();
        for (int i = 0; i < 200 && tracked.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertNotNull(tracked.get());
        // The sent property must appear under "properties" in the tracked JSON, not at its top
        // level.
        assertEquals("展示", tracked.get().getJSONObject("properties").getString("res_notice_event"));
    }
}
