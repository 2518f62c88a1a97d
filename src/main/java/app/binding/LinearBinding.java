/*
 * Binds a layout whose root must be a LinearLayout. The root is passed to FrameBinding as
 * rootGroup, and the five other ids are located but kept nowhere. invalidateAll sets a one-bit
 * dirty flag and requests a rebind, hasPendingBindings reads that flag, and executeBindings clears
 * it without touching any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public final class LinearBinding extends FrameBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Five ids fill slots 1 to 5, and slot 0 is the root.
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.revert, 3);
        sViewsWithIds.put(R.id.caption_txt, 4);
        sViewsWithIds.put(R.id.squareLayout, 5);
    }

    public long mDirtyFlags = -1L;

    public LinearBinding(View root, DataBindingComponent bindingComponent) {
        // 6 = highest slot 5 + 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private LinearBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if the root is not a LinearLayout.
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[0] );
        // rootGroup is the root itself, so its layout tag is dropped before setRootTag attaches
        // this binding.
        this.rootGroup.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The flag is set before requestRebind so that a pending-bindings check made before
            // the rebind sees work to do.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports success for any variable id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is reported.
        return false;
    }
}
