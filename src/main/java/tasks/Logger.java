package tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import logging.LogMessage;

/**
 * Runner of queued background tasks; its log takes one line per task start and end (written with
 * {@code com.google.android.material.sidesheet.a.log}). AuthTimeoutTask 2 is its run loop.
 */
public class Logger {

    public static final java.util.logging.Logger log = java.util.logging.Logger.getLogger(Logger.class.getName());

    /** Where the run loop runs. */
    public final Backend backend;
    /** Tasks ready to run, oldest first. */
    public final ArrayDeque<LogMessage> readyTasks = new ArrayDeque<>();

    public Logger(Backend backend) {
        this.backend = backend;
    }

    /** The next ready task, or null when none is left; the caller holds this runner's lock. */
    public LogMessage nextTask() {
        return readyTasks.poll();
    }

    public static void runTask(Logger logger, LogMessage task) {
        task.runOnce();
    }

    public static final class Backend {
        public final Executor executor;

        public Backend(Executor executor) {
            this.executor = executor;
        }
    }
}
