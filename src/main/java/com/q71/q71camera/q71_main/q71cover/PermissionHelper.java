package com.q71.q71camera.q71_main.q71cover;

import androidx.core.app.ActivityCompat;

import app.action.AppStartupState;
import permission.PermissionUtil;

/**
 * The storage permission step of the cover screen's image pick, under request code 0.
 */
final class PermissionHelper {
    static final int REQUEST_PICK = 0;

    private PermissionHelper() {
    }

    /** Opens the gallery picker when storage may be read and written; otherwise asks for both. */
    static void pickWithPermission(ManageMyCoverAty activity) {
        if (PermissionUtil.hasPermissions(activity, AppStartupState.storagePermissions)) {
            activity.openGalleryPicker();
        } else {
            ActivityCompat.requestPermissions(activity, AppStartupState.storagePermissions, REQUEST_PICK);
        }
    }

    /** A granted request carries on to the picker; a refused one shows the denied dialog. */
    static void onRequestPermissionsResult(ManageMyCoverAty activity, int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (PermissionUtil.allGranted(grantResults)) {
            activity.openGalleryPicker();
        } else {
            activity.showPermissionDeniedDialog();
        }
    }
}
