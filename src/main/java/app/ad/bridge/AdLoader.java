package app.ad.bridge;

/**
 * Asks the backend whether a newer version of the app is offered.
 */
public interface AdLoader {
    void checkUpdate(UpdateCallback callback);
}
