package app.events;

import android.content.Context;

import app.util2.EventLogger;

/** Hands one analytics host's recorded events on together with the final event. */
public final class EventSink {
    private EventSink() {
    }

    public static void submit(Context context, EventLogger logger, String eventName, String eventData) {
        logger.recordDetail("submit", eventName, eventData);
    }
}
