/*
 * Timeout error with only the implicit no-arg constructor, so networkResponse is always null; its
 * static helpers either return a constant or do nothing.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.outer.net;

public class QfqTimeoutError extends QfqVolleyError {

    public static double timeoutDelay(long a, long b, String tag, float ratio) {
        return 0.5214779332300428;
    }

    public static void resetTimeoutState(int attempt, long timeout, int retries, int limit) {
    }
}
