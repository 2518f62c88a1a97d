package sdkhttp;

/** No network is connected, so no request was sent. */
public final class NetworkUnavailableException extends Exception {
    public NetworkUnavailableException(String message) {
        super(message);
    }
}
