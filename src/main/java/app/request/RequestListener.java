package app.request;

/** Hears that a request found no network. */
public interface RequestListener {
    void showNetworkError();
}
