package event;

/** One event of a screen's event stream: when it happened and what it is. */
public final class EventMessage {
    public final long timestamp;
    public final Object payload;

    public EventMessage(long timestamp, Object payload) {
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
