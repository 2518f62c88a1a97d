package coverfile;

import android.content.Context;

import java.io.File;

import app.cover.SelectionState;

/**
 * Where the file behind a stored cover choice lives. File-based choices (stored types 3, 4 and 5)
 * keep it in SelectionState.file.
 */
public final class CoverFileStore {
    private static CoverFileStore instance;

    public final Context context;

    private CoverFileStore(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized CoverFileStore getInstance(Context context) {
        if (instance == null) {
            instance = new CoverFileStore(context);
        }
        return instance;
    }

    /** The cover's image file, or null when the choice has none or the file is gone. */
    public static File resolveFile(SelectionState config) {
        File file = config.file;
        if (file == null || !file.exists()) {
            return null;
        }
        return file;
    }
}
