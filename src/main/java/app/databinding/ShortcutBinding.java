/*
 * Binds a layout of three LinearLayout entries under a LinearLayout root. mapBindings gives the
 * ids slots 1 to 3 in a four-slot array, and the private constructor passes them on to
 * ShortcutBindingBase. Binding passes do no view work and only reset the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ShortcutBinding extends ShortcutBindingBase {

    public static final SparseIntArray sViews;

    static {
        sViews = new SparseIntArray();
        sViews.put(com.q71.q71lib.R.id.ll_q71camera_jiazuapp, 1);
        sViews.put(com.q71.q71lib.R.id.ll_q71wordshome_jiazuapp, 2);
        sViews.put(com.q71.q71lib.R.id.ll_q71imageshome_jiazuapp, 3);
    }

    public long mDirtyFlags = -1L;
    /**
     * The base takes llCamera, llImageshome and llWordshome in that order, which is slots 1, 3 and
     * 2, not the sViews order. Slot 0 stays a local whose tag is cleared before setRootTag ties
     * the binding to the root.
     */
    public ShortcutBinding(View root_, DataBindingComponent bindingComponent) { this(bindingComponent, root_, mapBindings(bindingComponent, root_, 4, (ViewDataBinding.IncludedLayouts)null, sViews)); } private ShortcutBinding(DataBindingComponent bindingComponent2, View viewRoot, Object[] bindings) { super(bindingComponent2, viewRoot, (LinearLayout) bindings[1], (LinearLayout) bindings[3], (LinearLayout) bindings[2]); final LinearLayout mboundView0 = (LinearLayout) bindings[0]; mboundView0.setTag(null); setRootTag(viewRoot); invalidateAll(); }
     @Override
    public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
     @Override
    public boolean hasPendingBindings() { synchronized(this) { if (mDirtyFlags != 0) { return true; } } return false; } @Override public boolean setVariable(int variableId, Object variable) { return true; } @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { default: return false;
        } }

    /**
     * Clears mDirtyFlags under the lock; with no variables there is no view update to perform.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
