package app.vip.list;

import android.app.Dialog;
import android.view.View;

import app.util2.DialogUtil;

/**
 * Closes a dialog from one of its buttons; {@code kind} tells the buttons apart. What follows the
 * close is up to the dialog's own dismiss listener.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DialogUtil.dismiss(dialog);
    }
}
