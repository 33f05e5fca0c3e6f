package ad.container;

/**
 * Hears whether a preload into the ad cache worked.
 */
public interface AdContainer {
    void onSuccess();

    void onError(int code, String msg);
}
