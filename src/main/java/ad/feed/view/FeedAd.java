/*
 * Fetches the own-ads list for the session's ad unit and shows the first ad's image in the given
 * container. requestSelfAds takes any AdSession. It sends a GET to Ads/List on the session's API
 * base URL with the official platform id and the unit's ad id, then calls the listener once. show
 * makes a new reporter before the request. On success it swaps in a click-reporting image, reports
 * the show and calls onReward2; on failure it logs the error and passes the code on.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ad.AdEntity;
import ad.strategy.AdSelector;
import api.ApiClient;
import app.pririrex.util.GsonUtils;
import app.user.center.ImageUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;
import ran6.fysmej6.igmtjvwamjrm.tool.model.res.QfqRespSelfAd;

/**
 * 自主广告（信息流）: the first own ad of the unit as an image in the container.
 */
public class FeedAd extends AdSession implements AdEntity {

    public FeedAd(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
    }

    /**
     * Asks the own-ads server for the session's unit; the listener gets a response with at least
     * one ad, or 1000 (network) / 1100 (no ad).
     */
    public static void requestSelfAds(AdSession session, SelfAdsListener listener) {
        // A JSONException from put is only printed; the request still goes out with whichever
        // fields were set.
        JSONObject params = new JSONObject();
        try {
            params.put("appId", AdSelector.getPlatformId("official"));
            params.put("codeId", session.getAdInfo().getAdId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().sendGet(session.getApiBaseUrl(), "Ads/List", params, response -> {
            // The response is turned back into a string and parsed with Gson. A parse result of
            // null, a missing model or list, or an empty list is answered with 1100 instead of
            // onAds.
            QfqRespSelfAd respSelfAd = GsonUtils.fromJson(response.toString(), QfqRespSelfAd.class);
            if (respSelfAd == null || respSelfAd.getModel() == null || respSelfAd.getModel().getAdsList() == null
                    || respSelfAd.getModel().getAdsList().isEmpty()) {
                listener.onError(1100, "自主广告为空");
            } else {
                listener.onAds(respSelfAd);
            }
        }, error -> listener.onError(1000, "自主广告请求失败"));
    }

    @Override
    public void show(ViewGroup container, @NonNull FeedAdListener listener) {
        // Kind 0 here matches the 0 passed to onReward2 when the ad shows.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());
        requestSelfAds(this, new SelfAdsListener() {
            @Override
            public void onAds(QfqRespSelfAd respSelfAd) {
                ImageView image = new ImageView(getActivity());
                image.setAdjustViewBounds(true);
                image.setOnClickListener(v -> {
                    onAdEvent("QFQFeedAd", "onAdClicked", "");
                    listener.onAdClicked();
                });
                // Earlier views are removed so the container holds only this image. MATCH_PARENT
                // width with WRAP_CONTENT height and adjustViewBounds lets the image keep its
                // aspect ratio.
                container.removeAllViews();
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The list is nonempty here, because requestSelfAds filters out empty replies. The
                // show is reported right after loadImage is called.
                ImageUtils.loadImage(getActivity(), respSelfAd.getModel().getAdsList().get(0).getContent(), image);
                onAdEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                onReward2(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onError(int code, String msg) {
                onAdEvent("QFQFeedAd", "onError", msg);
                listener.onError(code, msg);
            }
        });
    }

    /**
     * The own ad holds nothing to release.
     */
    @Override
    public void destroy() {
    }

    /**
     * For each request it receives either onAds with a nonempty list or onError, once.
     */
    public interface SelfAdsListener {
        void onAds(QfqRespSelfAd respSelfAd);

        void onError(int code, String msg);
    }
}
