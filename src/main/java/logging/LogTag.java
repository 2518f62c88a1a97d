package logging;

/** A task queue as the task log names it. */
public class LogTag {

    public final String tag;

    public LogTag(String tag) {
        this.tag = tag;
    }
}
