package app.util2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.util.AppHelper;

import com.q71.q71camera.q71_main.VIPAty;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Requests to the app's server and small view helpers. */
public final class RequestHelper {
    static final String MEMBER_STATUS_URL = "https://203.0.113.10:15933/tongyong/wxdldxyzyw/huoquyonghuxinxi";

    private static OkHttpClient client;

    private RequestHelper() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(true)
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /** Form POST; the reply goes to the callback. */
    public static void post(String url, Map<String, String> headers, Map<String, String> params, Callback callback) {
        client().newCall(request(url, headers, params)).enqueue(callback);
    }

    private static Request request(String url, Map<String, String> headers, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        return new Request.Builder()
                .url(app.net.AppUtils.serverUrl(url))
                .headers(Headers.of(headers))
                .post(body.build())
                .build();
    }

    /**
     * Asks the server whether the signed-in user's session and member state are still valid. The
     * user must be signed in (a stored access token); otherwise this throws.
     */
    public static void queryVipStatus(VIPAty activity, Callback callback) {
        post(MEMBER_STATUS_URL, statusHeaders(activity), new java.util.HashMap<>(0), callback);
    }

    /** The same query answered on the calling thread (a worker): the reply's body. */
    public static String queryVipStatus(android.content.Context context) throws java.io.IOException {
        try (okhttp3.Response response = client().newCall(request(MEMBER_STATUS_URL, statusHeaders(context),
                new java.util.HashMap<>(0))).execute()) {
            return response.body() == null ? "" : response.body().string();
        }
    }

    private static Map<String, String> statusHeaders(android.content.Context context) {
        String actToken = AppHelper.getActToken(context);
        if (actToken.isEmpty()) {
            throw new IllegalStateException("not signed in");
        }
        java.util.HashMap<String, String> headers = new java.util.HashMap<>(0);
        headers.put("Q71-Actoken", actToken);
        headers.put("Q71-Rftoken", AppHelper.getRefreshToken(context));
        return headers;
    }

    /** Keeps one analytics event's data under its key in the app's private preferences. */
    public static void store(android.content.Context context, String key, String data) {
        context.getSharedPreferences("q71_events", android.content.Context.MODE_PRIVATE).edit().putString(key, data).apply();
    }

    public static void loadBitmap(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
