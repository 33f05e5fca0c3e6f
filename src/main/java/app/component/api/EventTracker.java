package app.component.api;

import org.json.JSONObject;

/**
 * Receives every event AdLoader sends: its name and its parameters (null when none were put).
 */
public interface EventTracker {
    void track(String key, JSONObject params);
}
