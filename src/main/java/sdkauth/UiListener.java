package sdkauth;

import org.json.JSONObject;

import app.sdk.auth.PackageChecker;

/**
 * Result of a QQ sign-in: the reply object, an error (code, message, detail), or cancellation.
 */
public interface UiListener {
    void onComplete(JSONObject response);

    void onError(PackageChecker error);

    void onCancel();
}
