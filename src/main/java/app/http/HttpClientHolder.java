package app.http;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client shared by the plain calls to the own back-end.
 */
public final class HttpClientHolder {
    public static HttpClientHolder instance;

    public final OkHttpClient client = new OkHttpClient();

    public static synchronized HttpClientHolder getInstance() {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }
}
