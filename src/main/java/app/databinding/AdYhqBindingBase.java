/*
 * Holds the coupon list dialog's six views: the list and its container, an empty view, the close
 * button and two texts. The constructor stores them as given, so code using this binding decides
 * whether emptyView or listContainer is visible.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the coupon list dialog.
 */
public abstract class AdYhqBindingBase extends ViewDataBinding {
    public final LinearLayoutCompat emptyView;
    public final LinearLayoutCompat listContainer;
    public final LinearLayout closeButton;
    /**
     * The list needs an adapter and a layout manager set elsewhere before it shows any coupons.
     */
    public final RecyclerView couponList;
    public final TextView hintText;
    public final TextView titleText;

    public AdYhqBindingBase(DataBindingComponent bindingComponent, View root,
            LinearLayoutCompat emptyView,
            LinearLayoutCompat listContainer,
            LinearLayout closeButton,
            RecyclerView couponList,
            TextView hintText,
            TextView titleText) {
        super((Object) bindingComponent, root, 0);
        this.emptyView = emptyView;
        this.listContainer = listContainer;
        this.closeButton = closeButton;
        this.couponList = couponList;
        this.hintText = hintText;
        this.titleText = titleText;
    }
}
