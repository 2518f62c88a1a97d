/*
 * Holds the twelve views of one coupon row in the order dialog: the expandable details part, two
 * selection views, an arrow, two layouts and six texts. The constructor stores each view once, and
 * the final fields are never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Views of one selectable coupon row in the order dialog.
 */
public abstract class CouponItemBinding extends ViewDataBinding {
    /**
     * The library's ExpandableLayout opens and closes its content with an animation and keeps its
     * own expanded state, so the open or closed state is not held by this binding.
     */
    public final ExpandableLayout expander;
    public final ImageFilterView checkImage;
    public final ImageView arrowView;
    /**
     * checkFrame and checkImage are separate views, so a row's selected look depends on setting
     * both consistently.
     */
    public final ImageView checkFrame;
    public final LinearLayoutCompat expandLayout;
    public final LinearLayoutCompat selectLayout;
    public final TextView expiryView;
    public final TextView descriptionView;
    public final TextView statusView;
    public final TextView valueView;
    public final TextView titleView;
    public final TextView subtitleView;

    public CouponItemBinding(DataBindingComponent bindingComponent, View root,
            ExpandableLayout expander,
            ImageFilterView checkImage,
            ImageView arrowView,
            ImageView checkFrame,
            LinearLayoutCompat expandLayout,
            LinearLayoutCompat selectLayout,
            TextView expiryView,
            TextView descriptionView,
            TextView statusView,
            TextView valueView,
            TextView titleView,
            TextView subtitleView) {
        super((Object) bindingComponent, root, 0);
        this.expander = expander;
        this.checkImage = checkImage;
        this.arrowView = arrowView;
        this.checkFrame = checkFrame;
        this.expandLayout = expandLayout;
        this.selectLayout = selectLayout;
        this.expiryView = expiryView;
        this.descriptionView = descriptionView;
        this.statusView = statusView;
        this.valueView = valueView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
