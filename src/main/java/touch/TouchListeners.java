package touch;

/** The one shared press-effect listener. */
public final class TouchListeners {
    public static final TouchListener pressListener = new TouchListener();

    private TouchListeners() {
    }
}
