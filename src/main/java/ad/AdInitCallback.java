package ad;

/**
 * Told once the ad SDK has its configuration from the backend, or why it could not get it.
 */
public interface AdInitCallback {
    void onSuccess();

    void onFailed(String reason);
}
