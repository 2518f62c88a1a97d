/*
 * Click action for the two buttons of the email-confirm dialog: when run, it posts an
 * AuthTimeoutTask to the owner activity's main looper with a 200 ms delay, passing itself so that
 * task can reach the owner and the dialog.
 */
package app.feedback;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import app.click.ActionBase;
import app.action.AuthTimeoutTask;

public final class DelayedDismissTask extends ActionBase {
    public final int kind;
    public final EmailSoftwareConfirmTask owner;
    public final AlertDialog dialog;


    public DelayedDismissTask(EmailSoftwareConfirmTask owner, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        // Kind 0, used by the yes button, posts task code 11; any other kind, including 1 for the
        // no button, posts code 12.
        switch (kind) {
            case 0:
                new Handler(this.owner.activity.getMainLooper()).postDelayed(new AuthTimeoutTask(11, this), 200);
                break;
            default:
                new Handler(this.owner.activity.getMainLooper()).postDelayed(new AuthTimeoutTask(12, this), 200);
                break;
        }
    }
}
