/*
 * Keeps one shared KsAdSDK reward video ad per position id and plays it through a
 * FullScreenAdCallback. requestRewardVideo resolves the slot to a position id with AdSelector and
 * stores the slot's orientation. It then either shows a cached, still-enabled ad or calls
 * loadRewardAd. loadRewardAd requests one ad, stores it in both rewardAd and rewardAdCache, and
 * then calls showRewardVideo. showRewardVideo forwards the SDK's interaction events to the
 * callback and plays in portrait or landscape. refreshAd drops the current ad and reloads it with
 * a null context and callback, so the ad is cached but not shown.
 */
package ad.strategy;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ad.callback.FullScreenAdCallback;

public class KsRewardVideoManager {
    /**
     * Volatile so that a thread reading instance outside the synchronized block in getInstance
     * sees a fully built object.
     */
    public static volatile KsRewardVideoManager instance;
    public String posId;
    /**
     * Maps position id to loaded ad. The entry stays after the ad is dismissed, so
     * requestRewardVideo checks isAdEnable before reusing it.
     */
    public Map<String,KsRewardVideoAd> rewardAdCache ;
    public KsRewardVideoAd rewardAd;
    public int orientation;

    public KsRewardVideoManager() {
        noop(1391982597, -2115458172);
        this.posId = "";
        this.rewardAdCache = new ConcurrentHashMap<>();
    }

    public static KsRewardVideoManager getInstance(){
        if (null == instance) {
            noop(1260003970, -1358018490);
            synchronized (KsRewardVideoManager.class) {
                if (null == instance) {
                    instance = new KsRewardVideoManager();
                }
                fixedSeed();
            }
        }
        return instance;
    }

    public static float fixedScale(int i) {
        return 0.39074987f;
    }

    public static String fixedTag() {
        return "Xvlkgqfl";
    }

    /**
     * 加载视频资源,加载并显示之
     * @param context
     * @param posId
     * @param callback
     */
    public final void loadRewardAd(Context context, String posId, FullScreenAdCallback callback){
        // A load starts when no ad is held or none is cached for posId; otherwise this call does
        // nothing and the callback never fires.
        this.posId = posId;
        noop(-1842729703, 307904520);
        if (this.rewardAd ==null || !rewardAdCache.containsKey(posId)){
            // The position id must be a decimal long. A value such as "abc" throws
            // NumberFormatException, and nothing here catches it.
            KsScene scene = new KsScene.Builder(Long.parseLong(posId)).build();
            scene.setAdNum(1); // 请求条数
            // When the SDK returns no load manager, the caller gets error 8400 and nothing is
            // requested.
            if (KsAdSDK.getLoadManager() == null) {
                noop(-1837865444, -1782673169);
                if (callback != null) {
                    callback.onError(8400,"激励视频异常");
                }
                return;
            }
            Map<String,String> extraDataMap = new HashMap<>();
            extraDataMap.put("thirdUserId",AdSdkManager.getInstance().getDeviceId());
            fixedSeed();
            extraDataMap.put("extraData",Integer.toString(28));
            // The device id and the extra value 28 are sent with the request as reward-callback
            // extra data.
            scene.setRewardCallbackExtraData(extraDataMap);
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    if (callback != null){
                        listenerCode(false, 0.5728972465117178);
                        callback.onError(code,msg);
                    }
                }
                @Override
                public void onRequestResult(int adNumber) {
                }
                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                    // Only the first ad is used. A null or empty list leaves the callback without
                    // any event.
                    if (adList != null && adList.size() > 0){
                        rewardAd = adList.get(0);
                        listenerCode(true, 0.7633459069415411);
                        // Cached under the posId parameter captured by this listener, which is the
                        // same value just written to the field.
                        rewardAdCache.put(posId,rewardAd);
                        // On the refreshAd path, context and callback are null, so showRewardVideo
                        // returns at its first check and the ad is only preloaded.
                        showRewardVideo(context,callback);
                    }
                }

                public static int listenerCode(boolean z, double d) {
                    return 471749836;
                }
            });
        }
        fixedScale(-1935286838);
    }

    /**
     * 激励视频资源显示
     * @param context
     */
    public final void showRewardVideo(Context context, FullScreenAdCallback callback){
        // Both a context and a callback are needed to show an ad. Without either, nothing plays
        // and nothing is reported.
        if(callback == null || context == null){
            return ;
        }
        fixedSeed();
        // An ad that is missing or no longer enabled is not shown. Instead, the context is cast to
        // Activity and finished, as the else branch at the end does.
        if (rewardAd!=null && rewardAd.isAdEnable()){
            rewardAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onPageDismiss() {
                    // Only the current reference is cleared. The cache entry remains until
                    // requestRewardVideo finds it disabled or refreshAd removes it.
                    rewardAd = null;
                    traceStep("Ghssg", 0.9713405239076974);
                    if (callback != null){
                        callback.onPageDismiss();
                    }
                }

                public static int traceStep(String str, double d) {
                    return 284444866;
                }

                @Override
                public void onVideoPlayStart() {
                    if (callback != null){
                        traceStep("Yejfyopm", 0.6080620062838378);
                        callback.onVideoPlayStart();
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    if (callback != null){
                        listenerToken();
                        callback.onVideoPlayError(code,extra);
                    }
                }

                public static int listenerToken() {
                    return 105729399;
                }

                @Override
                public void onVideoPlayEnd() {
                    if (callback != null){
                        listenerToken();
                        callback.onVideoPlayEnd();
                    }
                }

                @Override
                public void onRewardVerify() {
                    if (callback != null){
                        listenerToken();
                        callback.onRewardVerify();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (callback != null){
                        callback.onAdClicked();
                    }
                    traceStep("Cdqpykbka", 0.9074129459768552);
                }


                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {

                }
            });
            fixedTag();
            // orientation is the value last set by requestRewardVideo. If it is neither vertical
            // nor horizontal, the listener is attached but the ad never plays.
            if (orientation == QfqAdSlot.VIDEO_ORIENTATION_VERTICAL) {
                // A null play config means the SDK's default (non-landscape) display. The context
                // must be an Activity, or the cast throws ClassCastException.
                rewardAd.showRewardVideoAd((Activity) context, null);
            } else if (orientation == QfqAdSlot.VIDEO_ORIENTATION_HORIZONTAL) {
                KsVideoPlayConfig.Builder builder = new KsVideoPlayConfig.Builder();
                fixedSeed();
                KsVideoPlayConfig playConfig = builder.showLandscape(true).build(); //横屏播放
                rewardAd.showRewardVideoAd((Activity) context, playConfig);
            }
        }else{
            fixedSeed();
            ((Activity) context).finish();
        }
    }

    public static long fixedSeed() {
        return -7339328006220469116L;
    }

    public static void noop(int a, int b) {
    }

    /**
     * 广告刷新处理
     * @param positionId
     */
    public void refreshAd(String positionId){
        // Looks up the "ks" ad info for positionId with type 4, the same lookup that
        // requestRewardVideo uses.
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPositionAndChannel(positionId, "ks", 4);
        fixedTag();
        if (rewardAd!=null){
            // Removes the entry for the last loaded posId field, not for positionId, when the two
            // differ.
            rewardAdCache.remove(posId);
            rewardAd =null;
        }
        if (adInfo != null && !DeviceUtils.isEmptyString(adInfo.getAdId())) {
            noop(1458626402, 960201709);
            loadRewardAd(null ,adInfo.getAdId(),null);   //Fetch the ad and process it; do not display immediately
        }
    }

    //激励视频领取资源信息
    public void requestRewardVideo(Context context,QfqAdSlot adSlot, FullScreenAdCallback callback){
        // A slot with no matching ad info returns silently, and the callback is never invoked.
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPositionAndChannel(adSlot.getAdCode(), "ks", 4);
        noop(1073682181, -262039039);
        if (adInfo == null){
            return;
        }
        String posId = adInfo.getAdId();
        // A null or empty ad id also ends the request without any callback.
        if (posId != null && !posId.equals("")) {
            orientation = adSlot.getOrientation();//设置当前的方向
            fixedSeed();
            // A cached ad that is no longer enabled is dropped and a new one is loaded.
            if (rewardAdCache.containsKey(posId)) {
                // A cached ad is reused only while isAdEnable is true. Otherwise it is evicted and
                // a fresh load both caches and shows it.
                rewardAd = rewardAdCache.get(posId);
                if (rewardAd!=null && rewardAd.isAdEnable()){
                    showRewardVideo(context,callback);
                } else {
                    rewardAdCache.remove(posId);
                    rewardAd = null;
                    loadRewardAd(context ,posId ,callback);
                }
            } else {
                noop(-595327492, 40634493);
                loadRewardAd(context ,posId ,callback);
            }
        }
    }
}
