/*
 * Abstract feed-ad listener with empty click, show and error handlers, so subclasses override only
 * what they need.
 */
package ad.callback;

import ad.AdEntity;

public abstract class DefaultAdListener implements AdEntity.FeedAdListener {

  @Override
  public void onAdClicked() {
  }

  @Override
  public void onAdShow() {
  }

  @Override
  public void onError(int code, String text) {
    String message = "onError:[code=" + code + ", msg=" + text + "]";
  }
}
