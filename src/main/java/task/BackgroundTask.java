package task;

/**
 * A job run on its own thread: kind 2 takes a url a page sent (arg) to the holder (owner) that
 * received it.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public BackgroundTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void run() {
    }
}
