/*
 * Click handler for the delete confirmation's buttons: it schedules an AuthTimeoutTask on the
 * activity's main looper 200 ms later, passing itself, which carries the dialog and the outer
 * DeleteConfirmTask.
 */
package messagebox;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import app.action.AuthTimeoutTask;
import app.click.ActionBase;

public final class DialogDismissTask extends ActionBase {
    public final int mode;
    public final DeleteConfirmTask outer;
    public final AlertDialog dialog;

    public DialogDismissTask(DeleteConfirmTask outer, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Mode 0, the yes button, selects code 18; any other mode, the no button, selects 19.
        switch(this.mode) {
        case 0:
            (new Handler(this.outer.activity.getMainLooper())).postDelayed(new AuthTimeoutTask(18, this), 200L);
            break;
        default:
            (new Handler(this.outer.activity.getMainLooper())).postDelayed(new AuthTimeoutTask(19, this), 200L);
        }

    }
}
