/*
 * Drives the app's pop-up window activities. A host activity or web page starts a pop through
 * PopJumper, AdSessionManager or RewardVideoLoaderImpl; the helper open takes the intent that host
 * started and builds that activity; and the test then clicks buttons and moves the main looper's
 * clock. The tests cover reward dialog callbacks, feed ad display, a timed bottom button, the pack
 * and take windows' answers to the page, pops closing with their page, and reward video reports.
 * Each test starts from the no-ads state, and the tests that need ads call withAds first.
 */
package ran6.fysmej6.igmtjvwamjrm.tool.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.SessionController;
import ad.callback.DialogInfo;
import ad.feed.view.AdSessionManager;
import ad.strategy.PopJumper;
import app.common.RewardVideoLoader;
import app.common.RewardVideoLoaderImpl;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.base.QfqBasePopAdWindowActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.pop.QfqPackPopActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.activity.pop.QfqTakePopActivity;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopWindowTest {

    static final String URL = "https://h5.example/sign";

    @Before
    public void withoutAds() {
        new QfqWebViewActivityTest().withoutAds();
    }

    /**
     * Takes the next intent the host started, fails unless it targets the expected class, and sets
     * up that activity from the same intent. The host must already have started it, since nothing
     * here waits.
     */
    static <T extends Activity> T open(Class<T> type, Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    @Test
    public void theRewardDialogSessionHearsItsButtonsThroughThePopWindow() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        AdSessionManager session = new AdSessionManager();
        DialogInfo info = new DialogInfo();
        // A close time of 2 keeps the close button invisible until two seconds of looper time have
        // passed.
        info.setTitle("签到奖励").setRewardCount(30).setCloseTime(2).setCloseVisible(true);
        // With multipleCount set to 1, the top button's click is expected to reach onResult as
        // click-double.
        info.multipleCount = 1;
        // The dialog info is passed in its string form. The callback records onClose and the
        // onResult data in order, so heard holds the click first and the close second.
        session.showRewardDialog(host, 0, info.toString(), new SessionController.SessionCallback() {
            @Override
            public void onClose() {
                heard.add("closed");
            }

            @Override
            public void onResult(String sessionId, String data) {
                heard.add(data);
            }
        });
        QfqPopAdWindowActivity pop = open(QfqPopAdWindowActivity.class, host);

        pop.topButton.performClick();
        assertEquals("click-double", heard.get(0));

        assertEquals(View.INVISIBLE, pop.closeButton.getVisibility());
        // Two seconds of looper time cover the close delay; the button is visible only after this.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, pop.closeButton.getVisibility());
        pop.closeButton.performClick();
        assertEquals("closed", heard.get(1));
        assertTrue(pop.isFinishing());
    }

    @Test
    public void aPopWindowShowsTheFeedAdOfItsCode() {
        QfqWebViewActivityTest.withAds();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 0 opens the ad window, and the adCode pop_feed matches the feed position that
        // withAds configures.
        PopJumper.openPopByType(0, URL + "/ad", host, "{\"title\":\"奖励\",\"adCode\":\"pop_feed\"}");
        QfqPopAdWindowActivity pop = open(QfqPopAdWindowActivity.class, host);
        // The feed ad is shown through posted work, so the looper is idled before adShown and the
        // container are checked.
        ShadowLooper.idleMainLooper();

        assertTrue(pop.adShown);
        assertEquals(View.VISIBLE, pop.adContainer.getVisibility());
        assertTrue(pop.adContainer.getChildCount() > 0);
    }

    @Test
    public void theBottomButtonCountsDownBeforeItCanBePressed() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Type 1 opens the red window. Because hasTimer is 1 and time is 3, the bottom button
        // shows the count followed by text2 ("3" plus text2) and stays disabled until three
        // seconds have passed.
        PopJumper.openPopByType(1, URL, host, "{\"title\":\"红包\",\"bottomButtonInfo\":{\"text\":\"关闭\",\"data\":\"close\","
                + "\"hasTimer\":1,\"time\":3,\"text1\":\"\",\"text2\":\"秒后可关闭\"}}");
        QfqPopRedWindowActivity pop = open(QfqPopRedWindowActivity.class, host);

        assertEquals("3秒后可关闭", pop.bottomButton.getText().toString());
        assertFalse(pop.bottomButton.isEnabled());
        // After three seconds the label falls back to the plain text, and clicking the button with
        // data close finishes the window.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("关闭", pop.bottomButton.getText().toString());

        pop.bottomButton.performClick();
        assertTrue(pop.isFinishing());
    }

    @Test
    public void aPackWindowShowsItsLinesAndOnlyAnAbleButtonAnswers() {
        String url = URL + "/pack";
        // A real web page hosts these pops, so the take window's answer can be seen as the last
        // URL loaded into its web view.
        QfqWebViewActivity page = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", url)).setup().get();
        ShadowWebView web = shadowOf(page.webView);
        // The able field is filled in with 0 or 1 by String.format.
        String pack = "{\"title\":\"现金红包\",\"text1\":\"恭喜\",\"text2\":\"0.3元\",\"topButtonInfo\":{\"text\":\"开\",\"data\":\"open\",\"able\":%d}}";

        // Type 2 with able set to 0 gives a pack window that shows text2 in textView and has its
        // top button disabled.
        PopJumper.openPopByType(2, url, page, String.format(pack, 0));
        QfqPackPopActivity locked = open(QfqPackPopActivity.class, page);
        assertEquals("0.3元", locked.textView.getText().toString());
        assertFalse(locked.topButton.isEnabled());

        // Type 4 with able set to 1 gives a take window. Its click loads QFQ.onDialogButtonClick
        // into the page, passing the button's data and the page URL.
        PopJumper.openPopByType(4, url, page, String.format(pack, 1));
        QfqTakePopActivity take = open(QfqTakePopActivity.class, page);
        take.topButton.performClick();
        assertEquals("javascript:QFQ.onDialogButtonClick('open','" + url + "')", web.getLastLoadedUrl());
    }

    @Test
    public void closingThePageClosesItsPopWindows() {
        String url = URL + "/close";
        QfqWebViewActivity page = Robolectric.buildActivity(QfqWebViewActivity.class,
                new Intent().putExtra("ext_webView_from_url", url)).setup().get();
        PopJumper.openPopByType(0, url, page, "{\"title\":\"奖励\"}");
        QfqBasePopAdWindowActivity pop = open(QfqPopAdWindowActivity.class, page);

        // finishSafely does not close the pop at once; it is finishing only after one second of
        // looper time.
        page.finishSafely();
        assertFalse(pop.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(pop.isFinishing());
    }

    @Test
    public void aRewardVideoReportsToTheLoadersListenerAndClosesWithTheVideo() {
        // withAds configures a csj reward id of 945000004, which is the code the first QfqAdInfo
        // names.
        QfqWebViewActivityTest.withAds();
        final List<String> heard = new ArrayList<>();
        RewardVideoLoaderImpl loader = new RewardVideoLoaderImpl();
        loader.setListener(new RewardVideoLoader.RewardVideoListener() {
            public void onError(int code, String message) { heard.add("error"); }
            public void onAdShow() { heard.add("show"); }
            public void onAdClicked() { heard.add("click"); }
            public void onVideoComplete() { heard.add("complete"); }
            public void onRewardGranted(String codeId) { heard.add("reward " + codeId); }
            public void onRewardFailed(String codeId) { heard.add("no reward " + codeId); }
            public void onAdClose() { heard.add("close"); }
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // For the configured code and channel, idling the looper is expected to produce show, then
        // the reward with the order id, then close, after which the video activity finishes.
        loader.showRewardVideo(host, "order-1", new QfqAdInfo("945000004", "csj", 0));
        QfqRewardVideoActivity video = open(QfqRewardVideoActivity.class, host);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("show", "reward order-1", "close"), heard);
        assertTrue(video.isFinishing());

        heard.clear();
        // Neither this code nor the channel dk appears in the configuration. The video activity
        // finishes at once, and the listener hears only the error.
        loader.showRewardVideo(host, "order-2", new QfqAdInfo("1", "dk", 0));
        assertTrue(open(QfqRewardVideoActivity.class, host).isFinishing());
        assertEquals(Arrays.asList("error"), heard);
    }
}
