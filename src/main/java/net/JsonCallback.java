package net;

import java.util.HashMap;

/**
 * Result of a call to the own back-end: the reply body with its headers (last value per name), or
 * a failure without a cause.
 */
public interface JsonCallback {
    void handleResponse(String body, HashMap headers);

    void handleFailure();
}
