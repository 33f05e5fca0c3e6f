package app.user.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.standin.AdPlaceholder;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ads.helper.HttpRequest;
import ads.helper.ToastUtil;
import app.component.main.sdk.QfqManager;
import app.pririrex.util.SpUtils;
import backend.BackendServer;

/**
 * A later start of the app (privacy agreed before, storage and phone permissions granted) against
 * its own backend stand-in: the manifest's application starts again, logs the device in and loads
 * the ad configuration. The test plays the user and the system.
 */
public abstract class BackendAppTest {

    protected final Application application = RuntimeEnvironment.getApplication();
    protected final List<ActivityController<?>> controllers = new ArrayList<>();
    protected BackendServer server;

    /**
     * The backend's data file; tests change it here before the start.
     */
    protected JsonObject backendConfig(JsonObject config) {
        return config;
    }

    @Before
    public void startLoggedIn() {
        // frames come only as the test moves the clock, so endless animations end
        ShadowChoreographer.setPaused(true);
        server = BackendServer.start(backendConfig(BackendServer.loadConfig()));
        System.setProperty("qfq.server", server.baseUrl());
        ToastUtil.toast = null;
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        SpUtils.putBoolean(application, "HAS_SHOW_PRIVACY", true);
        application.onCreate();
        settle(() -> QfqManager.getInstance().isInitSucceeded());
    }

    @After
    public void stop() {
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            controller.close();
        }
        server.stop();
    }

    /**
     * The backend's record of this device's user.
     */
    protected Map<String, Object> user() {
        for (Map<String, Object> request : server.requests()) {
            Map<String, Object> user = server.user((String) request.get("deviceId"));
            if (user != null) {
                return user;
            }
        }
        throw new AssertionError("no user");
    }

    /**
     * Sends a POST the way the app's screens send theirs and waits for the answer (its ext reaches
     * the user centre's data).
     */
    protected void post(String baseUrl, String path) {
        boolean[] answered = {false};
        HttpRequest.postRequest(baseUrl, path).execute(new HttpRequest.RequestCallback<Object>(Object.class) {
            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                answered[0] = true;
            }

            @Override
            public void logError(String error) {
                super.logError(error);
                answered[0] = true;
            }
        });
        settle(() -> answered[0]);
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Opens the next activity the app starts of the given class; others started meanwhile are
     * passed by.
     */
    protected <T extends Activity> T openNext(Class<T> type) {
        Intent intent;
        do {
            settle(() -> shadowOf(application).peekNextStartedActivity() != null);
            intent = shadowOf(application).getNextStartedActivity();
        } while (!type.getName().equals(intent.getComponent().getClassName()));
        return open(type, intent);
    }

    /**
     * Opens the next activity of the given class that the app starts for a result; others are
     * passed by.
     */
    protected <T extends Activity> T openForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started;
        do {
            settle(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started.requestCode < 0 || !type.getName().equals(started.intent.getComponent().getClassName()));
        return open(type, started.intent);
    }

    /**
     * Hands a finished activity's result to the one that started it for a result.
     */
    protected void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /**
     * Waits until done, closing a full-screen video over the activity if it waits for the user to
     * close it (one ad channel's does).
     */
    protected static void closeFullscreenAd(Activity activity, BooleanSupplier done) {
        settle(() -> done.getAsBoolean() || closeButton(activity.findViewById(android.R.id.content)) != null);
        View close = closeButton(activity.findViewById(android.R.id.content));
        if (close != null) {
            close.performClick();
            settle(done);
        }
    }

    static View closeButton(View content) {
        for (View view : views(content)) {
            if (view instanceof AdPlaceholder) {
                return ((AdPlaceholder) view).corner;
            }
        }
        return null;
    }

    /**
     * The view and all below it.
     */
    static List<View> views(View view) {
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    protected static TextView text(Activity activity, String text) {
        TextView found = find(activity, text);
        if (found == null) {
            List<String> shown = new ArrayList<>();
            for (View view : views(activity.findViewById(android.R.id.content))) {
                if (view instanceof TextView) {
                    shown.add(((TextView) view).getText().toString());
                }
            }
            throw new AssertionError("no text " + text + " in " + shown);
        }
        return found;
    }

    /**
     * The text view showing the text after a layout pass, or null.
     */
    protected static TextView find(Activity activity, String text) {
        layout(activity);
        for (View view : views(activity.findViewById(android.R.id.content))) {
            if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
                return (TextView) view;
            }
        }
        return null;
    }

    /**
     * A layout pass of the whole window, so lists have their rows.
     */
    protected static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    protected static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Lets the given time pass on the main looper, frame by frame.
     */
    protected static void pass(Duration time) {
        for (long ms = 0; ms < time.toMillis(); ms += 16) {
            idle();
        }
    }

    /**
     * Runs what is due on the main looper and one frame (15 ms) beyond.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /**
     * Runs the main looper while the backend answers on other threads.
     */
    protected static void settle(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
