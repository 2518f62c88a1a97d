package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base exposing one LinearLayoutCompat as rootLayout, with no observed fields.
 */
public abstract class SingleLayoutBaseBinding extends ViewDataBinding {
    public final LinearLayoutCompat rootLayout;

    public SingleLayoutBaseBinding(DataBindingComponent bindingComponent, View root, LinearLayoutCompat rootLayout) {
        // The Object cast selects the constructor overload that takes Object.
        super((Object) bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
