/*
 * Gives the membership screen's user card code direct access to its ten views. These are two
 * clickable ConstraintLayout areas, the icon and status background images, the coupon count
 * container, an extra container, and four texts. A subclass supplies them once, and nothing is
 * observed or bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the user card on the membership screen. btnBack refreshes the user state and
 * btnAction opens the coupon list.
 */
public abstract class UserCardBinding extends ViewDataBinding {
    public final ConstraintLayout btnBack;
    public final ConstraintLayout btnAction;
    public final ImageFilterView ivIcon;
    public final ImageFilterView statusBackground;
    public final LinearLayoutCompat couponCountLayout;
    public final LinearLayoutCompat extraView;
    public final TextView titleView;
    public final TextView infoBeforeView;
    public final TextView infoAfterView;
    public final TextView couponCountView;

    /**
     * The parameter order matches the field order. The two ConstraintLayout, two ImageFilterView
     * and four TextView parameters come in same-typed groups. An argument swapped within a group
     * compiles but shows the wrong text or image, or sends a tap to the other action.
     */
    public UserCardBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout btnBack,
            ConstraintLayout btnAction,
            ImageFilterView ivIcon,
            ImageFilterView statusBackground,
            LinearLayoutCompat couponCountLayout,
            LinearLayoutCompat extraView,
            TextView titleView,
            TextView infoBeforeView,
            TextView infoAfterView,
            TextView couponCountView) {
        // Registers no observable fields.
        super((Object) bindingComponent, root, 0);
        this.btnBack = btnBack;
        this.btnAction = btnAction;
        this.ivIcon = ivIcon;
        this.statusBackground = statusBackground;
        this.couponCountLayout = couponCountLayout;
        this.extraView = extraView;
        this.titleView = titleView;
        this.infoBeforeView = infoBeforeView;
        this.infoAfterView = infoAfterView;
        this.couponCountView = couponCountView;
    }
}
