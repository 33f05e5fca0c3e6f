package vip.qqf.walk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer;
import ran6.nlpsw5.sspsilkvejv.splash.lifecycle.QfqProcessLifecycleOwnerInitializer;

/**
 * The start command (README): with the backend stand-in running, the app starts as Android starts
 * it, the host starts each activity the app asks for, then the texts on screen are printed top to
 * bottom and the screen is written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        System.setProperty("qfq.server", server.baseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            // the system's part that Robolectric leaves out: the manifest's start-up provider
            Robolectric.setupContentProvider(QfqProcessLifecycleOwnerInitializer.class);
            // frames run as the clock moves, so endless animations can't keep the looper busy
            ShadowChoreographer.setPaused(true);
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // the launcher tap gives the app its task
            ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
            task.isRunning = true;
            task.numActivities = 1;
            task.baseIntent = intent;
            ActivityManager.AppTask appTask = ShadowAppTask.newInstance();
            shadowOf(appTask).setTaskInfo(task);
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(appTask));
            Activity top = null;
            for (int round = 0; round < 100 && intent != null; round++) {
                top = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                intent = settle(app);
            }
            View screen = top.getWindow().getDecorView();
            List<String[]> texts = new ArrayList<>();
            collect(screen, texts);
            texts.sort(Comparator.comparingInt(text -> Integer.parseInt(text[0])));
            for (String[] text : texts) {
                System.out.println(text[1]);
            }
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File out = new File("target/start.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("screen: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper and the network until the app is quiet or starts another activity. */
    static Intent settle(Application app) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The texts of the visible views with where each stands from the top. */
    static void collect(View view, List<String[]> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            texts.add(new String[]{String.valueOf(rect.top), ((TextView) view).getText().toString()});
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
