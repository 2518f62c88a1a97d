package app.action;

/**
 * Immutable pairing of an int index with any value. The constructor accepts a null value.
 */
public final class IndexedValue {

    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }
}
