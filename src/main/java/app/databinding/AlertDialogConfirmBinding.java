/*
 * Binds the confirm-dialog layout by having ViewDataBinding.mapBindings walk the root view into a
 * four-slot array, which the private constructor casts and hands to the base class. The layout
 * declares no variables, so mDirtyFlags only records that a rebind was requested, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AlertDialogConfirmBinding extends AlertDialogConfirmBindingBase {

    public static final SparseIntArray sViews;

    static {
        sViews = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: 1 becomes the TextView, 2
        // and 3 the two LinearLayouts, and slot 0 is the root.
        sViews.put(com.q71.q71lib.R.id.tv_info_alertdialog_confirm_general, 1);
        sViews.put(com.q71.q71lib.R.id.ll_no_alertdialog_confirm_general, 2);
        sViews.put(com.q71.q71lib.R.id.ll_yes_alertdialog_confirm_general, 3);
    }

    public long mDirtyFlags = -1L;
    /**
     * Slot 0 is the root, stored as llRoot; its tag, which mapBindings used to find it, is
     * cleared, and invalidateAll schedules the first binding pass.
     */
    public AlertDialogConfirmBinding(View root_, DataBindingComponent bindingComponent) { this(bindingComponent, root_, mapBindings(bindingComponent, root_, 4, (ViewDataBinding.IncludedLayouts)null, sViews)); } private AlertDialogConfirmBinding(DataBindingComponent bindingComponent2, View viewRoot, Object[] bindings) { super(bindingComponent2, viewRoot, (LinearLayout) bindings[0], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[1]); llRoot.setTag(null); setRootTag(viewRoot); invalidateAll(); }
     @Override
    public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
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
