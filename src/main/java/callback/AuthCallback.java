package callback;

import org.json.JSONObject;

/**
 * What the sign-in buttons of the login screen are given: the scheme string the third-party
 * sign-in returns to.
 */
public final class AuthCallback {
    public final String scheme;

    public AuthCallback(String scheme) {
        this.scheme = scheme;
    }

    /** The answer of a QQ connect dialog (its buttons or its cancel); no such dialog shows here, so it is not kept. */
    public void onResult(JSONObject json) {
    }
}
