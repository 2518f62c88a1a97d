/*
 * Runs when the dialog is cancelled, for example by the back key. It passes the stored JSON to the
 * callback if there is one and leaves dismissing to the dialog itself.
 */
package app.qq.auth;

import android.content.DialogInterface;

import callback.AuthCallback;

import org.json.JSONObject;

public final class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final AuthCallback callback;
    public final JSONObject json;

    public CancelDialogListener(AuthCallback callback, JSONObject json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AuthCallback authCallback = this.callback;
        if (authCallback != null) {
            authCallback.onResult(this.json);
        }
    }
}
