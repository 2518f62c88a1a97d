/*
 * Holds the nine views of one membership tier row: its root frame, the layouts for the original
 * price and the discount, and six texts. The constructor's View parameter is named root_ because
 * the field root already uses that name.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of one membership tier row.
 */
public abstract class CouponItemBinding2 extends ViewDataBinding {
    public final FrameLayout root;
    public final LinearLayoutCompat originalPriceLayout;
    public final LinearLayoutCompat discountLayout;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView daysText;
    public final TextView titleText;
    public final TextView listPriceText;
    public final TextView discountText;

    public CouponItemBinding2(DataBindingComponent bindingComponent, View root_,
            FrameLayout root,
            LinearLayoutCompat originalPriceLayout,
            LinearLayoutCompat discountLayout,
            TextView priceText,
            TextView originalPriceText,
            TextView daysText,
            TextView titleText,
            TextView listPriceText,
            TextView discountText) {
        // The superclass takes root_, not the root field, as the binding's root view, so getRoot()
        // returns root_.
        super((Object) bindingComponent, root_, 0);
        this.root = root;
        this.originalPriceLayout = originalPriceLayout;
        this.discountLayout = discountLayout;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.daysText = daysText;
        this.titleText = titleText;
        this.listPriceText = listPriceText;
        this.discountText = discountText;
    }
}
