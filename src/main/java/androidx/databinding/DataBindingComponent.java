package androidx.databinding;

/**
 * The component that binding classes receive. The layouts here declare no binding adapters that
 * need one, so it has no methods.
 */
public interface DataBindingComponent {
}
