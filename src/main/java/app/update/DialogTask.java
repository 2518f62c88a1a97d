/*
 * Click action for the update dialog's buttons. Kind 0 dismisses the manager's current dialog
 * through DialogUtil. Any other kind posts a DelayedRunnable built from 13 and this task to the
 * main looper after 200 ms.
 */
package app.update;

import android.os.Handler;
import android.os.Looper;

import app.click.ActionBase;
import app.util2.DialogUtil;
import task.DelayedRunnable;

public final class DialogTask extends ActionBase {
    // 0: dismiss the dialog, otherwise: run a delayed action
    public final int kind;
    public final UpdateDialogManager manager;

    public DialogTask(UpdateDialogManager updateDialogManager, int kind) {
        this.kind = kind;
        this.manager = updateDialogManager;
    }

    @Override
    public final void onAction() {
        switch (kind) {
            case 0:
                DialogUtil.dismiss(manager.dialog);
                return;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(13, this), 200L);
                return;
        }
    }
}
