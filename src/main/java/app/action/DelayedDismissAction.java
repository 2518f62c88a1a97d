/*
 * ExitDialogClickListener installs this on the yes (mode 0) and no (mode 1) buttons of its dialog.
 * run posts AppJob 3 for mode 0, or AppJob 4 otherwise, 200 ms later on the looper of
 * holder.panel, with this action as the job's argument.
 */
package app.action;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import app.click.ActionBase;

public final class DelayedDismissAction extends ActionBase {
    public final int mode;
    public final ExitDialogClickListener holder;
    public final AlertDialog dialog;

    public DelayedDismissAction(ExitDialogClickListener holder, AlertDialog dialog, int mode) {
        super();
        this.mode = mode;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                new Handler(this.holder.panel.getMainLooper()).postDelayed(new AppJob(3, this), 200L);
                return;
            default:
                new Handler(this.holder.panel.getMainLooper()).postDelayed(new AppJob(4, this), 200L);
                return;
        }
    }
}
