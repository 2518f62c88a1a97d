package callback;

/** Told when the page's data is to be refreshed and when the user is to be reset. */
public interface StateCallback {
    void onRefresh();

    void onReset();
}
