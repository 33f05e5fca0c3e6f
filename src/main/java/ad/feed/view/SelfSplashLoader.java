/*
 * Loads and shows a self-served splash ad. show() saves the callback, creates a reporter and picks
 * an originality style, falling back to 0. It then requests "Ads/List" with the platform and ad
 * ids. A response with a non-empty ad list gets that style and goes to showSelfSplash.
 * showSelfSplash adds a QfqSelfSplashAd to the parent, forwards its events to the SplashAdCallback
 * and reporter, and then starts loading it. A null body, a missing or empty list, or null parsed
 * parts report 1100, and a network failure reports 1000.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import ad.SplashAdApi;
import api.ApiClient;
import ad.feed.view.QfqSelfSplashAd.AdInteractionListener;
import app.net.NetCallbacks;
import ad.strategy.AdSelector;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;
import ran6.fysmej6.igmtjvwamjrm.tool.model.res.QfqRespSelfAd;
import ran6.fysmej6.igmtjvwamjrm.tool.outer.net.QfqVolleyError;

/**
 * 自主广告（开屏广告）
 */
public class SelfSplashLoader extends AdSession implements SplashAdApi {
    /**
     * Holds the callback from the latest show call.
     */
    public SplashAdCallback listener;

    public SelfSplashLoader(QfqAdSlot adSlot, QfqAdInfo adInfo, String channel, Activity activity) {
        super(adSlot, adInfo, channel, activity, false);
    }

    /**
     * Static form of showSelfSplash, used from the response callback to show on this loader.
     */
    public static void showSplash(SelfSplashLoader loader, ViewGroup parentView, QfqRespSelfAd respSelfAd, SplashAdCallback listener) {
        loader.showSelfSplash(parentView, respSelfAd, listener);
    }

    @Override
    public void show(ViewGroup parentView, @NonNull SplashAdCallback listener, boolean isSkip) {
        this.listener = listener;
        // A new reporter is made on each show. The event handlers in showSelfSplash call
        // reporter.clone(), so reporter must be set before those events fire.
        reporter = QfqEventReporter.create(slot, 1, getAdInfo());

        int originalityStyle = 0;
        // Any exception from the selector leaves the style at 0.
        try {
            originalityStyle = AdSelector.pickOriginalityStyle(slot.getAdCode(), "official");
        } catch (Exception e) {
            // keep the default style
        }

        String url = getApiBaseUrl();

        JSONObject params = new JSONObject();
        // A JSONException here is only logged, and the request is still sent with whichever ids
        // were added.
        try {
            params.put("appId", AdSelector.getPlatformId("official"));
            params.put("codeId", getAdInfo().getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Copied into an effectively final local so the anonymous callback can capture it.
        int finalOriginalityStyle = originalityStyle;
        ApiClient.getInstance().sendGet(url, "Ads/List", params,
                new NetCallbacks.ResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject content) {
                        // A null body reports 1100, like other bad content.
                        if (content == null) {
                            listener.onError(1100, "启动图异常", getTag());
                            return;
                        }
                        QfqRespSelfAd respSelfAd = new Gson().fromJson(content.toString(),
                                QfqRespSelfAd.class);
                        // The checks run left to right, so each later getter runs only if the
                        // earlier result is not null.
                        if (respSelfAd == null || respSelfAd.getModel() == null || respSelfAd.getModel().getAdsList() == null) {
                            listener.onError(1100, "启动图异常", getTag());
                            return;
                        }

                        // Only a non-empty list is shown. The chosen style is stored on the
                        // response before it is passed on.
                        if (respSelfAd.getModel().getAdsList().size() > 0) {
                            respSelfAd.setOriginalityStyle(finalOriginalityStyle);
                            showSplash(SelfSplashLoader.this, parentView, respSelfAd, listener);
                        } else {
                            listener.onError(1100, "启动图异常", getTag());
                        }
                    }
                },
                new NetCallbacks.ErrorListener() {
                    @Override
                    public void onError(QfqVolleyError error) {
                        // Transport failures use code 1000, which keeps them apart from the 1100
                        // content errors.
                        listener.onError(1000, "信息流异常", getTag());
                    }
                }
        );
    }

    public final void showSelfSplash(ViewGroup parentView, QfqRespSelfAd respSelfAd, SplashAdCallback listener) {
        QfqSelfSplashAd selfAd = new QfqSelfSplashAd(getActivity(), respSelfAd);
        // The view is attached before its listener is set and before loadAdContent runs, so every
        // event raised while loading reaches the handlers below.
        parentView.addView(selfAd);

        selfAd.setAdInteractionListener(new AdInteractionListener() {
            @Override
            public void onAdClicked() {
                // A click is forwarded first and reported second, while onAdShow reports before
                // forwarding.
                listener.onAdClicked();
                reporter.clone().className("QFQSplashAd").methodName("onAdClicked").report();
            }

            @Override
            public void onAdShow() {
                reporter.clone().className("QFQSplashAd").methodName("onAdShow").report();
                listener.onAdShow();
                // After the ad is shown, onReward2 is called with the ad's channel and 1.
                SelfSplashLoader.this.onReward2(getAdInfo().getChannel(), 1);
            }

            @Override
            public void onAdTimeOver() {
                reporter.clone().className("QFQSplashAd").methodName("onAdTimeOver").report();
                // The view's time-over event reaches the caller as onTimeout.
                listener.onTimeout();
            }

            @Override
            public void onAdSkip() {
                // A skip is forwarded without an event report.
                listener.onSkip();
            }

            @Override
            public void onError(int code, String message) {
                reporter.clone().className("QFQSplashAd").
                        methodName("onError").paramValue("自主广告出错").report();
                // The view's own code and message are dropped, so the caller always receives 111.
                listener.onError(111, "自主广告加载错误", getTag());
            }
        });

        // Loading starts last, once the view is attached and wired.
        selfAd.loadAdContent();
    }
}
