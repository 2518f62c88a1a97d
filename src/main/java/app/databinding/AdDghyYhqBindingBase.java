/*
 * Holds the order dialog's eighteen views, which code uses to switch between the main and coupon
 * panels, mark the chosen pay type and fill the price and coupon texts. The constructor takes them
 * in the same order as the fields are declared and stores each one unchanged. Nothing here
 * inflates or validates, so a null argument stays null in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the order dialog: the main panel with the two pay types and the coupon panel.
 * couponHideButton opens the coupon panel and couponShowButton returns to the main panel.
 */
public abstract class AdDghyYhqBindingBase extends ViewDataBinding {
    public final ConstraintLayout payButton;
    /**
     * Each pay type has its own mark view and nothing here keeps the two in step, so code that
     * selects a pay type must update both marks.
     */
    public final ImageFilterView payTypeTwoMark;
    public final ImageFilterView payTypeOneMark;
    public final LinearLayoutCompat mainPanel;
    public final LinearLayoutCompat couponPanel;
    public final LinearLayoutCompat couponConfirmButton;
    public final LinearLayoutCompat couponShowButton;
    public final LinearLayout closeButton;
    public final LinearLayoutCompat secondMethodButton;
    public final LinearLayoutCompat couponHideButton;
    public final LinearLayoutCompat firstMethodButton;
    /**
     * couponList is a RecyclerView, so it shows no coupons until an adapter and a layout manager
     * are set on it, and this class sets neither.
     */
    public final RecyclerView couponList;
    /**
     * Despite the name, couponLayout is a TextView, not a container.
     */
    public final TextView couponLayout;
    public final TextView payAmountText;
    public final TextView agreementText;
    public final TextView titleText;
    public final TextView couponCountText;
    public final TextView couponText;

    /**
     * Argument order must match the field order; swapping two LinearLayoutCompat or two TextView
     * arguments still compiles, so a mix-up only shows at run time as the wrong view being
     * changed.
     */
    public AdDghyYhqBindingBase(DataBindingComponent bindingComponent, View root,
            ConstraintLayout payButton,
            ImageFilterView payTypeTwoMark,
            ImageFilterView payTypeOneMark,
            LinearLayoutCompat mainPanel,
            LinearLayoutCompat couponPanel,
            LinearLayoutCompat couponConfirmButton,
            LinearLayoutCompat couponShowButton,
            LinearLayout closeButton,
            LinearLayoutCompat secondMethodButton,
            LinearLayoutCompat couponHideButton,
            LinearLayoutCompat firstMethodButton,
            RecyclerView couponList,
            TextView couponLayout,
            TextView payAmountText,
            TextView agreementText,
            TextView titleText,
            TextView couponCountText,
            TextView couponText) {
        // The Object cast picks the super constructor that takes an Object component, and 0 is the
        // count of observable fields the library tracks for this binding.
        super((Object) bindingComponent, root, 0);
        this.payButton = payButton;
        this.payTypeTwoMark = payTypeTwoMark;
        this.payTypeOneMark = payTypeOneMark;
        this.mainPanel = mainPanel;
        this.couponPanel = couponPanel;
        this.couponConfirmButton = couponConfirmButton;
        this.couponShowButton = couponShowButton;
        this.closeButton = closeButton;
        this.secondMethodButton = secondMethodButton;
        this.couponHideButton = couponHideButton;
        this.firstMethodButton = firstMethodButton;
        this.couponList = couponList;
        this.couponLayout = couponLayout;
        this.payAmountText = payAmountText;
        this.agreementText = agreementText;
        this.titleText = titleText;
        this.couponCountText = couponCountText;
        this.couponText = couponText;
    }
}
