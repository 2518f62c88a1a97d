package app.loader;

/** Told when storage is ready and when the screen should refresh. */
public interface LoadListener {
    void notifyReady();

    void notifyRefresh();
}
