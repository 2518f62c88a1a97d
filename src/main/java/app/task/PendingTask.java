package app.task;

/**
 * A builder that becomes read-only once activated; a task with a parent is activated through it.
 */
public abstract class PendingTask {
    public PendingTask parent;
    public boolean isReadOnly;

    public void ensureWritable() {
        if (isReadOnly) {
            throw new UnsupportedOperationException();
        }
    }
}
