package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The membership tier list included in the membership screen, with its pay button and the
 * placeholder shown until the tiers load.
 */
public abstract class JgbBinding extends ViewDataBinding {
    public final ConstraintLayout button;
    public final RecyclerView recyclerView;
    public final TextView placeholderView;

    public JgbBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout button,
            RecyclerView recyclerView,
            TextView placeholderView) {
        super((Object) bindingComponent, root, 0);
        this.button = button;
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
    }
}
