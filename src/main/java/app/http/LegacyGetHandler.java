package app.http;

import com.loopj.android.http.FileAsyncHttpResponseHandler;

import java.io.File;

import app.download.DownloadCallback;
import cz.msebera.android.httpclient.Header;

/**
 * Downloads a GET reply into the file at path (for devices below API 21) and reports to the
 * callback: progress in percent, then success or failure.
 */
public final class LegacyGetHandler extends FileAsyncHttpResponseHandler {
    public final DownloadCallback callback;

    public LegacyGetHandler(String path, DownloadCallback callback) {
        super(new File(path));
        this.callback = callback;
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        if (totalSize > 0) {
            callback.notifyProgress((int) (bytesWritten * 100 / totalSize));
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        callback.onSuccess();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        callback.onFailed();
    }
}
