package app.pririrex.api;

/**
 * The app's display settings; AppConfigImpl keeps every default.
 */
public interface AppConfig {
    /**
     * Full screen lets the splash draw without its top padding.
     */
    default boolean isFullScreen() {
        return false;
    }
}
