/*
 * Receives the load result of the splash request started by KsSplashAd.show. On success it takes
 * the ad's fragment, wired to a new SplashInteractionListener, and swaps it into the given
 * container. Load failures are logged with the SDK's code and message, then reported to the
 * callback as 8100.
 */
package ad.feed.view;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

import ad.SplashAdApi;

public class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final KsSplashAd splashAd;
    public final SplashAdApi.SplashAdCallback callback;
    public final ViewGroup container;

    public SplashLoadListener(KsSplashAd splashAd, SplashAdApi.SplashAdCallback callback, ViewGroup container) {
        this.splashAd = splashAd;
        this.callback = callback;
        this.container = container;
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        Fragment fragmentCache = splashScreenAd.getFragment(new SplashInteractionListener(this));
        if (splashAd.getActivity() instanceof AppCompatActivity) {
            FragmentTransaction fragmentTransaction = ((AppCompatActivity) splashAd.getActivity()).getSupportFragmentManager().beginTransaction();
            // container.getId() must be a view id inside this activity's layout; replace removes
            // any fragment already in that container.
            fragmentTransaction.replace(container.getId(), fragmentCache);
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
            // the activity's state is saved, at the risk of the change being lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            callback.onError(-10, "快手激励视频需要传入AppCompatActivity", splashAd.getTag());
        }
    }

    @Override
    public void onError(int code, String message) {
        // For example, code 5 with message x is logged as "5,x".
        splashAd.onAdEvent("QFQSplashAd", "onError", String.format("%d,%s", code, message));
        callback.onError(8100, "启动图异常", splashAd.getTag());
    }
}
