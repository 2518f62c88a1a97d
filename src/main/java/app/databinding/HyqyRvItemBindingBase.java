/*
 * Holds the item's ImageFilterView, root LinearLayoutCompat and TextView as final fields, so image
 * and text can be set directly; the values come in already cast from the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class HyqyRvItemBindingBase extends ViewDataBinding {
    
    public final ImageFilterView ifvHyqy;
    
    
    public final LinearLayoutCompat llRoot;
    
    
    public final TextView tvHyqy;
    

    public HyqyRvItemBindingBase(DataBindingComponent bindingComponent, View root_,
                                    ImageFilterView ifvHyqy,
                                    LinearLayoutCompat llRoot,
                                    TextView tvHyqy) {
        // No observable fields are declared, hence the 0 passed as ViewDataBinding's local field
        // count.
        super((Object)bindingComponent, root_, 0);
        this.ifvHyqy = ifvHyqy;
        this.llRoot = llRoot;
        this.tvHyqy = tvHyqy;
    }

    
}
