/*
 * Binds a layout with three slots. Only the root, slot 0, is handed on, as FrameBinding's
 * rootGroup. The root must be a LinearLayoutCompat or the constructor's cast fails. As in the
 * other bindings, invalidateAll sets a dirty flag and requests a rebind, and executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public final class ImageFilterBinding extends FrameBinding {

    /**
     * frame_container and no_img1 take slots 1 and 2. They are located but not kept in any field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.frame_container, 1);
        sViewsWithIds.put(R.id.no_img1, 2);
    }

    public long mDirtyFlags = -1L;

    public ImageFilterBinding(View root, DataBindingComponent bindingComponent) {
        // 3 sizes the slot array for root plus two ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ImageFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A root of any other type throws ClassCastException here.
        super(bindingComponent, root, (androidx.appcompat.widget.LinearLayoutCompat) bindings[0] );
        // rootGroup is the same view as slot 0, so this clears the root's own tag before
        // setRootTag replaces it.
        this.rootGroup.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x1 is the only flag bit. Setting it makes hasPendingBindings true until executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Every call returns true and keeps nothing.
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
        return false;
    }
}
