package app.http;

import java.io.File;

/** Progress and end of a download written to a file. */
public interface ResponseCallback {
    void onProgress(int percent);

    void onSuccess(File file);

    void onFailed();
}
