/*
 * Shows a dialog over the about screen that holds an inflated data-binding layout, styled with the
 * app's dialog animation and rounded white background. Three rows of that layout are then wired to
 * ShortcutItemClickListener with indices 0, 1 and 2.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.q71.q71camera.R;
import com.q71.q71camera.q71_main.Q71CameraAboutAty;

import app.databinding.ShortcutBindingBase;

import app.click.ActionBase;

/**
 * 关于页面对话框动作
 */
public final class AboutDialogAction extends ActionBase {

    /**
     * The host activity gives the dialog builder and the layout inflater their context.
     */
    public final Q71CameraAboutAty aboutActivity;

    /**
     * 构造函数
     */
    public AboutDialogAction(Q71CameraAboutAty activity) {
        super();
        this.aboutActivity = activity;
    }

    @Override
    public final void a() {
        AlertDialog dialog = new AlertDialog.Builder(aboutActivity).create();
        ShortcutBindingBase bindingShortcut = (ShortcutBindingBase) DataBindingUtil.inflate(
                LayoutInflater.from(aboutActivity), 2131427369, null, false);
        dialog.setView(bindingShortcut.getRoot());
        // The window is styled only after show(), so the animation and background are set on a
        // dialog that is already visible.
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnimation_Q71Camera);
        window.setBackgroundDrawableResource(R.drawable.white_corner_radius_8dp);
        // Each row gets its own listener that carries this action and a fixed index, and that
        // index is the only thing telling the rows apart.
        bindingShortcut.llCamera.setOnClickListener(new ShortcutItemClickListener(this, 0));
        bindingShortcut.llWordshome.setOnClickListener(new ShortcutItemClickListener(this, 1));
        bindingShortcut.llImageshome.setOnClickListener(new ShortcutItemClickListener(this, 2));
    }
}
