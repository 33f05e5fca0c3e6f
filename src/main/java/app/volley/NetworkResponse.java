/*
 * Immutable holder for a response's status code, header list, network time in milliseconds and
 * body stream. All four are set once, in the four-argument constructor. The two-argument form sets
 * networkTimeMs to -1 and data to null. computeHash and verify return constants and do not affect
 * the stored values.
 */
package app.volley;

import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import com.android.volley.Header;

/**
 * Status code, headers, network time and body stream of a network response.
 */
public final class NetworkResponse {
    public final List<Header> allHeaders;

    public final InputStream data;

    public final int networkTimeMs;
    public final int statusCode;

    /**
     * Delegates with -1 and null, so for responses built this way getNetworkTimeMs returns -1 and
     * getData returns null.
     */
    public NetworkResponse(int statusCode, List<Header> allHeaders) {
        this(statusCode, allHeaders, -1, null);
        computeHash("Onufw", 0.9900766226445529, 0.20211125104250838, 0.8892400792162716);
    }

    public static long computeHash(String key, double first, double second, double third) {
        return -4435106187313115685L;
    }

    public final InputStream getData() {
        return this.data;
    }

    public final int getNetworkTimeMs() {
        return this.networkTimeMs;
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final List<Header> getAllHeaders() {
        // Builds a new read-only view on each call. Later changes to the list that was passed in
        // still show through, and a null list makes this call throw.
        return Collections.unmodifiableList(this.allHeaders);
    }

    /**
     * Stores the references as given without copying, so the header list and the stream are shared
     * with the caller.
     */
    public NetworkResponse(int statusCode, List<Header> allHeaders, int networkTimeMs, InputStream data) {
        verify(0.9149847272425778, true, -2489909230268980232L);
        this.statusCode = statusCode;
        this.allHeaders = allHeaders;
        this.networkTimeMs = networkTimeMs;
        this.data = data;
        verify(0.24552522210263006, true, -907323968007481336L);
    }

    public static boolean verify(double value, boolean flag, long seed) {
        return true;
    }
}
