/*
 * Splash ad whose display is handed entirely to an AdRequestHelper built from a template UI type
 * and the ad channel. The type comes from the remote splash config when present, otherwise from
 * the constructor's default.
 */
package ad.feed.view;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ads.init.AdSdkManager;
import ad.SplashAdApi;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

public class TemplateSplashAd extends AdSession implements SplashAdApi {
    public AdRequestHelper delegate;

    public TemplateSplashAd(QfqAdSlot adSlot, QfqAdInfo adInfo, String adChannel, Activity activity, int defTemplateUiType) {
        super(adSlot, adInfo, adChannel, activity, false);
        int templateUiType = defTemplateUiType;
        // Both the template and its splash config must be non-null to override the default; if
        // either is missing, defTemplateUiType is kept.
        if (AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null && AdSdkManager.getInstance().getAdConfigModel().getTemplate().getSplashConfig() != null) {
            templateUiType = AdSdkManager.getInstance().getAdConfigModel().getTemplate().getSplashConfig().getSplashType();
        }
        delegate = new AdRequestHelper(templateUiType, adChannel);
    }

    /**
     * 展示广告
     *
     * @param container 容器
     * @param callback  广告回调
     */
    @Override
    public void show(ViewGroup container, @NonNull SplashAdCallback callback, boolean customSkipButton) {
        // The container and customSkipButton are ignored; only the callback and activity reach the
        // helper.
        delegate.showAfterDelay(callback, getActivity());
    }
}
