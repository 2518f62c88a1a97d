package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.cover.CoverDialogManager;
import app.download.DownloadCallback;
import app.init.Callback2;
import app.init.ConfigLoader;
import app.network3.LegacyClientHolder;
import net.JsonCallback;

import com.q71.q71camera.q71_main.Q71MainAty;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Merged task and callback; {@code kind} picks the job and {@code primary}/{@code secondary} hold
 * what it works on.
 * <ul>
 * <li>10: HTTP callback of a download: writes the body to the file path in secondary and reports
 * to the DownloadCallback in primary.</li>
 * <li>19: the ConfigLoader (primary) load; runs the Callback2 in secondary when done.</li>
 * <li>20: HTTP callback of the member-status query: hands the reply to the LegacyClientHolder in
 * secondary, a JsonCallback (primary is the VIP screen).</li>
 * <li>21: HTTP callback of a third-party sign-in: hands the user info to the LegacyClientHolder in
 * secondary (primary is the sign-in screen).</li>
 * <li>25: the wallpaper of the day is ready: refreshes the cover dialog in primary.</li>
 * <li>29: channel block of the package, parsed by parseProtocolPacket into a Properties in
 * primary.</li>
 * <li>(Q71MainAty, ResultLauncher): an image pick waiting for the storage permission.</li>
 * </ul>
 */
public final class AppTaskHandler implements Runnable, Callback {
    /** Result of the last risk report (filled by the report worker). */
    public static Object lastReport;

    public final int kind;
    public Object primary;
    public Object secondary;
    public boolean flag;
    public WeakReference activityRef;
    public Object launcher;

    public AppTaskHandler(int kind) {
        this.kind = kind;
    }

    public AppTaskHandler(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public AppTaskHandler(int kind, Object primary, Object secondary, boolean flag) {
        this(kind, primary, secondary);
        this.flag = flag;
    }

    /** Holder of the sign-in client of a login screen; the client goes into primary. */
    public AppTaskHandler(android.content.Context context) {
        this.kind = 0;
        this.activityRef = new WeakReference(context);
    }

    public AppTaskHandler(Q71MainAty activity, Object launcher) {
        this.kind = 1;
        this.activityRef = new WeakReference(activity);
        this.launcher = launcher;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19: {
                ConfigLoader loader = (ConfigLoader) primary;
                loader.fillUserState(com.q71.q71camera.q71_main.Q71Application.instance);
                loader.enabled = true;
                loader.loading = false;
                loader.lastTime = System.currentTimeMillis();
                ((Callback2) secondary).onFinish();
                return;
            }
            case 25:
                new Handler(Looper.getMainLooper()).post(() -> ((CoverDialogManager) primary).refresh());
                return;
            default:
                return;
        }
    }

    /** Reads a channel block: key=value lines, kept as Properties in primary. */
    public void parseProtocolPacket(byte[] bytes) throws IOException {
        Properties properties = new Properties();
        properties.load(new ByteArrayInputStream(bytes));
        this.primary = properties;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        switch (kind) {
            case 10:
                ((DownloadCallback) primary).onFailed();
                return;
            case 20:
                ((JsonCallback) secondary).handleFailure();
                return;
            case 21:
                new Handler(Looper.getMainLooper()).post(() -> ((LegacyClientHolder) secondary).notifyDone());
                return;
            default:
                return;
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        switch (kind) {
            case 10:
                saveBody(response);
                return;
            case 20: {
                HashMap<String, String> headers = new HashMap<>();
                for (String name : response.headers().names()) {
                    headers.put(name, response.header(name));
                }
                String text;
                try {
                    text = bodyText(response);
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                ((JsonCallback) secondary).handleResponse(text, headers);
                return;
            }
            case 21:
                try {
                    ((LegacyClientHolder) secondary).handleUserInfo(bodyText(response));
                } catch (Exception e) {
                    onFailure(call, new IOException(e));
                }
                return;
            default:
                return;
        }
    }

    private static String bodyText(Response response) throws IOException {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }

    private void saveBody(Response response) {
        DownloadCallback callback = (DownloadCallback) primary;
        File file = new File((String) secondary);
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            callback.onFailed();
            return;
        }
        long total = body.contentLength();
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        callback.notifyProgress(percent);
                    }
                }
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            callback.onFailed();
            return;
        }
        callback.onSuccess();
    }
}
