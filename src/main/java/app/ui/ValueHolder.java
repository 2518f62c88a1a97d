package app.ui;

/** Holds one value for a task posted later (AuthTimeoutTask 13 reads it). */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
