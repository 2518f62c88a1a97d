package logging;

/** A queued task as the task log names it: its name and the queue it runs in. */
public abstract class LogMessage {

    public final String message;

    public LogTag queue;

    protected LogMessage(String message) {
        this.message = message;
    }

    /** Runs the task once. */
    public abstract void runOnce();
}
