/*
 * Copies each entry of the header map onto the AsyncHttpClient with addHeader, so later requests
 * of that client carry those headers.
 */
package app.util2;

import com.loopj.android.http.AsyncHttpClient;

import java.util.Map;

/** Puts a call's headers on the legacy client. */
public final class HeaderHelper {
    private HeaderHelper() {
    }

    public static void addHeaders(Map<String, String> headers, AsyncHttpClient client) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            client.addHeader(entry.getKey(), entry.getValue());
        }
    }
}
