package app.download;

/** Hears a download's progress (percent) and end. */
public interface DownloadCallback {
    void onSuccess();

    void onFailed();

    void notifyProgress(int progress);
}
