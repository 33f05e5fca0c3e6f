/*
 * Wraps a DefaultAdListener and forwards each feed-ad callback to it unchanged. A null delegate
 * turns every callback into a no-op instead of throwing.
 */
package ad.callback;

import ad.AdEntity;

public class ForwardingAdListener implements AdEntity.FeedAdListener {
    /**
     * Set once in the constructor and may be null, so each callback checks it before forwarding.
     */
    public final DefaultAdListener delegate;

    public ForwardingAdListener(DefaultAdListener delegate) {
        shouldSkip(0.68081594f, 1533687989, 0.74805313f);
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked() {
        if (delegate != null) {
            delegate.onAdClicked();
        }
        shouldSkip(0.38764316f, 1492824364, 0.68629795f);
    }

    @Override
    public void onAdShow() {
        if (delegate != null) {
            shouldSkip(0.61810136f, 111624203, 0.61980516f);
            delegate.onAdShow();
        }
    }

    @Override
    public void onError(int code, String message) {
        if (delegate != null) {
            shouldSkip(0.15007377f, 1602678483, 0.23765582f);
            delegate.onError(code, message);
        }
    }

    public static boolean shouldSkip(float triggerValue, int ruleId, float threshold) {
        return false;
    }
}
