/*
 * A live wallpaper whose engine broadcasts once it is the real wallpaper. It draws one bitmap,
 * from the resource the application subclass names, center-cropped to fill the surface. Drawing
 * happens when the surface asks for a redraw and each time the wallpaper becomes visible; nothing
 * animates in between.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.wallpaper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ran6.nlpsw5.sspsilkvejv.QfqBaseApplication;

/**
 * The app's live wallpaper: the image the application names with getWallpaperRes(), scaled to cover the
 * screen. Once it is the wallpaper, the open web screens hear WALLPAPER_OPEN_SUCCESS.
 */
public class QfqLiveWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    class WallpaperEngine extends Engine {

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // a preview in the picker is not yet the wallpaper
            if (!isPreview()) {
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // with it in this process hear it.
                LocalBroadcastManager.getInstance(QfqLiveWallpaperService.this).sendBroadcast(new Intent("WALLPAPER_OPEN_SUCCESS"));
            }
        }

        @Override
        public void onSurfaceRedrawNeeded(SurfaceHolder holder) {
            draw(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                draw(getSurfaceHolder());
            }
        }

        void draw(SurfaceHolder holder) {
            // The bitmap is decoded again on every draw. The cast requires the application to
            // extend QfqBaseApplication.
            Bitmap image = BitmapFactory.decodeResource(getResources(), ((QfqBaseApplication) getApplication()).getWallpaperRes());
            // The canvas is never locked when decoding fails, and a null canvas from lockCanvas
            // also ends the draw.
            Canvas canvas = image == null ? null : holder.lockCanvas();
            if (canvas == null) {
                return;
            }
            // The larger of the two ratios makes the image cover the whole surface. For a
            // 1080x1920 canvas and a 1000x1000 image, scale is 1.92. The source width is then
            // round(562.5) = 563 and the height is 1000, so left = 218 and top = 0, and the middle
            // 563-pixel strip fills the screen.
            float scale = Math.max(canvas.getWidth() / (float) image.getWidth(), canvas.getHeight() / (float) image.getHeight());
            int width = Math.round(canvas.getWidth() / scale);
            int height = Math.round(canvas.getHeight() / scale);
            int left = (image.getWidth() - width) / 2;
            int top = (image.getHeight() - height) / 2;
            canvas.drawBitmap(image, new Rect(left, top, left + width, top + height), new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            holder.unlockCanvasAndPost(canvas);
        }
    }
}
