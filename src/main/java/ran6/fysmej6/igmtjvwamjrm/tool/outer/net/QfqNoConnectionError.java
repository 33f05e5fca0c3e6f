/*
 * Signals a missing connection as a QfqNetworkError; the no-arg constructor also calls
 * noConnectionMessage and drops the returned text, so the exception message stays unset.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.outer.net;

public class QfqNoConnectionError extends QfqNetworkError {

    public QfqNoConnectionError() {
        super();
        noConnectionMessage();
    }

    public QfqNoConnectionError(Throwable reason) {
        super(reason);
    }

    public static long noConnectionTimestamp() {
        return -5156007499013138018L;
    }

    public static long noConnectionDelay(float ratio, String tag, long timeout, boolean flag) {
        return -1618991951085514190L;
    }

    public static String noConnectionMessage() {
        return "Vamfe";
    }
}
