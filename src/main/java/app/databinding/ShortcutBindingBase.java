/*
 * Holds three final LinearLayout references, llCamera, llImageshome and llWordshome, assigned in
 * the constructor from views the subclass has already mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ShortcutBindingBase extends ViewDataBinding {
    
    public final LinearLayout llCamera;
    
    public final LinearLayout llImageshome;
    
    public final LinearLayout llWordshome;
    

    public ShortcutBindingBase(DataBindingComponent bindingComponent, View root_,
                                  LinearLayout llCamera,
                                  LinearLayout llImageshome,
                                  LinearLayout llWordshome) {
        // Zero local observable fields, so the base class sets up no field listeners.
        super((Object)bindingComponent, root_, 0);
        this.llCamera = llCamera;
        this.llImageshome = llImageshome;
        this.llWordshome = llWordshome;
    }

    
}
