package ad;

/**
 * Preloads ads into the ad cache, one method a kind; each returns itself.
 */
public interface AdLoader {
    AdLoader loadFeed(String adCode, AdLoadListener listener);

    AdLoader loadSplash(String adCode, AdLoadListener listener);

    AdLoader loadInteraction(String adCode, AdLoadListener listener);

    AdLoader loadVideo(String adCode, AdLoadListener listener);

    AdLoader loadFullscreen(String adCode, AdLoadListener listener);

    interface AdLoadListener {
        void onSuccess();

        void onError(int code, String msg);
    }
}
