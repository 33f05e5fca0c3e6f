package wallpaper;

/**
 * Told when the live wallpaper picker is being opened, and when no picker could be opened.
 */
public interface WallpaperCallback {
    void onEnter();

    void onOpenFailed();
}
