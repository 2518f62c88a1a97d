/*
 * Binds a list item layout of six slots and passes five views to AlbumDialogBinding. It differs
 * from the similar item bindings in having no header id, so slots shift down by one. The root is
 * tagged with the binding, and invalidateAll starts a rebind that only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public final class ListItemBinding extends AlbumDialogBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // icon through mode take slots 1 to 5, and slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.body, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.subInfo, 4);
        sViewsWithIds.put(R.id.mode, 5);
    }

    /**
     * Starts all dirty, so hasPendingBindings is true before the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ListItemBinding(View root, DataBindingComponent bindingComponent) {
        // 6 slots: root plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parent order: title (slot 3), icon (1), body (2), subInfo (4), mode (5).
        super(bindingComponent, root, (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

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
        // Always true; the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // The only effect of a rebind is resetting the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
