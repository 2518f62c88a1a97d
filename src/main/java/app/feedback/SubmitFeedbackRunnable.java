/*
 * Handles a feedback submit request by reading the text from the activity's content field. If
 * anything remains after CryptoUtil.trim, it shows the shared confirm dialog asking whether to
 * submit; otherwise it shows a toast saying nothing was filled in. The yes button gets a
 * SubmitClickListener carrying this runnable, the content and the dialog; the no button gets an
 * ItemClickAction with code 6. Both buttons share the press-feedback touch listener.
 */
package app.feedback;

import app.action.ActionRunnable;
import app.databinding.AlertDialogConfirmBindingBase;
import handlers.SubmitClickListener;
import app.vip.list.ItemClickAction;

import util.CryptoUtil;
import touch.TouchListener;
import touch.TouchListeners;
import toast.ToastUtil;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.q71.q71lib.R;
import com.q71.q71lib.khfw_pkg.KhfwAty;

public final class SubmitFeedbackRunnable implements Runnable {
    /**
     * Supplies the activity through its target field, which run casts to KhfwAty.
     */
    public final ActionRunnable holder;

    public SubmitFeedbackRunnable(ActionRunnable actionRunnable) {
        this.holder = actionRunnable;
    }

    @Override
    public final void run() {
        KhfwAty khfwAty = (KhfwAty) this.holder.target;
        String content = khfwAty.getBinding().contentEdit.getText().toString();
        String trim = CryptoUtil.trim(content);

        // Only the trimmed text is tested for emptiness; the untrimmed content is what gets passed
        // on for submission.
        if (!"".equals(trim)) {
            try {
                final AlertDialog dialog = new AlertDialog.Builder(khfwAty).create();
                AlertDialogConfirmBindingBase alertDialogConfirmBinding = (AlertDialogConfirmBindingBase) DataBindingUtil.inflate(LayoutInflater.from(khfwAty), R.layout.alertdialog_confirm_general, null, false);
                View rootView = alertDialogConfirmBinding.getRoot();
                View noLayout = alertDialogConfirmBinding.llNo;
                View yesLayout = alertDialogConfirmBinding.llYes;
                dialog.setView(rootView);
                dialog.show();
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.dialog_no_anim);
                window.setBackgroundDrawableResource(R.color.transparent);
                alertDialogConfirmBinding.tvInfo.setText("确认提交？");
                TouchListener touchListener = TouchListeners.pressListener;
                yesLayout.setOnTouchListener(touchListener);
                yesLayout.setOnClickListener(new SubmitClickListener(this, content, dialog));
                noLayout.setOnTouchListener(touchListener);
                noLayout.setOnClickListener(new ItemClickAction(6, this, dialog));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil.show(khfwAty, "您没有填写内容");
        }
    }
}
