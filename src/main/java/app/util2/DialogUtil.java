package app.util2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.init.Callback2;
import app.init.ConfigLoader;
import app.network2.NetworkCallbackHolder;

import com.q71.q71camera.q71_main.Q71Application;

import java.io.File;

/** Dialog and screen-start helpers shared by several screens. */
public final class DialogUtil {

    private DialogUtil() {
    }

    /** Dismisses a dialog that is showing; a dialog whose window is gone is left alone. */
    public static void dismiss(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Brings the user and member state up to date before a screen shows what depends on it; the
     * callback runs when the load is over.
     */
    public static void show(Activity activity, Callback2 callback) {
        ConfigLoader.getInstance().init(callback);
    }

    /** Makes the storage folders, then tells the listener that storage is ready. */
    public static void checkStorage(Activity activity, NetworkCallbackHolder listener) {
        Q71Application.createDirs();
        listener.notifyReady();
    }

    /** True for a file that decodes as an image. */
    public static boolean isUsable(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    /** Marks entry index (1 to n) of a mode bar as selected; 0 selects none. */
    public static void selectMode(ViewDataBinding modeBar, int index) {
        View root = modeBar.getRoot();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                group.getChildAt(i).setSelected(i == index - 1);
            }
        }
    }
}
