package order;

/**
 * Receives the reply of a call to the own back-end made for a screen: the reply body when the call
 * went through, a failure (no reply or a refused call), or the sign-in being no longer accepted.
 */
public interface OrderCallback {
    void onMessage(String body);

    void onRefresh();

    void onReset();
}
