/*
 * Maps a fragment layout through mapBindings into a six-slot array and hands the root view and
 * binding component to BaseBinding. With no variables, executeBindings only resets the dirty flag
 * that invalidateAll raises.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentMineBinding extends BaseBinding {

    public static final SparseIntArray sViews;

    static {
        sViews = new SparseIntArray();
        sViews.put(com.q71.q71lib.R.id.et_fk_frag_mine, 1);
        sViews.put(com.q71.q71lib.R.id.fl_cancel_frag_mine_fk, 2);
        sViews.put(com.q71.q71lib.R.id.fl_frag_mine_dofk, 3);
        sViews.put(com.q71.q71lib.R.id.iv_frag_mine_dofk, 4);
        sViews.put(com.q71.q71lib.R.id.tv_frag_mine_dofk, 5);
    }

    public long mDirtyFlags = -1L;
    /**
     * Only slot 0, the root LinearLayout, is read here. Its tag is cleared after mapping, and
     * setRootTag links this binding to the view so it can be looked up from it later.
     */
    public FragmentMineBinding(View root_, DataBindingComponent bindingComponent) { this(bindingComponent, root_, mapBindings(bindingComponent, root_, 6, (ViewDataBinding.IncludedLayouts)null, sViews)); } private FragmentMineBinding(DataBindingComponent bindingComponent2, View viewRoot, Object[] bindings) { super(viewRoot, bindingComponent2); final LinearLayout mboundView0 = (LinearLayout) bindings[0]; mboundView0.setTag(null); setRootTag(viewRoot); invalidateAll(); }
     /**
      * Sets the single bit 0x1 under the lock and then asks for a rebind, so hasPendingBindings
      * answers true until executeBindings runs.
      */
     @Override
    public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
     @Override
    public boolean hasPendingBindings() { synchronized(this) { if (mDirtyFlags != 0) { return true; } } return false; } @Override public boolean setVariable(int variableId, Object variable) { return true; } @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { default: return false;
        } }

    /**
     * Uses the same lock as invalidateAll and hasPendingBindings, so reads and writes of
     * mDirtyFlags never interleave.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
