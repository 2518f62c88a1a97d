/*
 * Cancel button handler for a dialog: it dismisses the dialog if it is still showing, then hands
 * the stored JSON to the callback when one was given. Dismissal comes first, so the callback runs
 * after the dialog is gone.
 */
package app.qq.auth;

import android.app.Dialog;
import android.view.View;

import callback.AuthCallback;

import org.json.JSONObject;

public final class CancelClickListener extends DialogClickListener {
    public final AuthCallback callback;
    public final JSONObject json;

    public CancelClickListener(Dialog dialog, AuthCallback callback, JSONObject json) {
        super(dialog);
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        AuthCallback authCallback = this.callback;
        if (authCallback != null) {
            authCallback.onResult(this.json);
        }
    }
}
