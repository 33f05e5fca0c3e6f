package app.pririrex.api;

/**
 * Marker type of RemoteConfigImpl; it declares no methods.
 */
public interface RemoteConfig {
}
