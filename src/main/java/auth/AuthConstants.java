/*
 * Exposes a single shared kind-0 MultiTypeHandler, whose payload is a new HashMap.
 */
package auth;

public abstract class AuthConstants {
    public static final MultiTypeHandler sharedHandler = new MultiTypeHandler(0);
}
