package storage;

import android.os.Environment;

import java.io.File;

/**
 * The app's storage folders. migrate() sets the private ones from Application.onCreate; prepare()
 * sets the external ones each time the external folders are made (Q71Application.createDirs).
 */
public final class AppDirs {
    /** Private records: agreement consent and sign-info files. */
    public static File dataDir;
    /** Databases (q71storedb.db). */
    public static File baseDir;
    /** Custom cover images. */
    public static File coverDir;
    /** Downloaded update packages. */
    public static File downloadDir;
    /** Public pictures folder: photos taken and images saved to the gallery before Android Q. */
    public static File pictureDir;

    private AppDirs() {
    }

    /** Private folders: records in filesDir, databases in dbDir, covers in filesDir/cover. */
    public static void migrate(File filesDir, File dbDir) {
        dataDir = filesDir;
        baseDir = dbDir;
        coverDir = mkdirs(new File(filesDir, "cover"));
    }

    /** Wallpapers of the day, one file per day. */
    public static File wallpaperDir;

    /** External folders, under the app's external files folder and the public Pictures folder. */
    public static void prepare(File externalDir) {
        downloadDir = mkdirs(new File(externalDir, "download"));
        wallpaperDir = mkdirs(new File(externalDir, "wallpaper"));
        pictureDir = mkdirs(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
    }

    private static File mkdirs(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
