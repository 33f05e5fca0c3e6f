/*
 * Server-side error whose response constructor stores the response in the base class, then calls
 * serverErrorDelay and ignores the returned constant.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.outer.net;

import app.volley.NetworkResponse;

public class QfqServerError extends QfqVolleyError {
    public QfqServerError(NetworkResponse networkResponse) {
        super(networkResponse);
        serverErrorDelay(0.6571209F);
    }

    public QfqServerError() {
        super();
    }

    public static long serverErrorDelay(float factor) {
        return -5501321253580543874L;
    }

    public static int serverStatusCode(int code) {
        return 728886238;
    }
}
