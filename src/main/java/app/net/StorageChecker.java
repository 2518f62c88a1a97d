/*
 * Reports whether external storage is mounted by comparing its current state with
 * Environment.MEDIA_MOUNTED.
 */
package app.net;

import android.os.Environment;

/** Whether external storage is mounted. */
public final class StorageChecker {
    private StorageChecker() {
    }

    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
