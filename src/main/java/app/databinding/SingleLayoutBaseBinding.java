/*
 * Lets a subclass pass in a view taken from its bindings array and keep it as a final public
 * field; SimpleLayoutBinding passes its root here.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing one LinearLayoutCompat as footerLayout, with no observed fields.
 */
public abstract class SingleLayoutBaseBinding extends ViewDataBinding {
    public final LinearLayoutCompat footerLayout;

    public SingleLayoutBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat footerLayout) {
        // The 0 sets up no local field listeners, matching subclasses that return false from
        // onFieldChange.
        super((Object) bindingComponent, root, 0);
        this.footerLayout = footerLayout;
    }
}
