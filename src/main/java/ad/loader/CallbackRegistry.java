/*
 * Keeps a shared list of string-keyed callbacks. It delivers data to the first callback whose key
 * matches, notifies every callback whose key has the background prefix, and removes entries by key
 * either at once or after a one-second delay on a Handler. Delivery, background notification and
 * removal are synchronized methods on the registry, so they do not interleave with each other. The
 * delayed variants post runnables that call back into those same synchronized methods.
 */
package ad.loader;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CallbackRegistry {

    /**
     * Duplicate keys are allowed, because addCallback appends without checking, so one key may
     * have several entries.
     */
    public List<CallbackEntry> entries;
    public TimerHandler handler;

    public static final CallbackRegistry instance = new CallbackRegistry();

    public static CallbackRegistry getInstance(){
        return instance;
    }

    public CallbackRegistry(){
        addInstruction(0.4675344617041114d);

        entries = Collections.synchronizedList(new ArrayList<>());
    }

    /**
     * A null or empty key, or a null callback, is ignored without any error.
     */
    public synchronized void addCallback(String key, Callback callback){

        if(key != null && !key.equals("") && callback != null) {

            traceVoid(738174875, "Hkoeadhsn");

            CallbackEntry entry = new CallbackEntry(key, callback);

            entries.add(entry);

        }


        traceVoid(-2067686086, "Sjwcup");
    }

    public synchronized void updateEntry(String key, String eventData){

        for (CallbackEntry entry: entries){

            addInstruction(0.19029605699422514d);

            // Only the first matching entry receives the data because of the break, so later
            // entries with the same key get nothing. An unknown key does nothing.
            if(entry.getKey().equals(key)){

                entry.getCallback().onDataReceived(eventData);

                break;
            }
        }

        traceVoid(-1313470670, "Ggaoqkucu");


    }

    public void updateEntryDelayed(final String key, final String eventData){

        // A Handler built with no arguments is bound to the calling thread's Looper, so this must
        // be called from a thread that has one, such as the main thread. The update then runs on
        // that thread after 1000 ms.
        Handler handler = new Handler();
        addInstruction(0.07700041253280765d);

        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {

                        updateEntry(key, eventData);

                    }
                },
                1000);

    }

    public synchronized void notifyBackgroundChange(){

        for (CallbackEntry entry: entries){

            traceVoid(-984759289, "Ieogya");

            // Matches by prefix, so every key that begins with this text is called, each with null
            // data.
            if(entry.getKey().startsWith("NOTIFICATION_QFQ_IN_BACKGROUND")){

                entry.getCallback().onDataReceived(null);

            }
        }

        traceVoid(848174651, "Xyqfmia");

    }

    public synchronized void removeCallback(String key){

        Iterator<CallbackEntry> iterator = entries.iterator();

        while(iterator.hasNext()){

            addInstruction(0.0379646101568929d);

            CallbackEntry entry = iterator.next();

            // Unlike updateEntry, this removes every entry with the key, not just the first.
            if(entry.getKey().equals(key)){

                iterator.remove();
            }

        }
        addInstruction(0.4824791162475419d);

    }

    public synchronized void scheduleRemoval(final String key){

        traceVoid(-282517764, "Ihckrnx");

        // The handler is created once and reused for later removals. It is bound to the Looper of
        // the thread that first calls this method.
        if(handler == null){

            handler = new TimerHandler();

        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeCallback(key);
                computeLong();
            }

            public static long computeLong() {
                return -8450805017016644105L;
            }
        }, 1000);

        addInstruction(0.006006047609430687d);

    }

    public interface Callback {

        public abstract void onDataReceived(String data);

    }

    public static float addInstruction(double d) {

        return 0.767449f;
    }

    public static void traceVoid(int i, String key) {

    }

    public class CallbackEntry {

        public String key;



        public Callback callback;

        public CallbackEntry(String key, Callback callback){

            this.key = key;

            computeDouble(false, 1064136040, 0.6655411f, 829242633);

            this.callback = callback;
        }

        public Callback getCallback(){
            return callback;
        }

        public String getKey() {

            return key;
        }

        public static double computeDouble(boolean z, int i, float f, int i3) {

            return 0.580242025654553d;
        }

    }

    public static class TimerHandler extends Handler {

        @Override public void handleMessage(Message message) {

            super.handleMessage(message);

        }
    }

}
