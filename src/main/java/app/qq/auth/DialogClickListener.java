/*
 * Base for click listeners that act on one dialog, kept in a final field for subclasses such as
 * CancelClickListener and QqLoginClickListener.
 */
package app.qq.auth;

import android.app.Dialog;
import android.view.View;

public abstract class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
