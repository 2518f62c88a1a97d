package app.cover;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

/**
 * The screen that receives the cover the user picks in the cover dialog; the dialog's listeners
 * cast it back to that screen, and its save button hands the chosen file on for the gallery.
 */
public interface FilePickerCallback {
    void saveFileWithPermission(AlertDialog dialog, File file);
}
