/*
 * Abstract holder for the membership screen's views. Its constructor only stores each view and
 * included binding in a final field, after telling the base class how many observable local fields
 * there are. A concrete subclass must find the views and pass them in this order, because the
 * parameters map one-to-one onto the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the membership screen. The six included bindings are local fields 0 to 5.
 */
public abstract class VipScreenBinding extends ViewDataBinding {
    public final ConstraintLayout userInfoLayout;
    public final FrameLayout oldLlRootv;
    /**
     * Typed by a base binding class, so any subclass binding of that section can be stored here.
     */
    public final JlhyJgbBindingBase paySection;
    public final JgbBinding couponPanel;
    public final JlhyBinding accountSection;
    public final QyNormalBinding normalSection;
    public final UserCardBinding userPanel;
    public final ProgressBarBinding loading;
    public final LinearLayoutCompat progressView;
    public final LinearLayoutCompat contentLayout;
    public final LinearLayoutCompat btnCoupon;
    public final LinearLayout llTop;
    public final LinearLayoutCompat btnRedeem;
    public final NestedScrollView scrollView;
    public final RecyclerView vipList;

    public VipScreenBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout userInfoLayout,
            FrameLayout oldLlRootv,
            JlhyJgbBindingBase paySection,
            JgbBinding couponPanel,
            JlhyBinding accountSection,
            QyNormalBinding normalSection,
            UserCardBinding userPanel,
            ProgressBarBinding loading,
            LinearLayoutCompat progressView,
            LinearLayoutCompat contentLayout,
            LinearLayoutCompat btnCoupon,
            LinearLayout llTop,
            LinearLayoutCompat btnRedeem,
            NestedScrollView scrollView,
            RecyclerView vipList) {
        // The 6 must match the included binding fields paySection, couponPanel, accountSection,
        // normalSection, userPanel and loading, which the class comment numbers 0 to 5; the base
        // class keeps one observer slot per local field.
        super((Object) bindingComponent, root, 6);
        this.userInfoLayout = userInfoLayout;
        this.oldLlRootv = oldLlRootv;
        this.paySection = paySection;
        this.couponPanel = couponPanel;
        this.accountSection = accountSection;
        this.normalSection = normalSection;
        this.userPanel = userPanel;
        this.loading = loading;
        this.progressView = progressView;
        this.contentLayout = contentLayout;
        this.btnCoupon = btnCoupon;
        this.llTop = llTop;
        this.btnRedeem = btnRedeem;
        this.scrollView = scrollView;
        this.vipList = vipList;
    }
}
