package coverfile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;

import app.cover.SelectionState;
import app.download.DownloadCallback;
import app.net.AppUtils;
import app.wallpaper.WallpaperResult;
import storage.AppDirs;

/**
 * The cover files: the wallpapers of past days kept in AppDirs.wallpaperDir (named by their day
 * key, newest first), and the file behind a stored cover choice. The wallpaper of the day is
 * looked up on the executor; message 1001 (obj WallpaperResult) to {@link #handler} then
 * downloads it and runs the result's task once the file is saved.
 */
public final class CoverFileStore {
    public static CoverFileStore instance;

    public final Context context;

    /** Runs the wallpaper lookups in order; created by the cover dialog on first use. */
    public ExecutorService executor;

    public final Handler handler;

    /** True from the start of a lookup until its download ends. */
    public boolean loading;

    private final ArrayList<File> files = new ArrayList<>();

    /** The folder the list was last read from: null while the app's folders were not set up yet. */
    private File listedDir;

    private CoverFileStore(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1001 && msg.obj instanceof WallpaperResult) {
                    download((WallpaperResult) msg.obj);
                }
            }
        };
        reload();
    }

    public static synchronized CoverFileStore getInstance(Context context) {
        if (instance == null) {
            instance = new CoverFileStore(context);
        }
        return instance;
    }

    /** The file behind a file-based cover choice (stored types 3, 4 and 5), or null when it is gone. */
    public static File resolveFile(SelectionState config) {
        File file = config.file;
        if (file == null || !file.exists()) {
            return null;
        }
        return file;
    }

    /**
     * The wallpaper files as last read, newest first (a copy); read again first when the folder
     * was not set up at the last read (the store is made at the main screen's start, before it).
     */
    public synchronized ArrayList getFiles() {
        if (listedDir != AppDirs.wallpaperDir) {
            reload();
        }
        return new ArrayList<>(files);
    }

    /** Reads the wallpaper folder again. */
    public synchronized void reload() {
        files.clear();
        File dir = AppDirs.wallpaperDir;
        listedDir = dir;
        File[] found = dir == null ? null : dir.listFiles();
        if (found != null) {
            Arrays.sort(found, Collections.reverseOrder());
            for (File file : found) {
                if (file.isFile() && file.getName().endsWith(".png")) {
                    files.add(file);
                }
            }
        }
    }

    /** The newest wallpaper (today's once it is fetched), or null when there is none. */
    public synchronized File findImageFile() {
        if (listedDir != AppDirs.wallpaperDir) {
            reload();
        }
        if (files.isEmpty()) {
            return null;
        }
        return files.get(0);
    }

    /** Starts a lookup from the current folder contents. */
    public void beginLoad() {
        reload();
    }

    /** Makes sure the wallpaper folder exists. */
    public static void prepareCache() {
        File dir = AppDirs.wallpaperDir;
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    public void markLoading() {
        loading = true;
    }

    /** The absolute address of a link found on the page at baseUrl. */
    public static String resolveUrl(CoverFileStore store, String baseUrl, String href) {
        if (href.startsWith("http://") || href.startsWith("https://")) {
            return href;
        }
        if (href.startsWith("//")) {
            return "https:" + href;
        }
        if (baseUrl.endsWith("/") && href.startsWith("/")) {
            return baseUrl + href.substring(1);
        }
        if (!baseUrl.endsWith("/") && !href.startsWith("/")) {
            return baseUrl + "/" + href;
        }
        return baseUrl + href;
    }

    /**
     * Saves the wallpaper as dayKey.png, then (on the main thread) reads the folder again and runs
     * the result's task.
     */
    private void download(final WallpaperResult result) {
        prepareCache();
        final File file = new File(AppDirs.wallpaperDir, result.dayKey + ".png");
        AppUtils.sendGetWithTimeout(result.imageUrl, file.getAbsolutePath(), new DownloadCallback() {
            @Override
            public void onSuccess() {
                handler.post(() -> {
                    reload();
                    loading = false;
                    if (result.task != null) {
                        result.task.run();
                    }
                });
            }

            @Override
            public void onFailed() {
                file.delete();
                loading = false;
            }

            @Override
            public void notifyProgress(int progress) {
            }
        });
    }
}
