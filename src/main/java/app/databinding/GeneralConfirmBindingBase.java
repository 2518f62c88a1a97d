/*
 * Exposes the confirm layout's clOkay container, root row, message text and button text as final
 * fields, assigned once in the constructor from views the subclass has already mapped and cast.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class GeneralConfirmBindingBase extends ViewDataBinding {
    
    public final ConstraintLayout clOkay;
    
    
    public final LinearLayout root;
    
    
    public final TextView tvInfo;
    
    
    public final TextView tvOkay;
    

    public GeneralConfirmBindingBase(DataBindingComponent bindingComponent, View root_,
                                        ConstraintLayout clOkay,
                                        LinearLayout root,
                                        TextView tvInfo,
                                        TextView tvOkay) {
        // Passing 0 observable fields means ViewDataBinding tracks no local field listeners for
        // this layout.
        super((Object)bindingComponent, root_, 0);
        this.clOkay = clOkay;
        this.root = root;
        this.tvInfo = tvInfo;
        this.tvOkay = tvOkay;
    }

    
}
