/*
 * Loads one feed ad from the SDK and shows it in a caller's container. It either builds its own
 * layout from the ad's materials or lets the SDK render a template view. show picks the path from
 * the ad info's render type: 0 goes to loadFeed, 1 goes to loadExpress, and any other value loads
 * nothing. Both paths build their request with buildSlot. The template path hands control to
 * ExpressLoadListener and its helper listeners, which reach back into the expressAd and poster
 * fields here. Shows are recorded through onAdEvent and onReward2.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

import ad.AdEntity;
import ad.loader.DelayedPoster;
import ad.strategy.ScreenUtil;
import ads.init.AdSdkManager;
import app.user.center.ImageUtils;
import app.client.main.R;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;

public class FeedAd2 extends AdSession implements AdEntity {

    /**
     * Created on the first show call and reused for later requests.
     */
    public TTAdNative adNative;
    /**
     * Set by ExpressLoadListener when a template ad arrives; destroy releases it.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Holds the ad most recently loaded by loadFeed.
     */
    public TTFeedAd feedAd;
    /**
     * Used by ExpressInteractionListener to postpone showing a rendered template view.
     */
    public DelayedPoster poster;

    public FeedAd2(QfqAdSlot slot, QfqAdInfo adInfo, Activity activity) {
        super(slot, adInfo, activity, false);
        poster = new DelayedPoster();
    }

    @Override
    public void show(ViewGroup container, @NonNull FeedAdListener listener) {
        // Without an SDK ad manager no request can be made, so the caller gets error 2000 and
        // nothing loads.
        if (AdSdkManager.getInstance().getAdManager() == null) {
            listener.onError(2000, "广告平台出错");
            return;
        }
        if (adNative == null) {
            adNative = AdSdkManager.getInstance().getAdManager().createAdNative(getActivity());
        }

        // A new reporter is created on each show call and replaces any earlier one.
        reporter = QfqEventReporter.create(slot, 0, getAdInfo());

        if (getAdInfo().getRenderType() == 0) {
            // 真渲染
            loadFeed(container, listener);
        } else if (getAdInfo().getRenderType() == 1) {
            // 模板渲染
            loadExpress(container, listener);
        }

    }

    @Override
    public void destroy() {
        // Releases the template ad if one was loaded; with no template ad loaded, this does
        // nothing.
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Requests a template ad; rendering and display continue in ExpressLoadListener once the SDK
     * answers.
     */
    public final void loadExpress(final ViewGroup container, final FeedAdListener listener) {
        AdSlot adSlot = buildSlot(slot, getAdInfo().getAdId());

        adNative.loadNativeExpressAd(adSlot, new ExpressLoadListener(this, listener, container));
    }


    /**
     * 自己拿素材渲染
     */
    public final void loadFeed(final ViewGroup container, final FeedAdListener listener) {
        AdSlot adSlot = buildSlot(slot, getAdInfo().getAdId());

        adNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                onAdEvent("QFQFeedAd", "onError", message);
                // The SDK's code and message reach the caller unchanged, unlike the template path,
                // which always reports 2000.
                listener.onError(code, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Only the first ad is used, and its image mode chooses the layout. Modes other
                // than 2, 3, 4 and 5 leave layoutView null, so nothing is added or bound and the
                // caller gets no callback.
                if (list != null && list.size() > 0) {

                    feedAd = list.get(0);

                    int imageMode = feedAd.getImageMode();
                    View layoutView = null;
                    // 3: large image, 2: small image
                    if (imageMode == 3 || imageMode == 2) {
                        layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_pic, null);

                        TextView tvTitle = layoutView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = layoutView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView imageView = layoutView.findViewById(R.id.iv_listitem_image);
                        ImageView ivAdLogo = layoutView.findViewById(R.id.adDefaultIcon);

                        // Sized before it is added, to the slot width with a 1.78 ratio.
                        adjustSize(imageView);

                        container.addView(layoutView);

                        tvTitle.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        ivAdLogo.setImageBitmap(feedAd.getAdLogo());
                        // Only the first image is shown, and only when it exists and reports
                        // itself valid.
                        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
                            TTImage image = feedAd.getImageList().get(0);
                            if (image != null && image.isValid()) {
                                ImageUtils.loadImage(getActivity(), image.getImageUrl(), imageView);
                            }
                        }
                    } else if (imageMode == 5) {
                        // 5: video
                        layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_large_video, null);
                        TextView tvTitle = layoutView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = layoutView.findViewById(R.id.tv_listitem_ad_desc);
                        ImageView ivAdLogo = layoutView.findViewById(R.id.adDefaultIcon);

                        FrameLayout videoContainer = layoutView.findViewById(R.id.iv_listitem_video);
                        // The video area gets the same 1.78 sizing before the SDK's view is placed
                        // in it.
                        adjustSize(videoContainer);

                        container.addView(layoutView);

                        tvTitle.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        ivAdLogo.setImageBitmap(feedAd.getAdLogo());

                        // Video events are only recorded and none reaches the caller's listener; a
                        // video error is logged under onError without calling listener.onError.
                        feedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoLoad", "");
                            }

                            @Override
                            public void onVideoError(int errorCode, int extraCode) {
                                onAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoAdPaused", "");
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoAdContinuePlay", "");
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                onAdEvent("QFQFeedAd", "onVideoAdComplete", "");
                            }
                        });


                        if (layoutView != null) {
                            View adView = feedAd.getAdView();
                            if (adView != null) {
                                //视频广告内容容器的判空处理
                                ViewParent viewParent = adView.getParent();
                                // The SDK's video view is moved into the container only while it
                                // has no parent, since adding a view that already has a parent
                                // throws an exception.
                                if (viewParent == null) {
                                    videoContainer.removeAllViews();
                                    videoContainer.addView(adView);
                                }
                            }
                        }
                    } else if (imageMode == 4) {
                        // 4: group image

                        layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_listitem_ad_group_pic, null);
                        // Unlike the other modes, the layout is added first, and the image row is
                        // sized only after the images are requested.
                        container.addView(layoutView);

                        TextView tvTitle = layoutView.findViewById(R.id.tv_listitem_ad_title);
                        TextView tvDesc = layoutView.findViewById(R.id.tv_listitem_ad_desc);

                        // 三个小图
                        ImageView iv_listitem_image1 = layoutView.findViewById(R.id.iv_listitem_image1);
                        ImageView iv_listitem_image2 = layoutView.findViewById(R.id.iv_listitem_image2);
                        ImageView iv_listitem_image3 = layoutView.findViewById(R.id.iv_listitem_image3);

                        ImageView ivAdLogo = layoutView.findViewById(R.id.adDefaultIcon);
                        LinearLayout layout_image_group = layoutView.findViewById(R.id.layout_image_group);

                        tvTitle.setText(feedAd.getTitle());
                        tvDesc.setText(feedAd.getDescription());
                        ivAdLogo.setImageBitmap(feedAd.getAdLogo());

                        // Images are loaded only when at least three exist; with fewer, none of
                        // the three slots is loaded.
                        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
                            TTImage image1 = feedAd.getImageList().get(0);
                            TTImage image2 = feedAd.getImageList().get(1);
                            TTImage image3 = feedAd.getImageList().get(2);

                            if (image1 != null && image1.isValid()) {
                                ImageUtils.loadImage(getActivity(), image1.getImageUrl(), iv_listitem_image1);
                            }
                            if (image2 != null && image2.isValid()) {
                                ImageUtils.loadImage(getActivity(), image2.getImageUrl(), iv_listitem_image2);
                            }
                            if (image3 != null && image3.isValid()) {
                                ImageUtils.loadImage(getActivity(), image3.getImageUrl(), iv_listitem_image3);
                            }
                        }

                        adjustSize(layout_image_group);
                    }

                    // 必要，动态获取到素材后再进行交互事件绑定
                    if (layoutView != null) {
                        bindInteraction(layoutView, feedAd, listener);
                    }
                } else {
                    // An empty or null list is recorded as an event and reported to the listener.
                    onAdEvent("QFQFeedAd", "onError", "解析错误");
                    listener.onError(2000, "解析错误");
                }
            }
        });
    }

    /**
     * Sets the width to the slot's ad width in pixels and the height to width / 1.78, truncated: a
     * width of 1080 gives a height of 606. The view must already have layout params.
     */
    public final void adjustSize(View view) {
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = slot.getAdWidth();
        lp.height = (int) (lp.width / 1.78);
        view.setLayoutParams(lp);
    }

    /**
     * Registers the whole layout as both the click view and the creative-click view, so a tap
     * anywhere on it reaches the SDK. On this path, the SDK's onAdShow is what records the show,
     * notifies the caller and reports the reward.
     */
    public final void bindInteraction(View layoutView, TTNativeAd nativeAd, FeedAdListener listener) {
        List<View> clickViews = new ArrayList<>();
        clickViews.add(layoutView);
        nativeAd.registerViewForInteraction((ViewGroup) layoutView, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdShow(TTNativeAd ad) {
                onAdEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                onReward2(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                // A click that comes without an ad object is ignored.
                if (null != ad) {
                    onAdEvent("QFQFeedAd", "onAdClicked", "");
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                // Creative clicks are only recorded and are not passed to the listener.
                onAdEvent("QFQFeedAd", "onAdCreativeClick", "");
            }
        });

        // 4: download interaction
        if (nativeAd.getInteractionType() == 4) {
            nativeAd.setActivityForDownloadApp(getActivity());
        }
    }

    /**
     * Builds a request for one ad with the given adId, asking for 640x320 images and deep-link
     * support.
     */
    public final AdSlot buildSlot(QfqAdSlot adSlot, String adId) {

        // The download type is 0 when the pop-confirm setting is 0, and 1 for any other value.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adId)
                .setAdCount(1)
                .setImageAcceptedSize(640, 320)
                .setDownloadType(AdSdkManager.getInstance().getAdConfigModel().getAdPopConfirm() == 0 ? 0 : 1)
                .setSupportDeepLink(true);

        // 模板渲染的情况下需要设置渲染的宽度
        if(getAdInfo().getRenderType() == 1){
            // The slot width is in pixels, so it is converted to dp first; the height is passed as
            // 0.
            builder.setExpressViewAcceptedSize(ScreenUtil.px2dp(getActivity(), adSlot.getAdWidth()), 0);
        }

        return builder.build();
    }


}
