package app.task;

/** Hears how a download ends. */
public interface ResponseListener {
    void onSuccess();

    void onFailed();
}
