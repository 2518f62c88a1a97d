package task;

/**
 * A job run on its own thread. Kind 2 gets the reply of an Alipay member order (arg) for the
 * ServiceHolder (owner) whose NetworkCheckTask targets the VIP screen.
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
