package app.task;

import com.q71.q71camera.q71_main.Q71Application;

import app.action.DownloadProgressAction;
import app.dialog.DialogHolder;
import app.network2.NetworkCallbackHolder;
import app.util2.AppUtils;

/**
 * Deferred job posted with the dialog it belongs to. Kind 9 (DownloadProgressAction, 150 ms after
 * its "downloading" dialog shows) downloads the latest version's package; progress, completion
 * and failure reach the about screen and the dialog through NetworkCallbackHolder.
 */
public final class DialogTask implements Runnable {
    public final int kind;
    public final Object action;
    public final Object dialog;

    public DialogTask(int kind, Object action, Object dialog) {
        this.kind = kind;
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                DownloadProgressAction progressAction = (DownloadProgressAction) this.action;
                AppUtils.downloadApk(progressAction.aboutActivity, Q71Application.latestVersion.updateUrl,
                        new NetworkCallbackHolder(kind, new DialogHolder(this.action, this.dialog)));
                break;
            }
        }
    }
}
