package com.q71.q71camera.q71class;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Keeps the phone's media library in step with the app's image folder.
 */
public class ImageCacheHelper {

    private final Context context;

    public ImageCacheHelper(Context context) {
        this.context = context;
    }

    /**
     * Asks the media scanner to scan the folder and every file directly in it, each with the given
     * mime type. A null or missing folder is skipped.
     */
    public void scanDirectory(File dir, String mimeType) {
        if (dir == null || !dir.exists()) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(dir.getAbsolutePath());
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        String[] mimeTypes = new String[paths.size()];
        Arrays.fill(mimeTypes, mimeType);
        MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), mimeTypes, null);
    }
}
