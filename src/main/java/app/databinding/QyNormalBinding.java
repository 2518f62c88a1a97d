/*
 * Exposes the single RecyclerView of the normal benefits list so that an adapter can be attached
 * to it. The binding watches no fields and binds no data.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of normal benefits included in the membership screen.
 */
public abstract class QyNormalBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * Stores the list exactly as given by the subclass.
     */
    public QyNormalBinding(DataBindingComponent bindingComponent, View root,
            RecyclerView recyclerView) {
        super((Object) bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
}
