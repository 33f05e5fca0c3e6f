/*
 * Root exception for the network error types, holding an optional NetworkResponse and a network
 * time in milliseconds. Each constructor maps to one Exception constructor, assigns
 * networkResponse exactly once as the final field requires, and calls a static helper that either
 * does nothing or returns a constant.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.outer.net;

import app.volley.NetworkResponse;

/**
 * Base of the network errors here. networkResponse is final, and only the NetworkResponse constructor
 * can leave it non-null.
 */
public class QfqVolleyError extends Exception {
    public final NetworkResponse networkResponse;
    /**
     * Starts at zero and changes only through setNetworkTimeMs; no constructor sets it.
     */
    private long networkTimeMs;

    public QfqVolleyError() {
        super();

        networkResponse = null;
        logVolleyEvent(0.46822727F, "Hlpipc", 0.6441053523421242);
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    public void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;

        logVolleyEvent(0.026373506F, "Fnamjt", 0.6076752122596348);
    }

    /**
     * Has no explicit super call, so Exception() runs first and the message and cause stay null;
     * response may itself be null.
     */
    public QfqVolleyError(NetworkResponse response) {
        logVolleyEvent(0.28696388F, "Ybrqyrcb", 0.06539807127379427);

        this.networkResponse = response;
    }

    public QfqVolleyError(String exceptionMessage) {
        super(exceptionMessage);

        volleyRetryDelay(-7883057113167402358L, -7345625020370326166L, 8167895149526380481L, true);
        networkResponse = null;
    }

    public QfqVolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);

        logVolleyEvent(0.38935858F, "Jmfggph", 0.0853690542765766);
        networkResponse = null;
    }

    public QfqVolleyError(Throwable cause) {
        super(cause);

        volleyErrorCode(0.6103181152883634);
        networkResponse = null;
    }

    public static void logVolleyEvent(float ratio, String tag, double delay) {
    }

    public static int volleyErrorCode(double ratio) {
        return -482617411;
    }

    public static float volleyRetryDelay(long a, long b, long c, boolean flag) {
        return 0.34745133F;
    }
}
