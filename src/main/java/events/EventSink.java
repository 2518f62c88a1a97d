package events;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a sent task off the calling thread, one task at a time, in the order sent.
 */
public final class EventSink {
    private static ExecutorService worker;

    private EventSink() {
    }

    public static synchronized void send(Context context, Runnable task) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
        worker.execute(task);
    }
}
