/*
 * Asks for confirmation before marking every message read. run reads the records directly from
 * MessageStore rather than from the adapter, so the check sees the stored read flags, and when
 * none is unread it only shows a toast saying there are no unread messages. Otherwise it builds
 * the same confirm layout used for deletion, sets its own prompt and attaches ReadAllDialogTask
 * handlers that carry the work on after a click.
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
import java.util.List;

import messagebox.data.MessageRecord;
import messagebox.data.MessageStore;

public final class MarkAllReadTask extends ActionBase {
    public final MessageBoxAty activity;

    public MarkAllReadTask(MessageBoxAty activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List records = MessageStore.INSTANCE.getMessages(this.activity);
        // Stops at the first unread record; an empty store yields no unread record and so only the
        // toast.
        boolean anyUnread = false;
        Iterator iterator = records.iterator();

        while(iterator.hasNext()) {
            Object record = iterator.next();
            if (!((MessageRecord) record).isRead) {
                anyUnread = true;
                break;
            }
        }

        if (!anyUnread) {
            ToastUtil.show(this.activity, "没有未读消息");
        } else {
            AlertDialog dialog = (new AlertDialog.Builder(this.activity)).create();
            AlertDialogConfirmBindingBase binding = (AlertDialogConfirmBindingBase) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.alertdialog_confirm_general, null, false);
            View root = binding.getRoot();
            View llYes = binding.llYes;
            View llNo = binding.llNo;
            dialog.setView(root);
            dialog.show();

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_anim);
            window.setBackgroundDrawableResource(R.color.transparent);

            binding.tvInfo.setText("确认要将全部消息标记为已读吗？");

            TouchListener touchListener = TouchListeners.pressListener;

            // Unlike DeleteConfirmTask, no is mode 0 and yes is mode 1 here, and ReadAllDialogTask
            // picks its codes in that order.
            llNo.setOnTouchListener(touchListener);
            llNo.setOnClickListener(new ReadAllDialogTask(this, dialog, 0));
            llYes.setOnTouchListener(touchListener);
            llYes.setOnClickListener(new ReadAllDialogTask(this, dialog, 1));
        }
    }
}
