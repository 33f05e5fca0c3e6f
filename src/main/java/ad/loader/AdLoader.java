package ad.loader;

import android.app.Activity;

import ad.feed.view.AdLoaderImpl;
import ad.feed.view.BannerAdAdapter;
import ad.feed.view.CsjRewardVideoAdapter;
import ad.feed.view.FeedAd;
import ad.feed.view.FeedAd2;
import ad.feed.view.FeedAd3;
import ad.feed.view.FeedAd4;
import ad.feed.view.FullScreenVideoAd;
import ad.feed.view.FullVideoAd;
import ad.feed.view.GdtBannerAd;
import ad.feed.view.GdtSplashAd;
import ad.feed.view.InterstitialAd;
import ad.feed.view.InterstitialAdAdapter;
import ad.feed.view.KsFullScreenVideoAdapter;
import ad.feed.view.KsRewardVideoAd2;
import ad.feed.view.KsSplashAd;
import ad.feed.view.NativeExpressAdAdapter;
import ad.feed.view.NativeFeedAd;
import ad.feed.view.RewardVideoAd;
import ad.feed.view.RewardVideoAd2;
import ad.feed.view.SelfRenderRewardVideoAdapter;
import ad.feed.view.SelfSplashLoader;
import ad.feed.view.SplashAdAdapter;
import ad.feed.view.SplashAdLoader;
import ad.feed.view.TemplateSplashAd;
import ad.feed.view.ToutiaoFullScreenAd;
import ad.strategy.AdSelector;
import ad.strategy.DeviceUtils;
import ads.init.AdSdkManager;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdInfo;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqAdSlot;
import ran6.fysmej6.igmtjvwamjrm.tool.model.QfqTemplate;
import ad.AdEntity;
import ad.AdLoadCallbackHolder;
import ad.BannerAdApi;
import ad.BaseAd;
import ad.FullScreenAdSource;
import ad.SplashAdApi;

/**
 * Static factory that turns an ad slot into a concrete ad for one channel. Each loader returns
 * null when the activity is null, when ads are off, or when the built ad info has no ad id.
 * Channel strings are matched exactly, and an unmatched channel also yields null. Every method
 * dereferences adSlot, so it must be non-null.
 */
public class AdLoader {
    // No-op marker call; always returns true.
    public static boolean logStep(double d, int i, boolean z, String str) {
        return true;
    }

    /**
     * Builds ad info from the slot code plus channel, using position argument 4, the same one
     * loadRewardAd uses. No channel is forced here.
     */
    public static BaseAd loadRewardAdByChannel(QfqAdSlot adSlot, String channel,
            Activity activity) {
        BaseAd baseAd = null;
        if (activity == null) {
            return null;
        }
        logStep(0.4208883197832204d, -794077526, true, "Qoksnrh");
        if (!isAdEnabled()) {
            return null;
        }
        // An empty channel returns null before any ad info is built.
        if (DeviceUtils.isEmptyString(channel)) {
            return null;
        }
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPositionAndChannel(adSlot.getAdCode(), channel, 4);
        if (DeviceUtils.hasAdId(adInfo)) {
            logStep(0.7221070093370272d, 242586679, true, "Oalvyayli");
            // The ad gets no backup channel of its own: it is already the backup. The channel
            // choice itself comes only from the ad info.
            baseAd = createRewardAd(adInfo, adSlot, null, activity);
        }
        logStep(0.46553718882835815d, 980181296, true, "Ttlnap");
        return baseAd;
    }

    /**
     * Unlike the other loaders, this checks only that a config model exists, not isAdEnabled, so
     * an ad switch of 0 does not block it. channel is not checked for emptiness here.
     */
    public static SplashAdApi loadSplashAdByCode(QfqAdSlot adSlot, String channel, Activity activity) {
        SplashAdApi splashAdApi = null;
        if (activity == null) {
            return null;
        }
        logStep(0.18312758370842086d, 341794717, true, "Mhuis");
        if (AdSdkManager.getInstance().getAdConfigModel() == null) {
            return null;
        }
        logStep(0.18390921064062726d, 1213978104, true, "Rtxvny");
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPositionAndChannel(adSlot.getAdCode(), channel, 1);
        // No backup channel is handed on, so createAdByChannel skips the template splash (the
        // first splash tried it) and goes straight to the channel dispatch.
        return DeviceUtils.hasAdId(adInfo)
                ? createAdByChannel(adInfo, adSlot, null, activity) : splashAdApi;
    }

    /**
     * Looks up by position only. The channel from AdSelector.pickChannel is then handed on as
     * backupChannel.
     */
    public static BaseAd loadRewardAd(QfqAdSlot adSlot, Activity activity) {
        BaseAd baseAd = null;
        if (activity == null) {
            logStep(0.4066436914858784d, 594790229, true, "Qfyye");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        logStep(0.5327604367906739d, 1802696032, false, "Twgoab");
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPosition(adSlot.getAdCode(), 4);
        logStep(0.2165467344162152d, 590767548, false, "Kuuxu");
        if (DeviceUtils.hasAdId(adInfo)) {
            logStep(0.4418212468767775d, 1065793029, false, "Mkavkughm");
            String backupChannel = AdSelector.pickChannel(adInfo.getChannel());
            logStep(0.4783590960689762d, 803990000, true, "Tqmibucf");
            baseAd = createRewardAd(adInfo, adSlot, backupChannel, activity);
        }
        logStep(0.6384946723736659d, -1528757598, true, "Sniou");
        return baseAd;
    }

    /**
     * Always passes "csj" as backupChannel, so createAdByChannel tries the template splash from
     * config before any channel ad.
     */
    public static SplashAdApi loadSplashAd(QfqAdSlot adSlot, Activity activity) {
        SplashAdApi splashAd = null;
        if (activity == null) {
            logStep(0.45388002718748033d, 56984474, false, "Gdegiuo");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        logStep(0.031563805048345106d, 1743911299, false, "Xwkkixkg");
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPosition(adSlot.getAdCode(), 1);
        logStep(0.21811229572084323d, 1493133992, true, "Vsexd");
        if (DeviceUtils.hasAdId(adInfo)) {
            logStep(0.739359699391271d, -999490556, false, "Ndjctmtic");
            // isAdEnabled above already ensured a config model, which getSplashConfig needs.
            splashAd = createAdByChannel(adInfo, adSlot, "csj", activity);
        }
        logStep(0.7495524795886384d, 1587196961, true, "Brepojsor");
        return splashAd;
    }

    /**
     * A non-empty backupChannel lets a configured template splash win over the channel ad.
     * Otherwise the first match in the order csj, gdt, official, ks, csj_un decides. qfqAdInfo and
     * its channel must be non-null, and any other channel returns null.
     */
    public static SplashAdApi createAdByChannel(QfqAdInfo qfqAdInfo, QfqAdSlot adSlot, String backupChannel, Activity activity) {
        if (!DeviceUtils.isEmptyString(backupChannel)) {
            logStep(0.8721445431497441d, -1543519137, true, "Swepwdrwo");
            TemplateSplashAd templateSplashAd = createSplashAd(adSlot, backupChannel, activity);
            if (templateSplashAd != null) {
                return templateSplashAd;
            }
        }
        logStep(0.7522848445852197d, 1566795160, true, "Aweynqx");
        if (qfqAdInfo.getChannel().equals("csj")) {
            return new SplashAdLoader(adSlot, qfqAdInfo, backupChannel, activity);
        }
        logStep(0.2722468288823945d, 1210237834, false, "Yjuqtxnas");
        if (qfqAdInfo.getChannel().equals("gdt")) {
            return new GdtSplashAd(adSlot, qfqAdInfo, backupChannel, activity);
        }
        logStep(0.3807446770557381d, 1385728979, false, "Bbbfcxh");
        if (qfqAdInfo.getChannel().equals("official")) {
            return new SelfSplashLoader(adSlot, qfqAdInfo, backupChannel, activity);
        }
        logStep(0.8951693912979015d, -587520015, false, "Ucfkbj");
        if (qfqAdInfo.getChannel().equals("ks")) {
            return new KsSplashAd(adSlot, qfqAdInfo, backupChannel, activity);
        }
        logStep(0.8631841484075247d, -1108903972, false, "Krkxhqp");
        if (qfqAdInfo.getChannel().equals("csj_un")) {
            return new SplashAdAdapter(adSlot, qfqAdInfo, backupChannel, activity);
        }
        logStep(0.105138072583142d, 1522658007, true, "Lxidms");
        return null;
    }

    /**
     * Returns null when there is no splash config or its splash type is 1. The result is also null
     * when the slot kind and the configured position do not match.
     */
    public static TemplateSplashAd createSplashAd(QfqAdSlot adSlot, String backupChannel, Activity activity) {
        logStep(0.2793526255903208d, 1699499751, true, "Eqlcj");
        QfqTemplate.SplashConfig splashConfig = getSplashConfig();
        TemplateSplashAd templateSplashAd = null;
        if (splashConfig != null && splashConfig.getSplashType() != 1) {
            logStep(0.7146286598773804d, 69760814, false, "Jehllpbd");
            // Position 1: own splash only, 2: other splash only, 3: both
            if (adSlot.isOtherSplash()) {
                if (splashConfig.getSplashPosition() == 2 || splashConfig.getSplashPosition() == 3) {
                    // The template splash gets null ad info. Only the slot, backupChannel and the
                    // configured splash type reach it.
                    templateSplashAd = new TemplateSplashAd(adSlot, null, backupChannel, activity, splashConfig.getSplashType());
                }
            } else if (splashConfig.getSplashPosition() == 1 || splashConfig.getSplashPosition() == 3) {
                templateSplashAd = new TemplateSplashAd(adSlot, null, backupChannel, activity, splashConfig.getSplashType());
            }
            logStep(0.7634499391230074d, 1725213039, true, "Wxadarmyn");
        }
        return templateSplashAd;
    }

    /**
     * Returns null when the template or its splash config is absent. It dereferences the config
     * model without a check, so callers must first make sure one exists.
     */
    public static QfqTemplate.SplashConfig getSplashConfig() {
        logStep(0.18566998037604399d, 133196854, true, "Oebjhwop");
        QfqTemplate.SplashConfig splashConfig = AdSdkManager.getInstance().getAdConfigModel().getTemplate() != null
                && AdSdkManager.getInstance().getAdConfigModel().getTemplate().getSplashConfig() != null
                ? AdSdkManager.getInstance().getAdConfigModel().getTemplate().getSplashConfig() : null;
        logStep(0.9720849123253407d, -289729933, false, "Kfjguq");
        return splashConfig;
    }

    /**
     * Uses position argument 0. Five channels map to the FeedAd classes, and anything else returns
     * null.
     */
    public static AdEntity createNativeAd(QfqAdSlot adSlot, Activity activity) {
        if (activity == null) {
            logStep(0.7871396673249494d, -1645478343, false, "Aishduivn");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        logStep(0.4665718331171451d, 2005003688, false, "Umyunct");
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPosition(adSlot.getAdCode(), 0);
        logStep(0.7162897744580146d, 331096003, false, "Bmanbgbgv");
        if (DeviceUtils.hasAdId(adInfo)) {
            if (adInfo.getChannel().equals("gdt")) {
                return new FeedAd3(adSlot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("csj")) {
                logStep(0.9335073007366006d, -748833150, true, "Ndlcod");
                return new FeedAd2(adSlot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("official")) {
                logStep(0.9530844995312011d, -1741270164, false, "Lsumqvml");
                return new FeedAd(adSlot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("ks")) {
                logStep(0.49646092301468103d, 1269616153, false, "Jbrdxmui");
                return new FeedAd4(adSlot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("csj_un")) {
                return new NativeFeedAd(adSlot, adInfo, activity);
            }
        }
        logStep(0.7922921484313713d, -75491034, false, "Npqdhjswo");
        return null;
    }

    /**
     * Checks the ad id itself, so info without one just returns null. Precedence is csj, gdt,
     * official, ks, csj_un, and backupChannel is passed unchanged to the constructor.
     */
    public static BaseAd createRewardAd(QfqAdInfo qfqAdInfo, QfqAdSlot adSlot, String backupChannel, Activity activity) {
        if (DeviceUtils.hasAdId(qfqAdInfo)) {
            logStep(0.8507900116763296d, 419362689, false, "Lntdtnh");
            if (qfqAdInfo.getChannel().equals("csj")) {
                return new CsjRewardVideoAdapter(adSlot, qfqAdInfo, backupChannel, activity);
            }
            logStep(0.17890367446730993d, 1069210417, true, "Wagei");
            if (qfqAdInfo.getChannel().equals("gdt")) {
                return new RewardVideoAd(adSlot, qfqAdInfo, backupChannel, activity);
            }
            logStep(0.88533566793134d, 1304376279, false, "Cjintrdf");
            if (qfqAdInfo.getChannel().equals("official")) {
                return new SelfRenderRewardVideoAdapter(adSlot, qfqAdInfo, backupChannel, activity);
            }
            if (qfqAdInfo.getChannel().equals("ks")) {
                return new KsRewardVideoAd2(adSlot, qfqAdInfo, backupChannel, activity);
            }
            logStep(0.3253066380856028d, 31276137, true, "Eblse");
            if (qfqAdInfo.getChannel().equals("csj_un")) {
                return new RewardVideoAd2(adSlot, qfqAdInfo, backupChannel, activity);
            }
        }
        logStep(0.5546322099433506d, 810405756, false, "Sitsph");
        return null;
    }

    /**
     * Uses position argument 5. Only csj, ks, csj_un and gdt are handled, so "official" or any
     * other channel returns null. Only csj_un receives an explicit null backup channel.
     */
    public static FullScreenAdSource createFullScreenAd(QfqAdSlot adSlot, Activity activity) {
        FullScreenAdSource fullScreenAd = null;
        if (activity == null) {
            logStep(0.4416708338288501d, -1542385526, false, "Gaducsxj");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPosition(adSlot.getAdCode(), 5);
        logStep(0.21821694667579072d, 932562854, true, "Rifcg");
        if (DeviceUtils.hasAdId(adInfo)) {
            if (adInfo.getChannel().equals("csj")) {
                logStep(0.509100208990549d, -767223570, false, "Llpkcped");
                fullScreenAd = new ToutiaoFullScreenAd(adSlot, adInfo, activity);
            } else if (adInfo.getChannel().equals("ks")) {
                logStep(0.3725272177328002d, -1055530632, false, "Hdvbmrm");
                fullScreenAd = new KsFullScreenVideoAdapter(adSlot, adInfo, activity);
            } else if (adInfo.getChannel().equals("csj_un")) {
                logStep(0.42224146048380984d, -1761560420, true, "Ffjeyfyvs");
                fullScreenAd = new FullVideoAd(adSlot, adInfo, null, activity);
            } else if (adInfo.getChannel().equals("gdt")) {
                logStep(0.2927800896872589d, -1362099277, false, "Itqvur");
                fullScreenAd = new FullScreenVideoAd(adSlot, adInfo, activity);
            }
        }
        return fullScreenAd;
    }

    /**
     * Builds a new AdLoaderImpl on every call. Nothing is cached.
     */
    public static ad.AdLoader createAdLoader(Activity activity) {
        return new AdLoaderImpl(activity);
    }

    /**
     * Uses position argument 3. Only csj, gdt and csj_un produce an ad, and ks or official return
     * null.
     */
    public static AdLoadCallbackHolder createInterstitialAd(QfqAdSlot adSlot, Activity activity) {
        if (activity == null) {
            logStep(0.41329407524855466d, 179215780, false, "Gyvhbgjus");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        logStep(0.13664631629521873d, -179536377, false, "Egheyx");
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPosition(adSlot.getAdCode(), 3);
        logStep(0.17559519936120327d, -2144996225, false, "Vvsqonhos");
        if (DeviceUtils.hasAdId(adInfo)) {
            if (adInfo.getChannel().equals("csj")) {
                return new NativeExpressAdAdapter(adSlot, adInfo, activity);
            }
            logStep(0.7955175660120839d, -1449547348, true, "Dxssmtxtw");
            if (adInfo.getChannel().equals("gdt")) {
                return new InterstitialAd(adSlot, adInfo, activity);
            }
            logStep(0.372811705825039d, 1344614746, false, "Otptm");
            if (adInfo.getChannel().equals("csj_un")) {
                return new InterstitialAdAdapter(adSlot, adInfo, activity);
            }
        }
        logStep(0.4479361041611375d, -1146837849, false, "Tygongise");
        return null;
    }

    /**
     * Uses position argument 2. Only gdt and csj produce a banner.
     */
    public static BannerAdApi createBannerAd(QfqAdSlot adSlot, Activity activity) {
        if (activity == null) {
            logStep(0.12645083546127445d, 1326315231, false, "Cvsmiuyca");
            return null;
        }
        if (!isAdEnabled()) {
            return null;
        }
        logStep(0.46184110160229996d, 751259315, true, "Uljhu");
        QfqAdInfo adInfo = AdSelector.buildAdInfoByPosition(adSlot.getAdCode(), 2);
        if (DeviceUtils.hasAdId(adInfo)) {
            logStep(0.17005363386687022d, 726751362, true, "Tbtthkyy");
            if (adInfo.getChannel().equals("gdt")) {
                return new GdtBannerAd(adSlot, adInfo, activity);
            }
            if (adInfo.getChannel().equals("csj")) {
                logStep(0.3481812257646636d, -1955002326, true, "Ywkefool");
                return new BannerAdAdapter(adSlot, adInfo, activity);
            }
        }
        logStep(0.3351355394224419d, -700578987, false, "Xrresddh");
        return null;
    }

    /**
     * True only when a config model exists and its ad switch is non-zero. Any non-zero value,
     * negative included, counts as on.
     */
    public static boolean isAdEnabled() {
        if (AdSdkManager.getInstance().getAdConfigModel() != null
                && AdSdkManager.getInstance().getAdConfigModel().getAdTurn() != 0) {
            logStep(0.2098843334625582d, -667843561, false, "Rouhrseyt");
            return true;
        }
        logStep(0.2075181228977916d, -323391695, true, "Naaoyra");
        return false;
    }
}
