package app.http;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;

/**
 * Turns the header and form maps of a call into OkHttp's types.
 */
public final class RequestBuilders {
    private RequestBuilders() {
    }

    public static Headers headersOf(Map<String, String> headers) {
        return Headers.of(headers);
    }

    public static FormBody formBodyOf(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
