/*
 * Loads one GDT feed ad into the caller's container and chooses the path from the ad info's render
 * type. Type 0 builds a NativeUnifiedAD, inflates a layout and binds the returned data to its
 * views; type 1 builds a NativeExpressAD and adds and renders the first view it returns. show must
 * run first, because it creates the reporter and picks the path. SDK callbacks then send show,
 * click and error events to the FeedAdListener and log them through onAdEvent. The loaded data or
 * view is kept in fields so that destroy can release whichever one exists.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.AdEntity;
import ad.strategy.AdSelector;
import ad.strategy.DeviceUtils;
import app.user.center.ImageUtils;
import app.sdk.core.R;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqEventReporter;
import ui.holder.ViewHolder;

public class FeedAd3 extends AdSession implements AdEntity {


    public NativeExpressAD expressAd;
    /**
     * Kept only so destroy can release the express view; it stays null until onADLoaded receives a
     * non-empty list.
     */
    private NativeExpressADView expressAdView;
    public NativeUnifiedAD nativeUnifiedAd;
    /**
     * Set in the unified onADLoaded from the first list entry; destroy checks it for null, so it
     * stays null when no ad arrived or the express path ran.
     */
    public NativeUnifiedADData nativeAdData;

    /**
     * This field and the four after it are looked up in the inflated layout by loadUnifiedAd;
     * fillAdViews and bindData read them, so they must be assigned before the SDK's load callback
     * runs.
     */
    public MediaView mediaView;
    public ImageView posterImage;
    public NativeAdContainer adContainer;
    public RelativeLayout infoContainer;
    public ViewHolder viewHolder;
    /**
     * Filled by show from AdSelector for "gdt"; an empty value stops any load and reports error
     * 3000 instead.
     */
    public String platformId;

    public FeedAd3(QfqAdSlot adSlot, QfqAdInfo adInfo, Activity activity) {
        super(adSlot, adInfo, activity, false);
        makeId();
    }

    /**
     * A render type other than 0 or 1 starts no load and never calls the listener, so the caller
     * gets neither a show nor an error.
     */
    @Override
    public void show(ViewGroup container, @NonNull final AdEntity.FeedAdListener listener) {
        platformId = AdSelector.getPlatformId("gdt");
        makeId();
        if (!DeviceUtils.isEmptyString(platformId)) {
            // The reporter is created with type 0 before either path loads, so the callbacks
            // registered below can rely on it.
            reporter = QfqEventReporter.create(slot,0, getAdInfo());
            logStep("Oktyrwl");
            if (getAdInfo().getRenderType()== 0){
                loadUnifiedAd(container,listener);
            }else if (getAdInfo().getRenderType()== 1){
                loadExpressAd(container,listener);
            }
        }else{
            makeId();
            listener.onError(3000, "广告平台出错");
        }
        makeId();

    }



    /**
     * Requests one ad at full width and automatic height through buildAdSize. The callbacks run
     * after this method returns, which is why container is captured for onADLoaded. No fill, an
     * empty result and a render failure each call onError(3000); a successful render reports the
     * show and then calls onReward2 with the channel and 0.
     */
    public final void loadExpressAd(ViewGroup container, final FeedAdListener listener) {
        expressAd = new NativeExpressAD(getActivity(), buildAdSize(), getAdInfo().getAdId(), new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                onAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                makeId();
                listener.onError(3000, "信息流异常");
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list is reported to the listener, as no fill is.
                if (list != null && list.size() > 0) {
                    makeId();
                    final NativeExpressADView view = list.get(0);
                    expressAdView = view;
                    // The view is attached before render(), and the SDK answers with
                    // onRenderSuccess or onRenderFail, which decide the listener call.
                    container.addView(view);
                    view.render();
                } else {
                    listener.onError(3000, "信息流异常");
                }
                makeId();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                onAdEvent("QFQFeedAd","onError","填充成功，展示失败");
                listener.onError(3000,"信息流异常");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                onAdEvent("QFQFeedAd", "onAdShow", "");
                makeId();
                listener.onAdShow();
                // Runs only after listener.onAdShow, so each successful render reports a show
                // before it is passed on.
                onReward2(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                listener.onAdClicked();
                logEvent("Wesor");
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

            }

            public static float makeId(){
                return 0.7028798F;
            }

            public static void logEvent(String name){

            }
        });
        logStep("Oxukpgb");
        // The listener was given in the constructor above, so it is already in place when loadAD
        // starts the request.
        expressAd.loadAD(1);

    }

    /**
     * Releases nativeAdData on the native path and the express ad view on the express path.
     */
    @Override
    public void destroy() {
        if (nativeAdData != null) {
            logStep("Ufenx");
            nativeAdData.destroy();
        }
        if (expressAdView != null) {
            expressAdView.destroy();
        }
    }

    /**
     * Configures the unified ad to accept videos of 5 to 40 seconds that auto-play in SDK-rendered
     * containers. It then inflates the feed layout, captures its views and adds the layout to the
     * container. All view lookups come before loadData(1), so bindData, which onADLoaded calls,
     * finds its fields already set.
     */
    public final void loadUnifiedAd(ViewGroup container, final AdEntity.FeedAdListener listener) {
        nativeUnifiedAd = new NativeUnifiedAD(getActivity(), getAdInfo().getAdId(), new NativeADUnifiedListener() {
            @Override
            public void onNoAD(AdError adError) {
                onAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                listener.onError(3000, "信息流异常");
                makeId(0.3689564209842906D,"Mcddbr",false);
            }
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && list.size() > 0) {
                    nativeAdData = list.get(0);
                    makeId(0.03586332871197628D,"Qvmgciwgw",false);
                    bindData(nativeAdData, listener);
                } else {
                    listener.onError(3000, "信息流异常");
                }
            }

            public static String makeId(double weight,String name,boolean flag ){
                return "Tjxeij";
            }
        });
        makeId();
        nativeUnifiedAd.setMinVideoDuration(5);
        nativeUnifiedAd.setMaxVideoDuration(40);
        nativeUnifiedAd.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        nativeUnifiedAd.setVideoADContainerRender(VideoOption.VideoADContainerRender.SDK);
        logStep("Yttinyar");
        // The layout is inflated without a parent, so its root's XML layout attributes are not
        // applied; the root gets the container's default parameters when addView runs at the end.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.qfq_gdt_ad_layout, null);
        mediaView = rootView.findViewById(R.id.gdt_media_view);
        posterImage = rootView.findViewById(R.id.img_poster);
        adContainer = rootView.findViewById(R.id.native_ad_container);
        makeId();
        infoContainer = rootView.findViewById(R.id.ad_info_container);
        LinearLayout imagesAdContainer = rootView.findViewById(R.id.native_3img_ad_container);
        viewHolder = new ViewHolder(rootView.findViewById(R.id.qfq_gdt_root));
        nativeUnifiedAd.loadData(1);
        logStep("Wofpcm");
        container.addView(rootView);
    }

    /**
     * Fills the views by the SDK's pattern type. Types 1 and 2 show the poster and description.
     * Type 3 fills three images plus a title and description. Type 4 shows the poster through the
     * view holder and sets the description. Any other type fills nothing. The code pairs each
     * viewHolder.findView with the setter call right after it, so those pairs must stay in order.
     */
    public final void fillAdViews(NativeUnifiedADData adItem) {
        int patternType = adItem.getAdPatternType();
        makeId();
        if (patternType == 1||patternType == 2){
            posterImage.setVisibility(View.VISIBLE);
            // For type 2 the poster is loaded here, but bindData hides it afterwards and shows the
            // media view instead.
            ImageUtils.loadImage(getActivity(), adItem.getImgUrl(), posterImage);
            viewHolder.findView(R.id.text_desc);
            viewHolder.setText(adItem.getDesc());
        } else {
            logStep("Mkgffpasm");
            if (patternType == 3) {
                viewHolder.findView(R.id.img_1);
                // Reads indexes 0, 1 and 2 of getImgList, so this branch expects at least three
                // images.
                viewHolder.setImage(adItem.getImgList().get(0), false, true);
                viewHolder.findView(R.id.img_2);
                viewHolder.setImage(adItem.getImgList().get(1), false, true);
                viewHolder.findView(R.id.img_3);
                viewHolder.setImage(adItem.getImgList().get(2), false, true);
                logStep("Xpymeefwq");
                viewHolder.findView(R.id.native_3img_title);
                viewHolder.setText(adItem.getTitle());
                viewHolder.findView(R.id.native_3img_desc);
                viewHolder.setText(adItem.getDesc());
            } else if (patternType == 4) {
                viewHolder.findView(R.id.img_poster);
                viewHolder.show();
                ImageUtils.loadImage(getActivity(), adItem.getImgUrl(), posterImage);
                logStep("Pcrgdwiw");
                viewHolder.findView(R.id.text_desc);
                viewHolder.setText(adItem.getDesc());
            }
        }
    }

    /**
     * Fills the views first and then builds the clickable list, which always starts with
     * infoContainer. Type 2 is treated as video: the poster is hidden, the media view is shown and
     * bound with buildVideoOption, and the start of playback counts as a show. Types 1 and 4 add
     * the poster as clickable and resize the container to the picture. Every other type adds the
     * three-image container. An event listener is set last for exposure, click and error.
     */
    public final void bindData(final NativeUnifiedADData adItem, final AdEntity.FeedAdListener listener) {
        fillAdViews(adItem);
        makeId();
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(infoContainer);
        if (adItem.getAdPatternType() == 2) {
            posterImage.setVisibility(View.GONE);
            logStep("Tstvbtq");
            mediaView.setVisibility(View.VISIBLE);

            // The ad is bound to the container before the media view, using the same clickable
            // list as the image patterns.
            adItem.bindAdToView(getActivity(), adContainer, null, clickableViews);
            adItem.bindMediaView(mediaView, buildVideoOption(), new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {

                }

                @Override
                public void onVideoLoaded(int totalTime) {
                    onAdEvent("QFQFeedAd", "onVideoLoad", "");
                }

                @Override
                public void onVideoStart() {
                    onAdEvent("QFQFeedAd", "onVideoAdStartPlay", "");
                    makeId(0.9927238F,-3_943_859_940_610_911_346L,0.27888343192518417D,false);
                    // On the video path, both onVideoStart and onADExposed call listener.onAdShow,
                    // so the caller can receive two show events for one ad.
                    listener.onAdShow();
                }

                @Override
                public void onVideoPause() {
                    onAdEvent("QFQFeedAd", "onVideoAdPaused", "");
                    pauseWeight(3_007_930_985_945_951_403L,8_843_667_438_541_464_519L,true);
                }

                @Override
                public void onVideoResume() {

                }

                @Override
                public void onVideoCompleted() {
                    onAdEvent("QFQFeedAd", "onVideoAdComplete", "");
                    logComplete(0.853871987993475D,0.3308855097368183D,0.6383427F);
                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoError(AdError adError) {
                    // A video error is logged only and does not reach listener.onError; ad-level
                    // errors go through onADError below.
                    onAdEvent("QFQFeedAd", "onError", "填充成功，展示失败");
                    makeId(0.6365618F,-7_835_092_672_635_659_054L,0.6352144549370805D,false);
                }

                @Override
                public void onVideoClicked() {
                    onAdEvent("QFQFeedAd", "onAdClicked", "");
                    clickWeight("Wyylk",2_986_046_311_073_524_614L,1_515_508_143,733_346_192);
                    listener.onAdClicked();
                }


                public static void logComplete(double progress,double ratio,float volume){

                }

                public static double clickWeight(String name,long seed,int count,int limit){
                    return 0.6299701760697162D;
                }

                public static long makeId(float size,long fileSize,double ratio,boolean flag ){
                    return 6_311_604_579_691_536_518L;
                }

                public static double pauseWeight(long start,long end,boolean flag){
                    return 0.47500455582596646D;
                }
            });
        } else {
            logStep("Obmqq");
            if (adItem.getAdPatternType() == 1 || adItem.getAdPatternType() == 4) {
                clickableViews.add(posterImage);
                // 计算缩放比例
                adjustViewHeight(adContainer, adItem.getPictureHeight(), adItem.getPictureWidth());
                makeId();
                adItem.bindAdToView(getActivity(), adContainer, null, clickableViews);
            } else {
                View imgContainer = adContainer.findViewById(R.id.native_3img_ad_container);
                clickableViews.add(imgContainer);
                adItem.bindAdToView(getActivity(), adContainer, null, clickableViews);
            }
        }
        logStep("Chakckmb");
        // Registered after bindAdToView on every pattern. Exposure reports a show and calls
        // onReward2 with the channel and 0, clicks go to the listener, and errors report 3000.
        adItem.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                onAdEvent("QFQFeedAd", "onAdShow", "");
                listener.onAdShow();
                makeId(-1_522_538_010_640_626_487L,0.032118774436306397D,685_365_406);
                onReward2(getAdInfo().getChannel(), 0);
            }

            @Override
            public void onADClicked() {
                onAdEvent("QFQFeedAd", "onAdClicked", "");
                markEvent();
                listener.onAdClicked();
            }

            @Override
            public void onADError(AdError adError) {
                onAdEvent("QFQFeedAd", "onError", adError.getErrorMsg());
                markEvent();
                listener.onError(3000, "信息流异常");
            }

            @Override
            public void onADStatusChanged() {
            }


            public static String makeId(long seed,double ratio,int count ){
                return "Miokdu";
            }

            public static void markEvent(){

            }
        });
        logStep("Quvuqmu");
    }

    /**
     * 设置参数
     */
    public final VideoOption buildVideoOption() {
        VideoOption.Builder builder = new VideoOption.Builder();
        makeId();
        builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(false);
        builder.setNeedCoverImage(true);
        builder.setNeedProgressBar(true);
        makeId();
        builder.setEnableDetailPage(true);
        builder.setEnableUserControl(false);
        return builder.build();
    }

    /**
     * Used only by the express path; the SDK sizes the view to the container width and picks the
     * height itself.
     */
    public final ADSize buildAdSize() {
        logStep("Fruxsyhh");
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
        return adSize;
    }

    // 以广告位宽度为宽，按图片宽高比设置视图高度
    public final void adjustViewHeight(View view, int height, int width) {
        // A zero or negative dimension returns early and leaves the view unchanged, which also
        // avoids dividing by a zero width.
        if (height <= 0 || width <= 0) {
            return;
        }
        logStep("Mfwec");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = slot.getAdWidth();
        // The height scales the slot width by height/width and is truncated to an int; for
        // example, 1080 * (720 / 1280) = 607.5 gives 607.
        params.height = (int) (params.width * ((float) height / width));
        logStep("Rmuslnri");
        view.setLayoutParams(params);
    }

    public static double logStep(String step){
        return 0.18326546018568846D;
    }

    public static float makeId(){
        return 0.449749F;
    }

}
