/*
 * Click listener for an AlertDialog. Every kind except 2 dismisses the dialog at once through
 * DialogUtil. Kind 2 instead posts DelayedRunnable kind 2, holding this listener, on the main
 * looper 200 ms later, and does not dismiss in this method.
 */
package app.vip;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import task.DelayedRunnable;
import app.util2.DialogUtil;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog alertDialog, int i) {
        this.kind = i;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
                DialogUtil.dismiss(this.dialog);
                return;
            case 2:
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(2, this), 200L);
                return;
            default:
                DialogUtil.dismiss(this.dialog);
                return;
        }
    }
}
