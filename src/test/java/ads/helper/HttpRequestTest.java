/*
 * Runs the HTTP helper against a local BackendServer that is started once for the class, with the
 * ad SDK started again before each test by pointing the "qfq.server" system property at that
 * server. Each test gives HttpRequest a callback that writes into an AtomicReference. await then
 * pumps the Robolectric main looper until that reference is filled, because the answers are
 * delivered through the main looper. The tests cover three paths: a successful model together with
 * the server's record that the request was signed, an error envelope reaching logError and never
 * onSuccess, and an unreachable server also reaching logError.
 */
package ads.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import ad.AdEventListener;
import ad.AdInitCallback;
import ad.loader.WebEngineInitializer;
import ads.init.AdSdkManager;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
    /**
     * Started before the class and stopped after it; startSdk() and the signed-request check both
     * use it.
     */
    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void startSdk() {
        startSdk(server);
    }

    /** Starts the ad SDK as the app does, on the given server; it fetches the ad configuration. */
    public static void startSdk(BackendServer server) {
        // Set before the SDK initialises so its requests go to this server; the down-server test
        // later overwrites it, and the next @Before restores it.
        System.setProperty("qfq.server", server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // MMKV must be initialised before anything stores values in it.
        MMKV.initialize(app);
        AdEventListener config = new AdEventListener.Builder().setAppId("YOUR_APP_ID").setAppName("走路")
                .setAppKey("YOUR_APP_KEY").setSdkVersion("3.4.5").setPackageName(app.getPackageName()).build();
        // Stays null until one callback fires, so await can wait on it; a failure leaves "failed "
        // plus the reason, which the assertion below then shows.
        AtomicReference<String> result = new AtomicReference<>();
        WebEngineInitializer.initIfMainProcess(app, config, true, new AdInitCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFailed(String reason) {
                result.set("failed " + reason);
            }
        });
        await(result);
        assertEquals("ok", result.get());
        // A non-null config model shows the configuration fetch has finished before any test sends
        // its own request.
        assertNotNull(AdSdkManager.getInstance().getAdConfigModel());
    }

    @Test
    public void aSignedRequestBringsItsModelToTheCallback() {
        AtomicReference<JSONObject> model = new AtomicReference<>();
        HttpRequest.getRequest("https://main.example/", "Home/PullUpAppConfigConfig")
                .execute(new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        model.set(data);
                    }
                });
        await(model);
        assertTrue(model.get().has("resNotice"));
        List<Map<String, Object>> requests = server.requests();
        // startSdk's configuration fetch came earlier, so the last recorded request is the one
        // this test sent, and its "signed" flag must be true.
        Map<String, Object> last = requests.get(requests.size() - 1);
        assertEquals(true, last.get("signed"));
    }

    @Test
    public void anErrorEnvelopeReachesLogError() {
        AtomicReference<String> error = new AtomicReference<>();
        AtomicReference<Object> success = new AtomicReference<>();
        // The unknown share code should draw an error envelope, which must reach logError with a
        // non-empty message while onSuccess stays untouched.
        HttpRequest.postRequest("https://main.example/", "v1/bindsharecode").putParam("shareCode", "NO-SUCH-CODE")
                .execute(new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onSuccess(JSONObject data) {
                        success.set(data);
                    }

                    @Override
                    public void logError(String message) {
                        error.set(message);
                    }
                });
        await(error);
        assertTrue(error.get().length() > 0);
        assertNull(success.get());
    }

    @Test
    public void aServerThatIsDownGivesTheErrorPath() throws Exception {
        // Starting and then stopping a server gives a base URL where nothing listens, so the
        // request cannot connect and the message must name NoConnectionError.
        BackendServer down = BackendServer.start();
        down.stop();
        System.setProperty("qfq.server", down.baseUrl());
        AtomicReference<String> error = new AtomicReference<>();
        HttpRequest.getRequest("https://main.example/", "v1/getuser")
                .execute(new HttpRequest.RequestCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void logError(String message) {
                        // String.valueOf turns a null message into "null", so await still ends and
                        // the contains check reports the text it saw.
                        error.set(String.valueOf(message));
                    }
                });
        await(error);
        assertTrue(error.get(), error.get().contains("NoConnectionError"));
    }

    /**
     * Polls up to 200 rounds, each idling the main looper and then sleeping 25 ms, which is about
     * five seconds in all. If the reference is still null after that, it fails with "no answer in
     * time". Idling is needed because work posted to the main looper does not run by itself under
     * Robolectric.
     */
    public static void await(AtomicReference<?> value) {
        for (int i = 0; i < 200 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than being ignored.
                throw new AssertionError(e);
            }
        }
        assertNotNull("no answer in time", value.get());
    }
}
