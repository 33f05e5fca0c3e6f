/*
 * Receives a result carrying a video file path as a string.
 */
package ad.callback;

public interface ResultListener {
    void onResult(String videoPath);
}
