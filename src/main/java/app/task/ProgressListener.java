package app.task;

/** Told once when a request task's result is ready. */
public interface ProgressListener {
    void onReady(RequestTask task);
}
