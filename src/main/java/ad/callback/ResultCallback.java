/*
 * Reports the outcome of an operation as a success flag and a message.
 */
package ad.callback;

public interface ResultCallback {
    void onCallback(boolean result, String message);
}
