/*
 * Finds the seven views of an item layout once and passes five to PhoneStateDialogBinding. No
 * variables or observables exist, so the binding tracks only whether a rebind is due. The
 * constructor maps views, clears the root tag, sets the root tag to this binding and calls
 * invalidateAll; requestRebind later leads to executeBindings, which only zeroes the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public final class ItemBinding extends PhoneStateDialogBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 for these ids, with slot 0 for the root LinearLayout. item_header in slot 1
        // is mapped but not handed to the parent.
        sViewsWithIds.put(R.id.item_header, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.body, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.extra_info, 5);
        sViewsWithIds.put(R.id.data_usr, 6);
    }

    /**
     * -1 means all dirty before the first bind.
     */
    public long mDirtyFlags = -1L;

    public ItemBinding(View root, DataBindingComponent bindingComponent) {
        // 7 is one past the highest slot (6).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the parent constructor: title (4), icon (2), body (3), extra_info (5),
        // data_usr (6). The casts require title and icon to be LinearLayoutCompat and the other
        // three LinearLayout.
        super(bindingComponent, root, (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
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
        // Returns true for any id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
