/*
 * Binds an item layout with an ImageFilterView and a TextView under a LinearLayoutCompat root.
 * mapBindings fills a three-slot array, and the private constructor casts the slots and passes
 * them to HyqyRvItemBindingBase. invalidateAll then schedules a pass that only clears the dirty
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class HyqyRvItemBinding extends HyqyRvItemBindingBase {

    public static final SparseIntArray sViews;

    static {
        sViews = new SparseIntArray();
        sViews.put(com.q71.q71lib.R.id.ifv_hyqy_rv_item_vip_aty, 1);
        sViews.put(com.q71.q71lib.R.id.tv_hyqy_rv_item_vip_aty, 2);
    }

    public long mDirtyFlags = -1L;
    /**
     * Slot 0 is cast to LinearLayoutCompat and stored as llRoot, so its tag is cleared through
     * that field rather than a local; slots 1 and 2 come from the sViews ids.
     */
    public HyqyRvItemBinding(View root_, DataBindingComponent bindingComponent) { this(bindingComponent, root_, mapBindings(bindingComponent, root_, 3, (ViewDataBinding.IncludedLayouts)null, sViews)); } private HyqyRvItemBinding(DataBindingComponent bindingComponent2, View viewRoot, Object[] bindings) { super(bindingComponent2, viewRoot, (ImageFilterView) bindings[1], (LinearLayoutCompat) bindings[0], (TextView) bindings[2]); llRoot.setTag(null); setRootTag(viewRoot); invalidateAll(); }
     @Override
    public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
     @Override
    public boolean hasPendingBindings() { synchronized(this) { if (mDirtyFlags != 0) { return true; } } return false; } @Override public boolean setVariable(int variableId, Object variable) { return true; } @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { default: return false;
        } }

    /**
     * Since onFieldChange never reports a change and setVariable stores nothing, bits enter
     * mDirtyFlags only through its initial -1 and invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
