package app.network;

/** Told when a request has finished and when its data has been loaded. */
public interface CompletionCallback {
    void notifyDone();

    void notifyLoaded();
}
