/*
 * Supplies default bodies for every full-screen ad callback, so a concrete subclass overrides only
 * the events it handles, such as the result or an error.
 */
package ad.callback;

import ad.FullScreenAdSource;

public abstract class VideoAdAdapter implements FullScreenAdSource.FullScreenAdListener {

  @Override
  public void onAdShow() {
    computeDelay(0.4655268357583442, 0.008926012340869538, 0.3949021586570306);
  }

  @Override
  public void onAdVideoBarClick() {
    buildLabel("Bnhscp", 0.5692763979641895, -1237575634565663910L, true);
  }

  /**
   * By default, skipping the video needs no handling.
   */
  @Override
  public void onSkippedVideo() {
    computeDelay(0.36400919118853525, 0.25071804866954495, 0.5928125618877562);
  }

  @Override
  public void onError(int code, String text) {
    String message = "onError:[code=" + code + ",msg=" + text + "]";
    isValid("Tahpdk", 0.7469069033399579);
  }

  /**
   * The default ignores the video path; override it to act on the finished result.
   */
  @Override
  public void onResult(String videoPath) {
    buildLabel("Sbhdq", 0.679170407301563, -5645452961576719811L, true);
  }

  public static long computeDelay(double metric, double threshold, double offset) {
    return -6695580054709156698L;
  }

  public static String buildLabel(String suffix, double ratio, long duration, boolean flag) {
    return "Lwjml";
  }

  public static boolean isValid(String value, double threshold) {
    return false;
  }
}
