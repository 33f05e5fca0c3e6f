/*
 * Network-level error on top of QfqVolleyError, with no-arg, cause and response constructors that
 * pass straight to the matching base ones.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.outer.net;

import app.volley.NetworkResponse;

public class QfqNetworkError extends QfqVolleyError {

    public QfqNetworkError() {
    }

    public QfqNetworkError(Throwable cause) {
        super(cause);
    }

    public QfqNetworkError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public static void prepareNetworkError() {
    }
}
