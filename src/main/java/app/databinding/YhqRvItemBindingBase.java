/*
 * Abstract holder for one coupon row's views: the constructor stores the expander, its arrow, the
 * expandable content and the five text views. A subclass maps the views and supplies them in
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Views of one row in the coupon list dialog.
 */
public abstract class YhqRvItemBindingBase extends ViewDataBinding {
    public final ExpandableLayout expander;
    public final ImageView arrowView;
    public final LinearLayoutCompat expandLayout;
    public final TextView expiryView;
    public final TextView descriptionView;
    public final TextView valueView;
    public final TextView titleView;
    public final TextView subtitleView;

    public YhqRvItemBindingBase(DataBindingComponent bindingComponent, View root,
            ExpandableLayout expander,
            ImageView arrowView,
            LinearLayoutCompat expandLayout,
            TextView expiryView,
            TextView descriptionView,
            TextView valueView,
            TextView titleView,
            TextView subtitleView) {
        // Zero local fields means no observable change ever triggers a rebind of this row.
        super((Object) bindingComponent, root, 0);
        this.expander = expander;
        this.arrowView = arrowView;
        this.expandLayout = expandLayout;
        this.expiryView = expiryView;
        this.descriptionView = descriptionView;
        this.valueView = valueView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
