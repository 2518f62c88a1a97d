/*
 * Stores the item's ImageFilterView, LinearLayoutCompat root and TextView as final fields, giving
 * typed access once a subclass has mapped the layout and passed the views in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class QyNormalRvItemBindingBase extends ViewDataBinding {
    
    public final ImageFilterView ifvQyNormal;
    
    
    public final LinearLayoutCompat llRoot;
    
    
    public final TextView tvQyNormal;
    

    public QyNormalRvItemBindingBase(DataBindingComponent bindingComponent, View root_,
                                        ImageFilterView ifvQyNormal,
                                        LinearLayoutCompat llRoot,
                                        TextView tvQyNormal) {
        // The trailing 0 is ViewDataBinding's observable field count; none are tracked, so no
        // change listeners are created.
        super((Object)bindingComponent, root_, 0);
        this.ifvQyNormal = ifvQyNormal;
        this.llRoot = llRoot;
        this.tvQyNormal = tvQyNormal;
    }

    
}
