package sdkhttp;

/** A reply whose HTTP status is not 200; the message is "http status code error:" and the status. */
public final class HttpStatusException extends Exception {
    public HttpStatusException(String message) {
        super(message);
    }
}
