/*
 * Parse failure built on QfqVolleyError; the response and cause constructors each call one static
 * helper after super and discard its fixed result, so only the base fields change.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.outer.net;

import app.volley.NetworkResponse;

public class QfqParseError extends QfqVolleyError {

    /**
     * Implicitly runs the base no-arg constructor, which leaves networkResponse null.
     */
    public QfqParseError() {
    }

    public QfqParseError(NetworkResponse networkResponse) {
        super(networkResponse);
        parseErrorDelay(0.50133604F, 265801705243959467L, true);
    }

    public QfqParseError(Throwable cause) {
        super(cause);
        parseErrorFlag(-1272946602, -1473617778, 0.4197910282073396);
    }

    public static int parseErrorCode(float a, float b, String tag, float c) {
        return 1198603399;
    }

    public static boolean parseErrorFlag(int code, int level, double ratio) {
        return true;
    }

    public static double parseErrorDelay(float ratio, long timeout, boolean flag) {
        return 0.6730790652269764;
    }
}
