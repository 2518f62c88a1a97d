package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the two help images and the back button. The 0 passed to the super constructor means no
 * observable fields are tracked.
 */
public abstract class FilterPairBinding extends ViewDataBinding {
    public final ImageFilterView helpImage0;
    public final ImageFilterView helpImage1;
    public final LinearLayout backButton;

    public FilterPairBinding(DataBindingComponent bindingComponent, View root, ImageFilterView helpImage0, ImageFilterView helpImage1, LinearLayout backButton) {
        super((Object)bindingComponent, root, 0);
        this.helpImage0 = helpImage0;
        this.helpImage1 = helpImage1;
        this.backButton = backButton;
    }

}
