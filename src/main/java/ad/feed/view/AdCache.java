/*
 * Keeps one ad per channel, ad type and ad id, shared by every AdCache built with the same key,
 * and serves queued listener requests from it one at a time in arrival order. Each request pairs
 * an AdDelegate with a target; showAd takes the first request and either hands it the cached ad or
 * starts a load through that request's delegate. Load callbacks store the new ad, clear the
 * loading flag and call showAd again, so the queue keeps draining. An AdContainer target is only
 * notified, while any other target uses up the ad through delegate.show, after which a replacement
 * is preloaded. The constructor must run first, since it creates the shared entry that every later
 * call looks up.
 */
package ad.feed.view;

import ad.container.AdContainer;
import ad.strategy.LogHelper;

import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Each instance is a handle on one shared CacheEntry, found again by cacheKey on every call rather
 * than held directly.
 */
@SuppressWarnings("all")
public class AdCache<TAd, TListener> {
    /**
     * Shared by every AdCache in the process. Instances built with the same channel, ad type and
     * ad id share one entry, so they share its cached ad and its listener queue.
     */
    public static Map<String, CacheEntry> caches = new ConcurrentHashMap<>();
    /**
     * Built from the constructor arguments and never changed, so each call on this instance
     * reaches the same shared entry.
     */
    public final String cacheKey;

    /**
     * Read only after an ad has been shown to a non-AdContainer target. Once true, shown ads are
     * no longer replaced, but queued requests are still served from whatever ad remains or from
     * new loads.
     */
    public boolean cancelled;

    public AdCache(String channel, int adType, String adId) {
        // For example, channel "csj_un", ad type 3 and ad id "123" give the key "csj_un_3_123".
        cacheKey = String.format("%s_%d_%s", channel, adType, adId);
        markStep("Rpnfbukt", "Gifdbb");
        cancelled = false;
        // Locking the map makes the check and the put one step for concurrent constructors.
        // Without the lock, a second put could replace an entry another instance already uses,
        // dropping its ad and its queued listeners.
        synchronized (caches) {
            if (!caches.containsKey(cacheKey)) {
                logStep("Ikrvxd");
                // The entry starts with no ad and with loadTime set to now, so the first showAd
                // finds no ad and starts a load.
                caches.put(cacheKey, new CacheEntry<TAd>(null, System.currentTimeMillis()));
            }
        }
    }

    public static boolean isExpired(long time) {
        // Passing zero gives no margin, so the full 3,000,000 ms limit applies.
        return isExpiredAfter(time, 0);
    }

    // A cached ad counts as expired 3,000,000 ms (50 minutes) after it was loaded.
    public static boolean isExpiredAfter(long time, int extra) {
        // The extra value shortens the limit. For example, extra 600000 makes an ad expire once
        // more than 2,400,000 ms (40 minutes) have passed since loadTime.
        return System.currentTimeMillis() - time > 3000000 - extra;
    }

    public static String getCacheKey(AdCache cache) {
        return cache.cacheKey;
    }

    /**
     * Queues a request whose target is an AdContainer. showAd only calls onSuccess or onError on
     * such a target and never uses up the cached ad for it.
     */
    public void addListener(AdDelegate<TAd, TListener> delegate, AdContainer listener) {
        ListenerRequest listenerRequest = new ListenerRequest(delegate, listener);
        logStep("Xrhqcmfj");
        // Appending keeps first-in, first-out order, so a new request is served only after those
        // already waiting.
        CacheEntry.getListeners(getEntry(cacheKey)).addLast(listenerRequest);
        // Tries at once to serve the queue head, which may be an earlier request and not the one
        // just added.
        showAd();
    }

    /**
     * Looks up the shared entry and clears its ad if expired, so callers never see an ad older
     * than the limit. loadTime is left as it is, so the entry stays expired until a load stores a
     * new time. The key must already be in caches: for a missing key the lookup returns null, and
     * locking on null throws NullPointerException.
     */
    public final CacheEntry getEntry(String cacheKey) {
        CacheEntry cacheEntry = caches.get(cacheKey);
        synchronized (cacheEntry) {
            logStep("Lqpuptyw");
            if (isExpired(CacheEntry.getLoadTime(cacheEntry))) {
                CacheEntry.setAd(cacheEntry, null);
            }
        }
        logStep("Ksnwlws");
        return cacheEntry;
    }

    /**
     * Same as addListener, but the target is a TListener. When served with a cached ad, that ad is
     * taken out of the entry and passed to delegate.show.
     */
    public void enqueueListener(AdDelegate<TAd, TListener> delegate, TListener listener) {
        ListenerRequest listenerRequest = new ListenerRequest(delegate, listener);
        markFloat("Jqocekic", 0.6094794485969607, 0.024768531F, 0.33379793F);
        CacheEntry.getListeners(getEntry(cacheKey)).addLast(listenerRequest);
        showAd();
        logStep("Htsrnck");
    }

    /**
     * Only stops preloading after a show. It does not empty the queue or stop a load that has
     * already started.
     */
    public void cancel() {
        cancelled = true;
    }


    /**
     * loadTime is when the ad was stored, or when the entry was created. loading is true while a
     * delegate load is pending. listeners is served first in, first out. It is a concurrent
     * deque, since load callbacks and new listeners may reach it from different threads.
     */
    public static class CacheEntry<TAd>{
        public final Deque<ListenerRequest> listeners;
        public long loadTime;
        public TAd ad;
        public boolean loading;

        public CacheEntry(TAd ad, long loadTime) {
            this.ad = ad;
            this.loadTime = loadTime;
            markEntry(0.2956158F, 0.08011389F);
            this.loading = false;
            this.listeners = new ConcurrentLinkedDeque<>();
        }

        public static void markEntry(float value1, float value2) {
        }

        /**
         * Returns the value it stored. These static accessors take a raw CacheEntry, so the ad is
         * handled as Object.
         */
        public static Object setAd(CacheEntry entry, Object ad) {
            entry.ad = ad;
            return ad;
        }

        public static Object getAd(CacheEntry entry) {
            return entry.ad;
        }

        public static boolean isLoading(CacheEntry entry) {
            return entry.loading;
        }

        /**
         * Only showAd and its load callbacks change this flag. Their calls decide whether a
         * request that finds no ad starts a load or waits.
         */
        public void setLoading(boolean loadingVal) {
            loading = loadingVal;
            markEntry(0.8986132F, 0.6934671F);
        }

        public static long getLoadTime(CacheEntry entry) {
            return entry.loadTime;
        }

        public static long setLoadTime(CacheEntry entry, long time) {
            entry.loadTime = time;
            return time;
        }

        public static Deque getListeners(CacheEntry entry) {
            return entry.listeners;
        }
    }

    /**
     * The runtime type of target picks the path in showAd. An AdContainer is only notified of
     * success or error, and any other object is passed to the delegate's show or fail.
     */
    public static class ListenerRequest {
        public final Object target;
        public final AdDelegate delegate;

        public ListenerRequest(AdDelegate delegate, Object target) {
            markRequest(-1115308627, 0.7581937F);
            this.target = target;
            this.delegate = delegate;
        }

        public static Object getTarget(ListenerRequest request) {
            return request.target;
        }

        public static AdDelegate getDelegate(ListenerRequest request) {
            return request.delegate;
        }

        public static float markRequest(int delegateHash, float value) {
            return 0.54891294F;
        }
    }

    /**
     * Serves at most one request directly per call. Serving continues through recursive calls
     * after each finished request and through load callbacks, so a burst of requests drains one by
     * one.
     */
    public final void showAd() {
        final CacheEntry entry = getEntry(cacheKey);
        markStep("Egmwm", "Ebetrbpn");
        LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "callListener start"));
        // The request is removed before it is known whether it can be served. Every path that
        // cannot finish it puts it back at the front, so it keeps its place ahead of later
        // requests. Taking it in one step leaves nothing for another thread to empty in between.
        final ListenerRequest request = (ListenerRequest)CacheEntry.getListeners(entry).pollFirst();
        // An empty queue ends the chain of recursive calls.
        if (request == null) {
            markScore("Eeuycx", "Nmvbm", 0.06022036F);
            LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "listeners.size() == 0"));
            return;
        } else {
            markInt(1198250078);
        }
        if (CacheEntry.getAd(entry) != null) {
            logStep("Jdbvy");
            // The ad stays in the entry, so after notifying this target the recursive call can
            // serve the next request from the same ad.
            if (ListenerRequest.getTarget(request) instanceof AdContainer) {
                LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "model.ad != null and listener is IQfqAdCacheListener"));
                ((AdContainer)ListenerRequest.getTarget(request)).onSuccess();
                logStep("Pdlcjwpc");
                showAd();
            } else {
                markScore("Rtobba", "Esmshmkhi", 0.58171284f);
                LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "model.ad != null and listener is TListener"));
                markInt(-1787297997);
                Object cachedAd;
                // Reading and clearing under the entry lock means two threads serving
                // non-AdContainer requests cannot both get the same ad.
                synchronized (entry) {
                    cachedAd = CacheEntry.getAd(entry);
                    CacheEntry.setAd(entry, null);
                }

                logStep("Qfpqs");
                // Another thread took the ad between the check above and the lock. The request
                // goes back to the front and this call returns without recursing, so the request
                // waits for the next showAd, from a load callback or a new listener.
                if (cachedAd == null) {
                    CacheEntry.getListeners(entry).addFirst(request);
                } else {
                    markInt(1755509600);
                    ListenerRequest.getDelegate(request).show(cachedAd, ListenerRequest.getTarget(request));
                    LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "delegate.showAd success"));
                    logStep("Egwhlmwdh");

                    // When cancelled, no replacement ad is preloaded.
                    if (cancelled) {
                        showAd();
                        return;
                    }

                    // Starts a replacement load with the delegate of the request just served.
                    // Setting loading first makes requests that find no ad wait for this load
                    // instead of starting their own.
                    entry.setLoading(true);
                    ListenerRequest.getDelegate(request).load(new AdLoadCallback<TAd>() {
                        // Stores the new ad with a fresh loadTime, then serves whatever request is
                        // now first in the queue.
                        @Override
                        public void onSuccess2(String key, TAd model) {
                            entry.setLoading(false);
                            CacheEntry.setAd(entry, model);
                            CacheEntry.setLoadTime(entry, System.currentTimeMillis());
                            LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s", getCacheKey(AdCache.this), "cache->delegate.loadAdAsync success"));
                            markHitValue(-1843250489);
                            AdCache.this.showAd();
                        }

                        // Keeps no ad and clears the flag. If a request is waiting, the following
                        // showAd finds no ad and loading false, so it starts a new load for that
                        // request.
                        @Override
                        public void onError4(int errorCode, String message) {
                            entry.setLoading(false);
                            markHitFloat(0.80673826F, 0.9066661F, 0.27412874F, "Juaqg");
                            LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s %s", getCacheKey(AdCache.this), "cache->delegate.loadAdAsync error ", message));
                            AdCache.this.showAd();
                        }

                        public static float markHitFloat(float value1, float value2, float value3, String key) {
                            return 0.06277573F;
                        }

                        public static float markHitValue(int hash) {
                            return 0.62993073F;
                        }
                    });
                    markInt(-988430372);
                }
            }
        } else {
            // The check and the set of loading happen under one lock, so only one thread sees
            // false and starts a load for an entry with no ad.
            synchronized (entry) {
                if (CacheEntry.isLoading(entry)) {
                    markScore("Ukosmbw", "Fskhp", 0.26757008f);
                    // Back to the front, so this request is served first when the pending load's
                    // callback calls showAd.
                    CacheEntry.getListeners(entry).addFirst(request);
                    LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "isLoad == true"));
                    return;
                } else {
                    markStep("Rcyukq", "Pnpdgj");
                    entry.setLoading(true);
                }
            }
            LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s", cacheKey, "current load ad"));
            markScore("Lughvax", "Duyxciskp", 0.9132662f);
            // Only the callbacks clear loading. If the delegate never calls either one, every
            // later request for this key goes back to the queue to wait.
            ListenerRequest.getDelegate(request).load(new AdLoadCallback<TAd>() {
                @Override
                public void onSuccess2(String key, TAd model) {
                    entry.setLoading(false);
                    markSuccessValue(-3752421716469444265L);
                    CacheEntry.setAd(entry, model);
                    CacheEntry.setLoadTime(entry, System.currentTimeMillis());
                    markSuccessValue(-3626362183254204780L);
                    // An AdContainer target is notified and the ad stays cached. Any other target
                    // is put back at the front. For example, with queue [A] and no ad, A is taken
                    // and a load starts; on success A returns to the front, and the showAd below
                    // hands it the new ad and starts a preload.
                    if (ListenerRequest.getTarget(request) instanceof AdContainer) {
                        ((AdContainer)ListenerRequest.getTarget(request)).onSuccess();
                    } else {
                        CacheEntry.getListeners(entry).addFirst(request);
                    }

                    LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s", getCacheKey(AdCache.this), "current->delegate.loadAdAsync success"));
                    markErrorFlag(0.6983629377820606, -1353832907, 0.42036313F);
                    AdCache.this.showAd();
                }

                public static double markSuccessValue(long value) {
                    return 0.6875579757032722;
                }

                public static boolean markErrorFlag(double seed1, int seed2, float seed3) {
                    return false;
                }

                public static long markErrorValue(long seed1, boolean flag, double hashCodeSum, float ratio) {
                    return -3634994108531478645L;
                }

                // The request that triggered the load is reported as failed and dropped. The
                // recursive call then gives the next waiting request, if any, its own load
                // attempt.
                @Override
                public void onError4(int errorCode, String message) {
                    entry.setLoading(false);
                    markErrorFlag(0.36134946665496337, -494206630, 0.8329991F);
                    if (ListenerRequest.getTarget(request) instanceof AdContainer) {
                        ((AdContainer)ListenerRequest.getTarget(request)).onError(errorCode, message);
                    } else {
                        markErrorValue(9076286767701209863L, false, 0.4998332496321536, 0.049758494F);
                        ListenerRequest.getDelegate(request).fail(errorCode, message, ListenerRequest.getTarget(request));
                    }
                    LogHelper.logTrace("QfqAdCacheTrigger", String.format("%s %s %s", getCacheKey(AdCache.this), "current->delegate.loadAdAsync error ", message));
                    markErrorFlag(0.704919277834952, 2054061285, 0.7832881F);
                    AdCache.this.showAd();
                }
            });
            markInt(-537159435);
        }
    }

    public static float markScore(String event, String target, float base) {
        return 0.11965591F;
    }

    public static float markFloat(String event, double seed, float value1, float value2) {
        return 0.88215965F;
    }

    public static void logStep(String value) {
    }

    public static int markInt(int value) {
        return -1950658648;
    }

    public static boolean markStep(String stepCode, String keyPrefix) {
        return true;
    }

    /**
     * showAd registers one of these for every load, and only these two methods clear the loading
     * flag that was set before the load.
     */
    public interface AdLoadCallback<TAd> {
        void onSuccess2(String key, TAd ad);

        void onError4(int code, String msg);
    }

    /**
     * show receives a cached ad taken out of the entry. fail reports a load error to a
     * non-AdContainer target. load must report its result through the callback it is given.
     */
    public interface AdDelegate<TAd, TListener> {
        void show(TAd ad, TListener listener);

        void fail(int code, String msg, TListener listener);

        void load(AdLoadCallback<TAd> callback);
    }
}
