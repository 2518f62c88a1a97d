/*
 * Binds an item layout with nine id-mapped views plus its root. mapBindings fills a ten-slot
 * array, and the private constructor casts nine slots to FrameLayout, LinearLayoutCompat and
 * TextView and passes them to CouponItemBinding2, while slot 0 stays the root. With no variables
 * or observable fields, mDirtyFlags only tracks whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class DghyItemBinding extends CouponItemBinding2 {

    public static final SparseIntArray sViews;

    static {
        sViews = new SparseIntArray();
        // Each id gets a fixed slot index, and the size 10 passed to mapBindings must exceed the
        // largest index, 9.
        sViews.put(com.q71.q71lib.R.id.tv_title_top_dghy_item, 1);
        sViews.put(com.q71.q71lib.R.id.tv_title_bottom_dghy_item, 2);
        sViews.put(com.q71.q71lib.R.id.tv_yuanjia_dghy_item, 3);
        sViews.put(com.q71.q71lib.R.id.ll_yuanjia_shanchuxian_dghy_rv_item, 4);
        sViews.put(com.q71.q71lib.R.id.tv_zhekou_dghy_item, 5);
        sViews.put(com.q71.q71lib.R.id.ll_quanhoujia_view, 6);
        sViews.put(com.q71.q71lib.R.id.tv_quanqianjia_dghy_item, 7);
        sViews.put(com.q71.q71lib.R.id.tv_finalprice_dghy_item, 8);
        sViews.put(com.q71.q71lib.R.id.fl_go_dghy_item, 9);
    }

    public long mDirtyFlags = -1L;
    /**
     * Arguments follow the super constructor's parameter order, not slot order: slot 9 first, then
     * 6 and 4, then the TextViews from slots 8, 7, 2, 1, 3 and 5. Renumbering sViews without
     * updating these casts hands views to the wrong parameters or throws ClassCastException.
     */
    public DghyItemBinding(View root_, DataBindingComponent bindingComponent) { this(bindingComponent, root_, mapBindings(bindingComponent, root_, 10, (ViewDataBinding.IncludedLayouts)null, sViews)); } private DghyItemBinding(DataBindingComponent bindingComponent2, View viewRoot, Object[] bindings) { super(bindingComponent2, viewRoot, (FrameLayout) bindings[9], (LinearLayoutCompat) bindings[6], (LinearLayoutCompat) bindings[4], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5]); final LinearLayoutCompat mboundView0 = (LinearLayoutCompat) bindings[0]; mboundView0.setTag(null); setRootTag(viewRoot); invalidateAll(); }
     @Override
    public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
     /**
      * setVariable accepts any id without storing anything, and onFieldChange never reports a
      * change because no fields are observed.
      */
     @Override
    public boolean hasPendingBindings() { synchronized(this) { if (mDirtyFlags != 0) { return true; } } return false; } @Override public boolean setVariable(int variableId, Object variable) { return true; } @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { default: return false;
        } }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
