/*
 * Abstract binding whose only view field is the root ViewGroup supplied by a subclass.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {

    public FrameBinding(DataBindingComponent bindingComponent, View root
        , ViewGroup frame) {
        // The 0 means no observable local fields are tracked.
        super((Object) bindingComponent, root, 0);
        this.rootGroup = frame;
    }

    public final ViewGroup rootGroup;
}
