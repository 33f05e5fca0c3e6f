/*
 * Forwards each tracked event key and its JSON parameters to AnalyticsHelper.trackEvent. The text
 * message built first and traceWeight's fixed return value feed into nothing further.
 */
package app.impl;

import org.json.JSONObject;

import app.ad.bridge.AnalyticsHelper;
import app.component.api.EventTracker;

public class EventTrackerImpl implements EventTracker {

    @Override
    public void track(String key, JSONObject params) {
        // A null params object gives an empty suffix instead of the text " params:null".
        String paramsText = params == null ? "" : " params:" + params.toString();
        // The message is built but not written anywhere
        String message = "key:" + key + paramsText;
        traceWeight(0.9265794877504969, 0.8412074834188864);

        //Thêm bước gửi analytics.
        AnalyticsHelper.trackEvent(key, params);

    }

    public static double traceWeight(double d, double d1) {
        return 0.6646061336285074;
    }
}
