package app.binding;

/**
 * Joins a view entry and a listener entry; each entry points back at this pair.
 */
public final class BindingPair {
    public BindingEntry viewEntry;
    public BindingEntry listenerEntry;
}
