package app.util2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * The events one analytics host has recorded, each as "type,name,detail".
 */
public final class EventLogger {
    public final ArrayList<String> records = new ArrayList<>();

    public static String describe(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** The storage key of an event. */
    public String keyFor(String eventName) {
        return "event_" + eventName;
    }

    public synchronized void record(String type, String name) {
        records.add(type + "," + name);
    }

    public synchronized void recordDetail(String type, String name, String detail) {
        records.add(type + "," + name + "," + detail);
    }
}
