/*
 * Holds static state shared across screens: cached bitmaps, a lazily created list of image Uris,
 * the permission sets used for checks and requests, and callbacks kept while a request is
 * outstanding. Its methods clear the stored tokens and user name and reset a stored timestamp.
 * They then ask the main activity, through its handler, to refresh. update runs the clearing
 * before the notification.
 */
package app.action;

import android.Manifest;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;

import download.DownloadListener2;
import app.filter.ImageFilterHelper;
import app.util.AppHelper;
import app.core.AppTaskHandler;

import com.q71.q71camera.q71_main.Q71Application;

import java.util.ArrayList;
import java.util.List;

public abstract class AppStartupState {

    /**
     * Creates the list on first use, so this method never returns null; it returns the same
     * instance as the public itemList field, which callers can still set directly.
     */
    public static List<Uri> getItemList() {
        if (itemList == null) {
            itemList = new ArrayList<>();
        }
        return itemList;
    }

    // Clears the stored tokens and user name and resets the server timestamp
    public static void clearUserAgreementCache() {
        Q71Application this_ = Q71Application.instance;
        AppHelper.saveActToken(this_, "");
        AppHelper.saveRefreshToken(this_, "");
        AppHelper.saveYhm(this_, "");

        // Resets the stored timestamp to 0; apply writes the change in the background without
        // blocking the caller.
        ImageFilterHelper
                .getAppPreferences(Q71Application.instance)
                .edit()
                .putLong(
                        "XXHZ_LATEST_FROMSERVER_TIMESTAMP",
                        0L
                )
                .apply();
    }

    // A reset of the signed-in user: clears the stored user, then refreshes the main screen
    public static void update() {
        clearUserAgreementCache();
        notifyUiRefresh();
    }

    // Posts message 1004 to the main activity's handler
    public static void notifyUiRefresh() {
        // A failure to reach the main activity's handler is only logged, so update still returns
        // normally.
        try {
            Message message = new Message();
            message.what = 1004;
            Q71Application.getMainAty().uiHandler.sendMessage(message);
        } catch (Exception iex) {
            iex.printStackTrace();
        }
    }

    public static Bitmap splashBitmap;
    public static Bitmap logoBitmap;
    public static Bitmap backgroundBitmap;

    public static ArrayList<Uri> itemList;

    /**
     * Set by PermissionDialogDismissListener just before it requests storage permission with code
     * 2, so the pending copy's activity, dialog and file are kept.
     */
    public static DownloadListener2 pendingPermissionCallback;
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    public static final String[] phoneStatePermissions = {
            Manifest.permission.READ_PHONE_STATE
    };

    public static final String[] storageReadWritePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    /**
     * Used by DialogDismissAction mode 1, which asks for camera and storage together under request
     * code 4.
     */
    public static final String[] cameraStoragePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static AppTaskHandler pendingCallback;
    /**
     * Starts as an empty string rather than null.
     */
    public static String lastTag = "";
    /** Time stamp naming the photo being taken (q71_<stamp>_00.png). */
    public static String photoStamp;
}
