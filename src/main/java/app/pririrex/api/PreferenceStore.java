package app.pririrex.api;

/**
 * Marker type of PreferenceStoreImpl; it declares no methods.
 */
public interface PreferenceStore {
}
