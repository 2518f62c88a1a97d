package app.cover;

/**
 * Marks the screen that receives the cover the user picks in the cover dialog; the dialog's
 * listeners cast it back to that screen.
 */
public interface FilePickerCallback {
}
