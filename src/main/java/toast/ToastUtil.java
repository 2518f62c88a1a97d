package toast;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

/** Short messages to the user. */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** For a message raised while a dialog is open: shown with the dialog's context. */
    public static void show(Dialog dialog, String message) {
        show(dialog.getContext(), message);
    }
}
