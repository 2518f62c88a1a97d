/*
 * When the dialog closes, copies the file into the gallery through Q71MainAty if storage read and
 * write permissions are granted. Otherwise it stores a DownloadListener2 built from the same
 * activity, dialog and file in AppStartupState.pendingPermissionCallback. It then requests the
 * permissions with code 2, so the copy's inputs stay available while the request is pending.
 */
package app.action;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.q71.q71camera.q71_main.Q71MainAty;

import download.DownloadListener2;
import permission.PermissionUtil;

import java.io.File;

public final class PermissionDialogDismissListener implements DialogInterface.OnDismissListener {
    public final Q71MainAty activity;
    public final AlertDialog dialog;
    public final File file;

    public PermissionDialogDismissListener(Q71MainAty activity, AlertDialog dialog, File file) {
        this.activity = activity;
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        final Q71MainAty this_ = this.activity;
        final String[] perms = AppStartupState.storageReadWritePermissions;
        if (PermissionUtil.hasPermissions(this_, perms)) {
            this_.copyFileToGallery(this.dialog, this.file);
        } else {
            // Set before the request, so the callback is already in place when the result arrives.
            AppStartupState.pendingPermissionCallback = new DownloadListener2(this_, this.dialog, this.file);
            ActivityCompat.requestPermissions(this_, perms, 2);
        }
    }
}
