package app.status;

/** Hears that the network is back, so the waiting view can be updated. */
public interface StatusListener {
    void onRetry();
}
