/*
 * A dismiss listener whose mode decides what follows a closed dialog; the type of payload depends
 * on that mode. Modes 0 and 1 start image capture on Q71MainAty when the camera set (mode 0) or
 * the camera-plus-storage set (mode 1) is granted, and otherwise request it with code 3 or 4. Mode
 * 2 requests phone state with code 1 when it is missing. Any other mode clears the dialog
 * reference on the DownloadProgressAction's about activity.
 */
package app.action;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import com.q71.q71camera.q71_main.Q71MainAty;

import permission.PermissionUtil;

public final class DialogDismissAction implements DialogInterface.OnDismissListener {
    public final int mode;
    /**
     * Must be a Q71MainAty for modes 0 to 2 and a DownloadProgressAction otherwise, or the cast in
     * onDismiss throws ClassCastException.
     */
    public final Object payload;

    public DialogDismissAction(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (mode) {

            case 0:
            {
                final Q71MainAty this_ = (Q71MainAty) this.payload;
                final String[] perms = AppStartupState.cameraPermissions;
                if (PermissionUtil.hasPermissions(this_, perms)) {
                    this_.captureImage();
                } else {
                    // The distinct request codes 3 and 4 keep the two camera requests apart in the
                    // activity's permission result callback.
                    ActivityCompat.requestPermissions(this_, perms, 3);
                }
            }
            break;

            case 1:
            {
                final Q71MainAty this_ = (Q71MainAty) this.payload;
                final String[] perms = AppStartupState.cameraStoragePermissions;
                if (PermissionUtil.hasPermissions(this_, perms)) {
                    this_.captureImage();
                } else {
                    ActivityCompat.requestPermissions(this_, perms, 4);
                }
            }
            break;

            case 2:
            {
                final Q71MainAty this_ = (Q71MainAty) this.payload;
                final String[] perms = AppStartupState.phoneStatePermissions;
                // nothing more to do once the permission is already granted
                if (!PermissionUtil.hasPermissions(this_, perms)) {
                    ActivityCompat.requestPermissions(this_, perms, 1);
                }
            }
            break;

            default:
            {
                DownloadProgressAction this_ = (DownloadProgressAction) this.payload;
                // Drops the about activity's reference to the dismissed dialog.
                this_.aboutActivity.dialog = null;
            }

        }
    }
}
