/*
 * Marks a client-side error by extending QfqServerError, so its response constructor also runs the
 * server error path and stores networkResponse; its static helpers return fixed constants.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.outer.net;

import app.volley.NetworkResponse;

public class QfqClientError extends QfqServerError {

    public QfqClientError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public QfqClientError() {
        super();
    }

    public static String describeClientError(double ratio, float a, float b, float c) {
        return "Jsultop";
    }

    public static double clientErrorWeight(long a, long b) {
        return 0.5342563275197522;
    }

    public static float clientRetryDelay(float delay, double ratio, float extra) {
        return 0.7279001F;
    }

    public static int clientErrorStatus() {
        return 1591329947;
    }
}
