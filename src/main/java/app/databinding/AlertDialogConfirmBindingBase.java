/*
 * Holds typed references to the confirm dialog's root layout, its llNo and llYes rows and its
 * message text, so callers reach them directly; a subclass supplies them once the view tree is
 * mapped.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AlertDialogConfirmBindingBase extends ViewDataBinding {
    
    public final LinearLayout llRoot;
    
    
    public final LinearLayout llNo;
    
    
    public final LinearLayout llYes;
    
    
    public final TextView tvInfo;
    

    public AlertDialogConfirmBindingBase(DataBindingComponent bindingComponent, View root_,
                                            LinearLayout llRoot,
                                            LinearLayout llNo,
                                            LinearLayout llYes,
                                            TextView tvInfo) {
        // The 0 is ViewDataBinding's count of observable local fields, so no field listeners are
        // allocated for this binding.
        super((Object)bindingComponent, root_, 0);
        this.llRoot = llRoot;
        this.llNo = llNo;
        this.llYes = llYes;
        this.tvInfo = tvInfo;
    }

    
}
