package ad.callback;

/**
 * The outcome of an APK install: -1 bad file, 0 not installed, 1 installed.
 */
public interface InstallCallback {
    void onResult(int resultCode);
}
