package app.task;

/**
 * A running request that tells its listener once it is done: notifyListener() calls the listener
 * only when the task is done and the listener was not told yet.
 */
public class RequestTask {
    public ProgressListener progressListener;
    public boolean listenerNotified;
    public boolean done;

    public synchronized void notifyListener() {
        if (done && !listenerNotified && progressListener != null) {
            listenerNotified = true;
            progressListener.onReady(this);
        }
    }
}
