/*
 * Exposes two LinearLayoutCompat views, button and secondButton, as final fields set once by a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class JlhyJgbBindingBase extends ViewDataBinding {
    
    public final LinearLayoutCompat button;
    
    
    public final LinearLayoutCompat secondButton;
    

    public JlhyJgbBindingBase(DataBindingComponent bindingComponent, View root_,
                                 LinearLayoutCompat button,
                                 LinearLayoutCompat secondButton) {
        // 0 local observable fields means ViewDataBinding allocates no field listeners for this
        // binding.
        super((Object)bindingComponent, root_, 0);
        this.button = button;
        this.secondButton = secondButton;
    }

    
}
