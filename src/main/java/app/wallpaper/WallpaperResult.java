package app.wallpaper;

import app.core.AppTaskHandler;
import app.cover.FilePickerCallback;

/**
 * The wallpaper of the day found on the page (message 1001 to the file cache's handler): the
 * image url, the day key its file is named after, the picker that asked and the task to run once
 * the file is saved.
 */
public final class WallpaperResult {
    public final String imageUrl;
    public final String dayKey;
    public final FilePickerCallback target;
    public final AppTaskHandler task;

    public WallpaperResult(String imageUrl, String dayKey, FilePickerCallback target, AppTaskHandler task) {
        this.imageUrl = imageUrl;
        this.dayKey = dayKey;
        this.target = target;
        this.task = task;
    }
}
