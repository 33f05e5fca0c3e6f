package app.permission.ui;

// Permission result listener interface
public interface PermissionResultListener {
    /**
     * The code and the message are separate callbacks, so either can arrive alone.
     */
    void onResultCode(int resultCode);
    void onMessage(String msg);
}
