package app.progress;

import app.task.ProgressListener;

/** Takes the listener a running request reports to. */
public interface ProgressCallback {
    void attachListener(ProgressListener listener);
}
