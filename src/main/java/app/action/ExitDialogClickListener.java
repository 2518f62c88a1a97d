/*
 * Opens a yes/no confirmation dialog over ControlPanelAtyJiuge1 when clicked. Each click builds a
 * new AlertDialog, inflates the confirm layout through data binding, shows it and styles its
 * window. It then sets the unsaved-picture warning text and wires the yes and no buttons to
 * DelayedDismissAction with modes 0 and 1, which defer the actual handling by 200 ms.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;

import app.databinding.AlertDialogConfirmBindingBase;
import touch.TouchListener;
import touch.TouchListeners;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final ControlPanelAtyJiuge1 panel;

    public ExitDialogClickListener(ControlPanelAtyJiuge1 panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        ControlPanelAtyJiuge1 activity = this.panel;
        AlertDialog dialog = new AlertDialog.Builder(activity).create();

        AlertDialogConfirmBindingBase viewDataBinding = (AlertDialogConfirmBindingBase) DataBindingUtil.inflate(LayoutInflater.from(activity), 2131427367, null, false);
        dialog.setView(viewDataBinding.getRoot());
        dialog.show();

        Window window = dialog.getWindow();
        window.setWindowAnimations(2131821716);
        window.setBackgroundDrawableResource(2131035308);

        viewDataBinding.tvInfo.setText("图片还未保存，确认要退出当前进度吗？");

        View yesButton = viewDataBinding.llYes;
        // One shared press-feedback touch listener instance serves both buttons.
        TouchListener touchListener = TouchListeners.pressListener;
        yesButton.setOnTouchListener(touchListener);
        // Each action keeps this listener and the dialog, so the deferred AppJob can reach the
        // panel and close the right dialog.
        yesButton.setOnClickListener(new DelayedDismissAction(this, dialog, 0));

        View noButton = viewDataBinding.llNo;
        noButton.setOnTouchListener(touchListener);
        noButton.setOnClickListener(new DelayedDismissAction(this, dialog, 1));
    }
}
