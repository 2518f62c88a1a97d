/*
 * Click handler for the mark-all-read confirmation: like DialogDismissTask it posts an
 * AuthTimeoutTask to the activity's main looper after 200 ms, passing itself with its dialog and
 * outer MarkAllReadTask.
 */
package messagebox;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import app.action.AuthTimeoutTask;
import app.click.ActionBase;

public final class ReadAllDialogTask extends ActionBase {
    public final int mode;
    public final MarkAllReadTask outer;
    public final AlertDialog dialog;


    public ReadAllDialogTask(MarkAllReadTask outer, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Mode 0, the no button, selects code 20; any other mode, the yes button, selects 21.
        switch(this.mode) {
        case 0:
            (new Handler(this.outer.activity.getMainLooper())).postDelayed(new AuthTimeoutTask(20, this), 200L);
            break;
        default:
            (new Handler(this.outer.activity.getMainLooper())).postDelayed(new AuthTimeoutTask(21, this), 200L);
        }

    }
}
