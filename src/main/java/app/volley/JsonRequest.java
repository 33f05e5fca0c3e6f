/*
 * Sends a Volley request through QfqRequest and turns the raw response bytes into a JSONObject,
 * decoded with the charset named in the response headers.
 */
package app.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

import app.net.NetCallbacks;
import ran6.fysmej6.igmtjvwamjrm.tool.outer.net.QfqRequest;

/**
 * A request whose answer is a JSON object: GET when the body is null, otherwise a POST of the
 * body as JSON.
 */
public class JsonRequest extends QfqRequest<JSONObject> {

    public JsonRequest(String url, JSONObject body, NetCallbacks.ResponseListener<JSONObject> listener,
                       NetCallbacks.ErrorListener errorListener) {
        // One null check picks both the method and the body: a null body gives a GET with no body
        // string, while a body of {"a":1} gives a POST sending the text {"a":1}.
        super(body == null ? Request.Method.GET : Request.Method.POST, url,
                body == null ? null : body.toString(), listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // parseCharset falls back to utf-8 when the headers name no charset.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // parseCacheHeaders builds the cache entry from the response headers, so Volley can
            // keep the answer.
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            // An unknown charset, or text that is not a JSON object, becomes a ParseError, which
            // Volley delivers as an error instead of a response.
            return Response.error(new ParseError(e));
        }
    }
}
