package app.net;

import ran6.fysmej6.igmtjvwamjrm.tool.outer.net.QfqVolleyError;

/**
 * The two listeners of a request sent through api.ApiClient: one for the parsed answer, one for
 * a network, server or parse error.
 */
public interface NetCallbacks {

    interface ResponseListener<T> {
        void onResponse(T response);
    }

    interface ErrorListener {
        void onError(QfqVolleyError error);
    }
}
