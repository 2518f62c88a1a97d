package com.q71.q71camera;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Helpers of the camera screens: the stamp that names the current capture, and the file path
 * behind a picked image's Uri.
 */
public class AppUtils {

    /**
     * Millisecond stamp of the current capture, as in q71_jiuge_<stamp>_00.jpg.
     */
    public static String timeStamp;

    /**
     * A file Uri gives its path; a content Uri gives the DATA column of its media row. Returns
     * null when the row has no path or the query fails.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
