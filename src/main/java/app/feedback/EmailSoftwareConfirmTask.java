/*
 * Shows a dialog asking the user to confirm launching the email app, built from the shared confirm
 * layout through data binding. Both the yes and no buttons get the shared press-feedback touch
 * listener. Each also gets a DelayedDismissTask click action, kind 0 for yes and 1 for no, which
 * holds this task and the dialog so it can act on them later.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import touch.TouchListener;
import app.click.ActionBase;
import app.databinding.AlertDialogConfirmBindingBase;
import touch.TouchListeners;

import com.q71.q71lib.R;
import com.q71.q71lib.khfw_pkg.KhfwAty;

public final class EmailSoftwareConfirmTask extends ActionBase {
    /**
     * Activity the dialog is built on; DelayedDismissTask also reads it to get the main looper.
     */
    public final KhfwAty activity;

    public EmailSoftwareConfirmTask(KhfwAty activity) {
        this.activity = activity;
    }

    @Override
    public final void execute() {

        try {
            final AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
            AlertDialogConfirmBindingBase alertDialogConfirmBinding = (AlertDialogConfirmBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.alertdialog_confirm_general, null, false);
            View rootView = alertDialogConfirmBinding.getRoot();
            View noLayout = alertDialogConfirmBinding.llNo;
            View yesLayout = alertDialogConfirmBinding.llYes;
            dialog.setView(rootView);
            // The window is styled only after show(): it gets no animations and a transparent
            // background, so the inflated layout supplies the whole visible frame.
            dialog.show();
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_no_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            alertDialogConfirmBinding.tvInfo.setText("确认启动电子邮箱软件？");
            TouchListener touchListener = TouchListeners.pressListener;
            yesLayout.setOnTouchListener(touchListener);
            yesLayout.setOnClickListener(new DelayedDismissTask(this, dialog, 0));
            noLayout.setOnTouchListener(touchListener);
            noLayout.setOnClickListener(new DelayedDismissTask(this, dialog, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
