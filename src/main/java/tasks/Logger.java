package tasks;

/**
 * Runner of queued background tasks; its log takes one line per task start and end (written with
 * {@code com.google.android.material.sidesheet.a.b}).
 */
public class Logger {

    public static final java.util.logging.Logger log = java.util.logging.Logger.getLogger(Logger.class.getName());
}
