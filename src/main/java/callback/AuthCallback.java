package callback;

/**
 * What the sign-in buttons of the login screen are given: the scheme string the third-party
 * sign-in returns to.
 */
public final class AuthCallback {
    public final String scheme;

    public AuthCallback(String scheme) {
        this.scheme = scheme;
    }
}
