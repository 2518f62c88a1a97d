package app.binding;

/**
 * One side of a BindingPair: kind 0 holds a view, kind 1 a listener. pair points back at the pair
 * that holds this entry.
 */
public final class BindingEntry {
    public final int kind;
    public final Object target;
    public BindingPair pair;

    public BindingEntry(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
