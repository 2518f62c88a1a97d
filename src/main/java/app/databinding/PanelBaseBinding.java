/*
 * Holds the reward membership dialog's container, watch area and four texts. It also holds
 * ratingBarBinding, the nested binding of the included star bar, through which callers reach the
 * five stars. All of these are set once by a subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the reward membership dialog. The included rating bar is local field 0.
 */
public abstract class PanelBaseBinding extends ViewDataBinding {
    public final ConstraintLayout clWatch;
    public final RatingBarBinding ratingBarBinding;
    public final LinearLayout llOuter;
    public final TextView tvHyfwxy;
    public final TextView tvInfo1a;
    public final TextView tvInfo1b;
    public final TextView tvInfo2;

    /**
     * The four TextView parameters share a type. Their order alone decides which text lands in
     * tvHyfwxy, tvInfo1a, tvInfo1b and tvInfo2.
     */
    public PanelBaseBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout clWatch,
            RatingBarBinding ratingBarBinding,
            LinearLayout llOuter,
            TextView tvHyfwxy,
            TextView tvInfo1a,
            TextView tvInfo1b,
            TextView tvInfo2) {
        // Gives the library room for one watched field, with id 0, and no more.
        super((Object) bindingComponent, root, 1);
        this.clWatch = clWatch;
        this.ratingBarBinding = ratingBarBinding;
        this.llOuter = llOuter;
        this.tvHyfwxy = tvHyfwxy;
        this.tvInfo1a = tvInfo1a;
        this.tvInfo1b = tvInfo1b;
        this.tvInfo2 = tvInfo2;
    }
}
