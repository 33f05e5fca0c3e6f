/*
 * Robolectric tests that drive the ad layer through its public entry points. setUp puts a parsed
 * ad configuration straight into AdSdkManager, marks the SDK as started and builds an activity
 * whose content is one FrameLayout. Each test records callbacks as strings in events, runs the
 * main looper, and then checks the order of those strings and the views added or removed. MMKV and
 * the SDK singletons hold state across tests, which the daily count and cache tests rely on.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.callback.DefaultAdListener;
import ad.feed.view.AdCache;
import ad.loader.AdGlobals;
import ad.loader.QfqAdLoaderUtil;
import ad.strategy.AdDailyCounter;
import ad.strategy.AdSelector;
import ads.helper.AdManager;
import ads.init.AdSdkInitializer;
import ads.init.AdSdkManager;
import app.pririrex.util.GsonUtils;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdConfig;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;

/**
 * The ad layer through the app's own classes, on the SDK stand-ins: each ad kind reaching its
 * listener's result, the selector, the daily video count and the preload cache.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLayerTest {
    /**
     * The configuration uses single quotes so it fits in a Java string, which GsonUtils must
     * accept for setUp to pass. Each position maps an ad code to channel unit ids and priority2020
     * weights. For example, weighted gives csj 3 and gdt 1, and backup gives ks the unit "0".
     */
    static final String CONFIG = "{'status':0,'model':{'adTurn':1,"
            + "'platform':[{'channel':'csj','id':'5000001','feed':'945000001'},"
            + "{'channel':'ks','id':'600000001','feed':'6000000002'},{'channel':'csj_un','id':'5000001'}],"
            + "'priority':[{'type':0,'newPriority':[8,2],'csj':1,'ks':1}],"
            + "'position':["
            + "{'code':'splash','csj':'887000001','priority2020':{'csj':1}},"
            + "{'code':'feed','csj':'945000001','priority2020':{'csj':1}},"
            + "{'code':'banner','gdt':'4000000003','priority2020':{'gdt':1}},"
            + "{'code':'interaction','csj':'945000003','csjRenderType':1,'priority2020':{'csj':1}},"
            + "{'code':'fullscreen','csj':'945000005','priority2020':{'csj':1}},"
            + "{'code':'reward','gdt':'4000000005','priority2020':{'gdt':1}},"
            + "{'code':'weighted','csj':'1','gdt':'2','priority2020':{'csj':3,'gdt':1}},"
            + "{'code':'backup','ks':'0','csj':'945000004','priority2020':{'ks':1}},"
            + "{'code':'daily','ks':'6000000005','priority2020':{'ks':1}},"
            + "{'code':'preload','csj_un':'946000004','csj_unEnable':1}]}}";

    /**
     * JUnit makes a new instance for each test, so every test starts with an empty events list.
     */
    final List<String> events = new ArrayList<>();
    QfqAdConfig.AdConfigModel model;
    Activity activity;
    FrameLayout container;

    /** The ad SDK's state set directly (no backend); event reports go to a closed port. */
    @Before
    public void setUp() {
        // The property must be set before any request is built, because QfqRequest.serverUrl reads
        // it when each request is constructed.
        System.setProperty("qfq.server", "http://127.0.0.1:9");
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        AdSdkManager sdk = AdSdkManager.getInstance();
        sdk.context = app;
        sdk.config = new AdEventListener.Builder().setAppId("YOUR_APP_ID").setAppName("走路").build();
        model = GsonUtils.fromJson(CONFIG, QfqAdConfig.class).getModel();
        sdk.adConfigModel = model;
        // Setting this flag lets the layer treat the SDK as started without the usual startup run.
        AdSdkManager.getSdkStartedFlag().set(true);
        TTAdSdk.init(app, null);
        AdSdkInitializer.initialize(app, "走路", AdSelector.getPlatformId("csj_un"), false);
        // setup() takes the activity through create, start and resume, so ads can be attached to a
        // visible screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Every slot in these tests uses the same accepted size and differs only by position code.
     */
    static QfqAdSlot slot(String code) {
        return new QfqAdSlot.Builder().adCode(code).adViewAcceptedSize(1080, 0).build();
    }

    void idle() {
        // This runs the tasks posted to the main looper without moving the clock forward, so
        // callbacks posted there arrive only after this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void showVideo(int adType, String code) {
        // The result callback gets a success flag and a detail string. A successful video for code
        // "reward" records "true reward".
        QfqAdLoaderUtil.loadVideoAd(activity, adType, code, (ok, detail) -> events.add(ok + " " + detail));
        idle();
    }

    @Test
    public void aSplashShowsInItsContainerAndTimesOut() {
        SplashAdApi splash = AdGlobals.getAdFactory().createSplashLoader(slot("splash"), activity);
        splash.show(container, new SplashAdApi.SplashAdCallback() {
            public void onAdClicked() {
                events.add("click");
            }

            public void onAdShow() {
                events.add("show");
            }

            public void onTimeout() {
                events.add("timeout");
            }

            public void onSkip() {
                events.add("skip");
            }

            public void onError(int code, String msg, String backupChannel) {
                events.add("error " + msg);
            }
        }, false);
        idle();
        // Before the looper clock moves, only show has fired, and exactly one view has been added
        // to the container.
        assertEquals(Arrays.asList("show"), events);
        assertEquals(1, container.getChildCount());
        // Moving the clock forward five seconds is what makes the splash report its timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Arrays.asList("show", "timeout"), events);
    }

    @Test
    public void aFeedAdIsLaidOutInTheContainer() {
        QfqAdLoaderUtil.loadFeedAd(activity, container, 1000, 0, "feed", new DefaultAdListener() {
            @Override
            public void onAdShow() {
                events.add("show");
            }
        });
        idle();
        assertEquals(Arrays.asList("show"), events);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void aBannerShowsAndCloses() {
        BannerAdApi banner = AdGlobals.getAdFactory().createBannerAd(slot("banner"), activity);
        banner.load(container, new BannerAdApi.BannerAdListener() {
            public void onAdShow() {
                events.add("show");
            }

            public void onAdClicked() {
                events.add("click");
            }

            public void onError(int code, String msg) {
                events.add("error " + msg);
            }

            public void onAdClose() {
                events.add("close");
            }
        });
        idle();
        // The banner's clickable view is the first child of the container's first child. A click
        // on it reports click, and its second child reports close, which also removes the banner
        // from the container.
        ViewGroup placeholder = (ViewGroup) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        placeholder.performClick();
        placeholder.getChildAt(1).performClick();
        assertEquals(Arrays.asList("show", "click", "close"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void anInterstitialShowsOverTheScreenAndIsDismissed() {
        QfqAdLoaderUtil.showInteractionAd(activity, 1, "interaction", false, new AdLoadCallbackHolder.ShowCallback() {
            public void onError(int code, String msg) {
                events.add("error " + msg);
            }

            public void onAdShow() {
                events.add("show");
            }

            public void onAdClicked() {
                events.add("click");
            }

            public void onDismiss() {
                events.add("dismiss");
            }
        });
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The interstitial is added as the last child of the activity's content, over the screen.
        // Its second child dismisses it, and no click event is expected.
        ViewGroup placeholder = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        placeholder.getChildAt(1).performClick();
        assertEquals(Arrays.asList("show", "dismiss"), events);
    }

    @Test
    public void aFullScreenVideoPlaysToItsClose() {
        // adType 5 with the fullscreen position must report success with the position code as
        // detail.
        showVideo(5, "fullscreen");
        assertEquals(Arrays.asList("true fullscreen"), events);
    }

    @Test
    public void aRewardVideoGrantsItsReward() {
        showVideo(4, "reward");
        assertEquals(Arrays.asList("true reward"), events);
    }

    @Test
    public void theSelectorChoosesByWeightAndThenByPriority() {
        int csj = 0;
        // Out of 1000 draws, csj is expected about 750 times. The standard deviation is sqrt(1000
        // × 0.75 × 0.25) ≈ 13.7, so the 700–800 window is about 3.6 deviations wide on each side.
        for (int i = 0; i < 1000; i++) {
            csj += AdSelector.buildAdInfoByPosition("weighted", 0).getChannel().equals("csj") ? 1 : 0;
        }
        // csj weighs 3 and gdt 1, so csj is drawn 3 times in 4.
        assertTrue("csj drawn " + csj, csj > 700 && csj < 800);
        // No position: the type's priority order ks (8), csj (2), then by weight.
        assertEquals("ks", AdSelector.buildAdInfoByPosition("unplaced", 0).getChannel());
        // The two calls depend on order: the second returns csj only because the first already
        // returned ks.
        assertEquals("csj", AdSelector.buildAdInfoByPosition("unplaced", 0).getChannel());
    }

    @Test
    public void aFailedRewardVideoFallsBackToTheBackupChannel() {
        // ks is the only channel of the position, and its unit "0" fails; csj is the backup.
        showVideo(4, "backup");
        // The ks unit "0" fails and the csj backup plays. The result still carries the position
        // code "backup".
        assertEquals(Arrays.asList("true backup"), events);
    }

    @Test
    public void theDailyVideoCountResetsAfterMidnight() {
        AdDailyCounter.resetAdCounts(model);
        showVideo(4, "daily");
        showVideo(4, "daily");
        assertEquals(Arrays.asList("true daily", "true daily"), events);
        assertEquals(2, AdSelector.getDailyVideoCount(4));
        AdDailyCounter.resetAdCounts(model);
        // A reset before the stored midnight leaves the day's count as it was.
        assertEquals(2, AdSelector.getDailyVideoCount(4));
        // Midnight passes: the stored next midnight now lies behind the clock.
        MMKV.defaultMMKV().encode("QFQ_AD_INDEX_TIME", MMKV.defaultMMKV().decodeLong("QFQ_AD_INDEX_TIME") - Duration.ofDays(1).toMillis());
        AdDailyCounter.resetAdCounts(model);
        // Once the stored time is a day behind, the next reset sets the count back to zero.
        assertEquals(0, AdSelector.getDailyVideoCount(4));
    }

    @Test
    public void thePreloadCacheFillsAndExpires() {
        AdManager.showVideo(activity, "preload");
        idle();
        // The cache key joins channel, ad type and unit id with underscores.
        AdCache.CacheEntry entry = AdCache.caches.get("csj_un_4_946000004");
        assertNotNull(entry.ad);
        // 51 minutes pass (the cache reads the wall clock, so the load time is moved back).
        long loaded = entry.loadTime -= Duration.ofMinutes(51).toMillis();
        // A load time 51 minutes in the past counts as expired.
        assertTrue(AdCache.isExpired(loaded));
        AdManager.showVideo(activity, "preload");
        idle();
        // The test still holds the old entry object, so these checks show that the second show
        // reloaded the ad into that same entry with a newer load time.
        assertNotNull(entry.ad);
        assertTrue(entry.loadTime > loaded);
    }
}
