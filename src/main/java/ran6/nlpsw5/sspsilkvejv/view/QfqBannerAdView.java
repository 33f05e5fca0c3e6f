/*
 * A self-refreshing banner ad container. It loads only when its context is a FragmentActivity, and
 * reloads every `interval` milliseconds through one main-thread handler. `loadAd` builds the ad
 * lazily and registers a lifecycle observer once. From then on, resume triggers a load and pause
 * cancels the pending reload. Attach and detach add and remove that observer. Detach also cancels
 * pending work and releases the ad. Results reach `AdStateListener`: true when the ad shows, false
 * on creation failure, error or close.
 */
package ran6.nlpsw5.sspsilkvejv.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import app.tab.widget.R;

import ad.AdManager;
import ad.BannerAdApi;
import app.ad.bridge.AdHelper;
import ads.helper.DisplayUtil;

/**
 * QfqBannerAdView 轮播广告
 */
public class QfqBannerAdView extends RelativeLayout {
    public final Handler handler;
    public long interval;
    public BannerAdApi bannerAd;
    public final String adCode;
    public long lastLoadTime;
    public AdStateListener callback;
    public LifecycleEventObserver lifecycleObserver;

    public QfqBannerAdView(Context context) {
        this(context, null);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }


    public QfqBannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Bound to the main looper so scheduled reloads and ad loads run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.QfqBannerAdView);
        // Milliseconds between loads; defaults to 30 seconds when the attribute is absent.
        interval = a.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30_000);
        adCode = a.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        // Loading from the constructor runs before the view is attached; the observer it registers
        // is then added again in onAttachedToWindow.
        boolean autoLoadBanner = a.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        a.recycle();

        if (autoLoadBanner) {
            loadAd();
        }
    }

    /**
     * Resume restarts loading, still subject to the interval throttle in loadAd; pause drops the
     * scheduled reload so no load runs in the background.
     */
    private void onLifecycleChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            loadAd();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // The observer exists only after loadAd has created the ad, so this re-registers it after
        // a detach and reattach.
        if (lifecycleObserver != null && context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        Context context = getContext();
        if (lifecycleObserver != null && context instanceof FragmentActivity) {
            ((FragmentActivity) context).getLifecycle().removeObserver(lifecycleObserver);
        }
        if (bannerAd != null) {
            bannerAd.release();
        }
        super.onDetachedFromWindow();
    }

    public void setCallback(AdStateListener callback) {
        this.callback = callback;
    }

    /**
     * A zero `lastLoadTime` means no load has run yet, so the first call is never throttled.
     */
    public void loadAd() {
        long curTime = SystemClock.uptimeMillis();
        // A call made too soon is deferred to the end of the interval. Example: interval 30000,
        // last load at 100000, now 110000, so the reload is posted after 30000 - 110000 + 100000 =
        // 20000 ms.
        if (lastLoadTime != 0 && (curTime - lastLoadTime) < interval) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd,
                    interval - curTime + lastLoadTime);
            return;
        }
        Context context = getContext();
        // Any other context type loads nothing and schedules nothing, which ends the refresh
        // chain.
        if (context instanceof FragmentActivity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed activity also stops the chain, since no reload is posted.
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            if (bannerAd == null) {
                // Width is the full screen width; the height passed is 0.
                int width = DisplayUtil.getScreenWidth(fragmentActivity.getApplicationContext());
                QfqAdSlot adSlot = new QfqAdSlot.Builder()
                        .adCode(adCode)
                        .adViewAcceptedSize(width, 0)
                        .userId(AdHelper.getCurrentUserId())
                        .build();
                bannerAd =
                        AdManager.getInstance().createBannerAd(adSlot, fragmentActivity);
                if (lifecycleObserver == null) {
                    lifecycleObserver = this::onLifecycleChanged;
                    fragmentActivity.getLifecycle().addObserver(lifecycleObserver);
                }
            }
            // Creation failure is reported once and no retry is scheduled.
            if (bannerAd == null) {
                if (callback != null) {
                    callback.onResult(false);
                }
                return;
            }
            // Stamped before the load starts, so the throttle counts from the request, not from
            // when the ad shows.
            this.lastLoadTime = SystemClock.uptimeMillis();
            bannerAd.release();
            bannerAd.load(this, new BannerAdApi.BannerAdListener() {
                @Override
                public void onAdShow() {
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onError(int code, String message) {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }


                @Override
                public void onAdClose() {
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
            // Clearing first keeps at most one pending reload, whichever path scheduled it.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, interval);
        }
    }

    public interface AdStateListener {
        void onResult(boolean loadSuccess);
    }
}
