package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds two filter images and their container. The 0 passed to the super constructor means no
 * observable fields are tracked.
 */
public abstract class FilterPairBinding extends ViewDataBinding {
    public final ImageFilterView filterOne;
    public final ImageFilterView filterTwo;
    public final LinearLayout container;

    public FilterPairBinding(DataBindingComponent bindingComponent, View root, ImageFilterView filterOne, ImageFilterView filterTwo, LinearLayout container) {
        super((Object)bindingComponent, root, 0);
        this.filterOne = filterOne;
        this.filterTwo = filterTwo;
        this.container = container;
    }

}
