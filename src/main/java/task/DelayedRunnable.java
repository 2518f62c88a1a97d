package task;

/**
 * Merged Runnable posted a moment after a dialog button or callback; {@code kind} picks the job and
 * {@code target} is the object that posted it. Kinds used: 2, 4, 5, 10, 11, 12, 13, 14, 16, 17, 18,
 * 24, 25.
 */
public final class DelayedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
