/*
 * Builds and shows a confirmation dialog over the given activity each time its view is clicked.
 * Both dialog buttons get the shared press touch feedback and an ExitDialogTask holding this
 * listener, the same AlertDialog and a code: 0 for the yes button and 1 for the no button.
 */
package app.action;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.databinding.AlertDialogConfirmBindingBase;
import touch.TouchListeners;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;

public final class ExitClickListener implements View.OnClickListener {
    public final ControlPanelAtyJiuge2 activity;


    public ExitClickListener(ControlPanelAtyJiuge2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        AlertDialogConfirmBindingBase dialog = DataBindingUtil.inflate(LayoutInflater.from(activity), 2131427367, null, false);
        alertDialog.setView(dialog.getRoot());
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setWindowAnimations(2131821716);
        window.setBackgroundDrawableResource(2131035308);
        // The prompt text is set in code on the inflated binding, after the dialog is already
        // showing.
        dialog.tvInfo.setText("图片还未保存，确认要退出当前进度吗？");
        dialog.llYes.setOnTouchListener(TouchListeners.pressListener);
        // Code 0 takes the first case in ExitDialogTask.run; 1, like any non-zero code, takes its
        // default branch.
        dialog.llYes.setOnClickListener(new ExitDialogTask(this, alertDialog, 0));
        dialog.llNo.setOnTouchListener(TouchListeners.pressListener);
        dialog.llNo.setOnClickListener(new ExitDialogTask(this, alertDialog, 1));
    }
}
