package app.executor;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * Process-wide holder of the main screen's background executor; the caller creates it on first use.
 */
public final class ExecutorHolder {
    public static ExecutorHolder instance;
    public ExecutorService executor;

    public static synchronized ExecutorHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ExecutorHolder();
        }
        return instance;
    }
}
