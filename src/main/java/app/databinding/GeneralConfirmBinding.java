/*
 * Binds a single-button confirm layout. Three ids get slots 1 to 3 and the root takes slot 0 of
 * the four-slot array that mapBindings returns. The private constructor passes them to
 * GeneralConfirmBindingBase, whose root field is the view whose tag is then cleared.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class GeneralConfirmBinding extends GeneralConfirmBindingBase {

    public static final SparseIntArray sViews;

    static {
        sViews = new SparseIntArray();
        sViews.put(com.q71.q71lib.R.id.tvInfo, 1);
        sViews.put(com.q71.q71lib.R.id.clOkay, 2);
        sViews.put(com.q71.q71lib.R.id.tvOkay, 3);
    }

    public long mDirtyFlags = -1L;
    /**
     * Casts follow the base constructor's order: slot 2 as ConstraintLayout, slot 0 as the root
     * LinearLayout, then slots 1 and 3 as TextViews. The public constructor delegates through
     * mapBindings so that the array exists before super is called.
     */
    public GeneralConfirmBinding(View root_, DataBindingComponent bindingComponent) { this(bindingComponent, root_, mapBindings(bindingComponent, root_, 4, (ViewDataBinding.IncludedLayouts)null, sViews)); } private GeneralConfirmBinding(DataBindingComponent bindingComponent2, View viewRoot, Object[] bindings) { super(bindingComponent2, viewRoot, (ConstraintLayout) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[3]); root.setTag(null); setRootTag(viewRoot); invalidateAll(); }
     @Override
    public void invalidateAll() { synchronized(this) { mDirtyFlags = 0x1L; } requestRebind(); }
     @Override
    public boolean hasPendingBindings() { synchronized(this) { if (mDirtyFlags != 0) { return true; } } return false; } @Override public boolean setVariable(int variableId, Object variable) { return true; } @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { switch (localFieldId) { default: return false;
        } }

    /**
     * Nothing is bound to views; the method only resets mDirtyFlags to zero, so hasPendingBindings
     * returns false until the next invalidateAll.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
