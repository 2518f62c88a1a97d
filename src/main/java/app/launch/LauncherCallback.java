package app.launch;

/**
 * Marks the screen that owns the image launchers.
 */
public interface LauncherCallback {
}
