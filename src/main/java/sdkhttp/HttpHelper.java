/*
 * Sends one HTTP request built from a Bundle and returns the reply text with its byte counts.
 * request first checks that a network is connected, then URL-encodes the Bundle's entries as a
 * form. For a POST the form is written as the body; any other method is sent as a GET, with the
 * form appended to the URL after "?" or "&". Only status 200 yields a Result. A missing network
 * and any other status throw this package's own exceptions, and the connection is disconnected
 * whether the request succeeds or throws.
 */
package sdkhttp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** HTTP requests of the sign-in SDK code: the Bundle's fields go as a form. */
public final class HttpHelper {

    /** A reply: its text and the byte counts sent and received. */
    public static final class Result {
        public final String body;
        public final long requestSize;
        public final long responseSize;

        public Result(String body, long requestSize, long responseSize) {
            this.body = body;
            this.requestSize = requestSize;
            this.responseSize = responseSize;
        }
    }

    private HttpHelper() {
    }

    public static Result request(Context context, String url, String method, Bundle params)
            throws IOException, NetworkUnavailableException, HttpStatusException {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // A null connectivity service, or no active connected network, counts as unavailable, so
        // nothing is sent.
        if (network == null || !network.isConnected()) {
            throw new NetworkUnavailableException("network unavailable");
        }
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                // Each value goes through String.valueOf, so a null value becomes the text "null".
                // For example, a=1 and b="x y" give "a=1&b=x%20y".
                form.append(Uri.encode(key)).append('=').append(Uri.encode(String.valueOf(params.get(key))));
            }
        }
        byte[] sent = form.toString().getBytes(StandardCharsets.UTF_8);
        boolean post = "POST".equalsIgnoreCase(method);
        HttpURLConnection connection = (HttpURLConnection) new URL(
                post || sent.length == 0 ? url : url + (url.contains("?") ? "&" : "?") + form).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(sent);
                }
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new HttpStatusException("http status code error:" + status);
            }
            ByteArrayOutputStream received = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    received.write(buffer, 0, n);
                }
            }
            // requestSize counts body bytes only for a POST, since a GET carries its form in the
            // URL. responseSize is the raw byte count before UTF-8 decoding.
            return new Result(received.toString("UTF-8"), post ? sent.length : 0, received.size());
        } finally {
            connection.disconnect();
        }
    }

    /** Result code of a failed request: -2 for any I/O failure. */
    public static int errorCodeOf(IOException e) {
        return -2;
    }
}
