/*
 * Abstract data-binding base that holds a constraint layout and a text view as final public
 * fields, filled once by a subclass constructor from views it has mapped out of the inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout okayLayout;


    @NonNull
    public final TextView infoView;

    public ConstraintTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ConstraintLayout okayLayout, TextView infoView) {
        // Zero tells the binding library that this layout reserves no observable field slots.
        super((Object) bindingComponent, root, 0);

        this.okayLayout = (okayLayout);
        this.infoView = (infoView);
    }

}
