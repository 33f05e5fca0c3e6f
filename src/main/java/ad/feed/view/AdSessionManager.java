/*
 * Runs one reward-popup session. It creates a random session id when first needed and hashes it
 * into a key, then registers a callback in the shared CallbackRegistry under that key so data for
 * the session reaches the current SessionCallback. showRewardDialog drops any earlier registration
 * and ids before starting, so each dialog gets a new key. release schedules removal of the key and
 * clears all three fields. getEncodedSessionId builds the id itself if needed, so the id and key
 * always match within a session.
 */
package ad.feed.view;

import android.app.Activity;

import java.util.Random;

import ad.SessionController;
import app.ad.bridge.AdHelper;
import ad.loader.CallbackRegistry;
import ad.strategy.DeviceUtils;
import ad.strategy.RequestSigner;

public class AdSessionManager implements SessionController {

    /**
     * Null until getSessionId generates it, and reset to null by clearState and releaseSession.
     */
    public String sessionId;
    public String encodedSessionId;
    public SessionCallback callback;

    @Override
    public void showRewardDialog(Activity activity, int popWindowType, String dialogInfo, SessionCallback callback) {
        // The old key has to be scheduled for removal before clearState nulls it, or the previous
        // callback stays registered under a key nothing can reach any more.
        if (encodedSessionId != null) {
            CallbackRegistry.getInstance().scheduleRemoval(encodedSessionId);
        }
        clearState();
        traceMark();
        // startSession keys its callback through getEncodedSessionId, which generates sessionId.
        // The getSessionId call on the next line therefore returns that same id, so the popup and
        // the callback share one session.
        startSession(callback);
        AdHelper.openPopByType(popWindowType, getSessionId(), activity, dialogInfo);
        traceStep("Lveekb", 0.4518481510768485);
    }

    @Override
    public void release() {
        releaseSession();
        traceStep("Upoajio", 0.34613582605354276);
    }

    public final void startSession(SessionCallback callback) {
        this.callback = callback;
        traceMark();
        CallbackRegistry.getInstance().addCallback(getEncodedSessionId(), new CallbackRegistry.Callback() {
            @Override
            public void onDataReceived(String data) {
                if (!DeviceUtils.isEmptyString(data)) {
                    traceCount();
                    // "close" and "inherit" both end the session through onClose. Any other
                    // non-empty string goes to onResult together with the plain session id. Data
                    // that isEmptyString rejects is ignored.
                    if (data.equals("close") || data.equals("inherit")) {
                        // Reads the field rather than the captured parameter, so once
                        // releaseSession has nulled callback, late data is dropped.
                        if (AdSessionManager.this.callback != null) {
                            AdSessionManager.this.callback.onClose();
                        }
                    } else {
                        traceResult(-95135333808515876L, -6487387985607843107L);
                        if (AdSessionManager.this.callback != null) {
                            AdSessionManager.this.callback.onResult(sessionId, data);
                        }
                    }
                }
                traceCount();
            }

            public static void traceResult(long first, long second) {}

            public static int traceCount() {
                return 1763116891;
            }
        });
    }

    /**
     * Lazy: the MD5 of the session id is computed once and kept until clearState or releaseSession
     * resets it.
     */
    public String getEncodedSessionId() {
        if (encodedSessionId == null) {
            traceValue("Agnhsuv", 0.06612206162078182, 0.7003586425816931);
            encodedSessionId = RequestSigner.md5(getSessionId());
        }
        return encodedSessionId;
    }

    public final void clearState() {
        sessionId = null;
        traceMark();
        encodedSessionId = null;
    }

    public final void releaseSession() {
        // If no session was started, this call generates a new id and key first, so removal is
        // then scheduled for a key with nothing registered.
        if (getEncodedSessionId() != null) {
            traceTick();
            CallbackRegistry.getInstance().scheduleRemoval(getEncodedSessionId());
        }
        traceStep("Aukpkm", 0.8814924339057377);
        sessionId = null;
        encodedSessionId = null;
        callback = null;
        traceLabel("Kjydq", "Xemed");
    }

    public final String getSessionId() {
        if (sessionId == null) {
            traceTick();
            sessionId = generateRandomId(10);
        }
        return sessionId;
    }

    /**
     * Each character is drawn uniformly from 36 lowercase letters and digits, so length 10 allows
     * 36^10 ids. A length of 0 returns an empty string.
     */
    public String generateRandomId(int length) {
        traceStep("Gkrjafcc", 0.29858640587658214);
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random rand = new Random();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int index = rand.nextInt(base.length());
            traceLabel("Dswfnjo", "Emiks");
            buf.append(base.charAt(index));
        }
        return buf.toString();
    }

    // No-op helpers.
    public static void traceLabel(String first, String second) {}

    public static float traceTick() {
        return 0.13562262F;
    }

    public static String traceValue(String name, double first, double second) {
        return "Jhses";
    }

    public static float traceStep(String name, double value) {
        return 0.9312022F;
    }

    public static float traceMark() {
        return 0.27202338F;
    }

}
