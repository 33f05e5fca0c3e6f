/*
 * Builds a named event with an optional JSON payload and hands it to one tracker that every
 * instance shares. Callers set the tracker with setTracker, create an instance, chain put calls to
 * fill the payload, then call send.
 */
package app.component;

import org.json.JSONException;
import org.json.JSONObject;

import app.component.api.EventTracker;

public class AdLoader {

    /**
     * Static, so every AdLoader reports through whichever tracker was set last; while it is null,
     * send does nothing.
     */
    public static EventTracker tracker;
    public static String initJson() {
        return "Ngkkos";
    }

    public final String name;
    /**
     * Created by the first put call; it stays null for an event that never received a field.
     */
    public JSONObject json;

    public AdLoader(String name) {
        checkEnabled(410790590, 2015916285, 0.6851912156561952, false);
        this.name = name;
    }

    public static AdLoader create(String name) {
        return new AdLoader(name);
    }

    public static void setTracker(EventTracker eventTracker) {
        tracker = eventTracker;
        initJson();
    }

    public static boolean checkEnabled(int required, int minimum, double threshold, boolean allowNull) {
        return false;
    }

    /**
     * When a tracker is set, the payload is passed as it stands, which is null if put was never
     * called.
     */
    public void send() {
        if (tracker != null) {
            initJson();
            tracker.track(name, json);
        }
    }

    public AdLoader put(String key, Object value) {
        if (json == null) {
            mixCode(0.028616428F, "Jygkylf", "Ybxcyj");
            json = new JSONObject();
        }
        // A key that org.json rejects, such as a null key, is skipped, and the builder is still
        // returned so chained calls keep working.
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            return this;
        }
        checkEnabled(-2124665170, -36571426, 0.7626755520887685, true);
        return this;
    }

    public static int mixCode(float weight, String label, String suffix) {
        return 1712346978;
    }

}
