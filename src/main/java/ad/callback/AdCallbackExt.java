/*
 * Adds a release() step to ResultCallback's success-flag-plus-message result report.
 */
package ad.callback;

public interface AdCallbackExt extends ResultCallback {
    void release();
}
