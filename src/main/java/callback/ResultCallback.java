package callback;

import java.util.HashMap;

import net.JsonCallback;

/**
 * Reply handler for fire-and-forget back-end posts, chosen by kind. Kind 1 (the feedback form,
 * AuthTimeoutTask job 9) has already told the user and cleared the form, so the reply and a
 * failure are only logged.
 */
public final class ResultCallback implements JsonCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleResponse(String body, HashMap headers) {
        android.util.Log.i("ResultCallback", "reply " + kind + ": " + body);
    }

    @Override
    public void handleFailure() {
        android.util.Log.w("ResultCallback", "request " + kind + " failed");
    }
}
