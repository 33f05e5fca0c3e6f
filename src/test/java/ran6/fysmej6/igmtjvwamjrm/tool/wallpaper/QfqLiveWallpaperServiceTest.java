/*
 * Checks the engine of QfqLiveWallpaperService by driving its lifecycle by hand. A web page
 * activity is opened first. The engine is then created, bound through a reflected field, given a
 * SurfaceHolder backed by a bitmap, and asked to redraw. The bitmap's centre pixel must match the
 * centre of the image the application names through getWallpaperRes, and the open page must
 * receive javascript:onWallpaperSuccess(). Native graphics mode makes Bitmap and Canvas hold real
 * pixels, which the pixel comparison needs.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import ran6.fysmej6.igmtjvwamjrm.tool.activity.QfqWebViewActivity;
import sun.misc.Unsafe;
import ran6.nlpsw5.sspsilkvejv.QfqBaseApplication;

/**
 * The app's live wallpaper once the user has set it: it draws the application's wallpaper image,
 * and an open web page hears that it is set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QfqLiveWallpaperServiceTest {

    @Test
    public void theWallpaperDrawsTheAppsImageAndTheWebPageHearsItIsSet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QfqWebViewActivity page = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", "https://h5.example/wallpaper")).setup().get();
        // The service is created first so that the engine it returns has a working service
        // context.
        WallpaperService.Engine engine = Robolectric.buildService(QfqLiveWallpaperService.class).create().get().onCreateEngine();
        // the system's part: it binds the engine as the wallpaper itself, not as a picker preview
        Field binding = WallpaperService.Engine.class.getDeclaredField("mIWallpaperEngine");
        // The binding field is private in the framework class, so reflection must open it before
        // it can be set.
        binding.setAccessible(true);
        // Unsafe has no public way to get its instance, so the static field theUnsafe is read
        // through reflection.
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance makes a binding object without running any constructor, so every field
        // is at its default. Its booleans, including any preview flag the engine reads, are false.
        binding.set(engine, ((Unsafe) unsafe.get(null)).allocateInstance(binding.getType()));
        // A 90 by 160 screen puts its centre at (45, 80), the pixel compared below.
        Bitmap screen = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = new ScreenHolder(screen);
        // Each callback of the engine is called by hand in the framework's order: onCreate with
        // the holder, then a redraw that draws into the bitmap.
        engine.onCreate(holder);
        engine.onSurfaceRedrawNeeded(holder);
        // Idling runs the work the engine posted to the main looper, including the notice to the
        // open page.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap image = BitmapFactory.decodeResource(app.getResources(), ((QfqBaseApplication) app).getWallpaperRes());
        // Only the centre pixels are compared, so the check holds for any scaling that maps the
        // image's centre to the screen's centre.
        assertEquals(image.getPixel(image.getWidth() / 2, image.getHeight() / 2), screen.getPixel(45, 80));
        // Under Robolectric page.webView is the platform WebView, so its shadow records the call
        // the page received.
        assertEquals("javascript:onWallpaperSuccess()", shadowOf(page.webView).getLastLoadedUrl());
    }

    /** The wallpaper's surface, drawn into a bitmap. */
    static class ScreenHolder implements SurfaceHolder {
        /**
         * The bitmap every canvas from lockCanvas draws into; the test reads its pixels.
         */
        final Bitmap screen;

        ScreenHolder(Bitmap screen) {
            this.screen = screen;
        }

        @Override
        public Canvas lockCanvas() {
            // Every lock wraps the same bitmap in a new Canvas, so draws add up in screen and
            // nothing is held between calls.
            return new Canvas(screen);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // The dirty rectangle is ignored; the whole bitmap is always drawable.
            return lockCanvas();
        }

        /**
         * Nothing to post: the bitmap already holds what was drawn.
         */
        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public Rect getSurfaceFrame() {
            // The frame is the bitmap's size, which is what the engine sizes its drawing to.
            return new Rect(0, 0, screen.getWidth(), screen.getHeight());
        }

        @Override
        public Surface getSurface() {
            // No real Surface is behind this holder; drawing goes through lockCanvas.
            return null;
        }

        /**
         * Callbacks are dropped, so the engine gets no surface events; the test calls
         * onSurfaceRedrawNeeded itself.
         */
        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public boolean isCreating() {
            // The surface is never reported as being created.
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }
    }
}
