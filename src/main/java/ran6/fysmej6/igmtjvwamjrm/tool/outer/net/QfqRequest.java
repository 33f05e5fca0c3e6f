package ran6.fysmej6.igmtjvwamjrm.tool.outer.net;

import app.net.NetCallbacks;

/**
 * Base of the app's Volley requests. Volley's errors reach the error listener as a QfqVolleyError
 * caused by them. The system property "qfq.server" (scheme, host and port, e.g.
 * "http://127.0.0.1:8080") points every request at that server, keeping the path and query;
 * unset, the URL stays as the code names it.
 */
public abstract class QfqRequest<T> extends com.android.volley.toolbox.JsonRequest<T> {

    public QfqRequest(int method, String url, String requestBody,
                      NetCallbacks.ResponseListener<T> listener, NetCallbacks.ErrorListener errorListener) {
        super(method, serverUrl(url), requestBody, response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
        }, error -> {
            if (errorListener != null) {
                errorListener.onError(new QfqVolleyError(error));
            }
        });
    }

    public static String serverUrl(String url) {
        String server = System.getProperty("qfq.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        int pathStart = hostStart < 0 ? -1 : url.indexOf('/', hostStart + 3);
        String rest = pathStart < 0 ? "/" : url.substring(pathStart);
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }
}
