/*
 * Guards deletion of selected messages behind a confirmation dialog. run scans the activity
 * adapter's SelectableItem list and, when nothing is selected, only shows a toast asking the user
 * to select at least one message. Otherwise it inflates the shared confirm layout into an
 * AlertDialog, sets the delete prompt and wires the yes and no areas to DialogDismissTask with
 * modes 0 and 1, which take over once a button is clicked.
 */
package messagebox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.click.ActionBase;
import app.databinding.AlertDialogConfirmBindingBase;
import touch.TouchListener;
import touch.TouchListeners;
import toast.ToastUtil;

import com.q71.q71lib.R;
import com.q71.q71lib.lib_msg_pkg.MessageBoxAty;

import java.util.Iterator;

public final class DeleteConfirmTask extends ActionBase {
    public final MessageBoxAty activity;

    public DeleteConfirmTask(MessageBoxAty activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The scan stops at the first selected item; an empty list counts as nothing selected and
        // so only produces the toast.
        boolean anySelected = false;
        Iterator iterator = this.activity.adapter.items.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            if (((SelectableItem) item).selected) {
                anySelected = true;
                break;
            }
        }

        if (!anySelected) {
            ToastUtil.show(this.activity, "请至少选中一条消息");
        } else {
            AlertDialog dialog = (new AlertDialog.Builder(this.activity)).create();
            AlertDialogConfirmBindingBase binding = (AlertDialogConfirmBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.alertdialog_confirm_general, null, false);
            View root = binding.getRoot();
            View llNo = binding.llNo;
            View llYes = binding.llYes;
            dialog.setView(root);
            dialog.show();

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_anim);
            window.setBackgroundDrawableResource(R.color.transparent);

            binding.tvInfo.setText("确认要删除选中的消息吗？");

            TouchListener touchListener = TouchListeners.pressListener;

            // Both buttons share one press-feedback touch listener; only the click handler's mode
            // tells yes (0) from no (1).
            llYes.setOnTouchListener(touchListener);
            llYes.setOnClickListener(new DialogDismissTask(this, dialog, 0));
            llNo.setOnTouchListener(touchListener);
            llNo.setOnClickListener(new DialogDismissTask(this, dialog, 1));
        }
    }
}
