package ad;

import ad.container.AdContainer;

/**
 * An ad that can be preloaded into the ad cache; the container hears whether the load worked.
 */
public interface AdLifecycle {
    void setListener(AdContainer container);
}
