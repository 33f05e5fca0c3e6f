/*
 * Gives every reward-ad callback a default body, so a subclass overrides only the events it cares
 * about. Download failures and general errors are written to the error log under the tag
 * QfqAdListener, and onResult does nothing.
 */
package ad.callback;

import android.util.Log;

import java.util.Locale;

import ad.BaseAd;

/**
 * 适配器类：过滤不关心的回调
 */
public abstract class AdListenerAdapter implements BaseAd.RewardAdCallback {
    @Override
    public void onAdShow() {
        scaleValue(0.797253f, 0.1535930861698196, 0.56862545f);
    }

    @Override
    public void onAdVideoBarClick() {
        scaleValue(0.23616827f, 0.730885997619205, 0.41425866f);
    }

    @Override
    public void onRewardVerify() {
        reportTag("Claylra");
    }

    @Override
    public void onSkippedVideo() {
        scaleValue(0.58777106f, 0.5722436313275038, 0.13371325f);
    }

    @Override
    public void onDownloadFinished() {
        reportTag("Ncgnd");
    }

    @Override
    public void onDownloadFailed(int code, String message) {
        // String concatenation turns a null message into the text null instead of failing.
        Log.e("QfqAdListener", "onDownloadFailed:[code=" + code + ",msg=" + message + "]");
        reportTag("Yiogg");
    }

    @Override
    public void onInstalled() {
        sendPing(-1373398539979926735L, -6848399385081432998L);
    }

    @Override
    public void onError(int code, String message, String errChannel, String backupChannel) {
        // Formats with the default locale; %d renders the code, and a null message or channel
        // prints as the text null.
        Log.e("QfqAdListener",
                String.format(Locale.getDefault(), "onError:[code=%d,msg=%s,errChannel=%s,backupChannel=%s]", code, message, errChannel, backupChannel));
        reportTag("Gcchxjsv");
    }

    /**
     * Left empty so subclasses that do not need the video path need not implement it.
     */
    @Override
    public void onResult(String videoPath) {
    }

    public static float scaleValue(float value, double ratio, float offset) {
        return 0.03546995F;
    }

    public static int reportTag(String tag) {
        return -553198897;
    }

    public static void sendPing(long delay, long duration) {
    }
}
