/*
 * Abstract data-binding base for a list screen that holds a recycler view, a return row, a text
 * view, a constraint layout and a nested binding for an included progress layout. A subclass maps
 * these from the inflated root and hands them over once through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout nextLayout;
    @NonNull
    public final SingleLayoutBaseBinding progressBinding;
    @NonNull
    public final LinearLayout returnLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView memberText;

    public ListBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ConstraintLayout nextLayout,
                              SingleLayoutBaseBinding progressBinding, LinearLayout returnLayout,
                              RecyclerView recyclerView, TextView memberText) {
        // One observable slot is reserved, and a subclass uses it as local field 0 to receive
        // change events from the nested progress binding.
        super((Object) bindingComponent, root, 1);

        this.nextLayout = nextLayout;
        this.progressBinding = progressBinding;
        this.returnLayout = returnLayout;
        this.recyclerView = recyclerView;
        this.memberText = memberText;
    }


}
