/*
 * Binds an inflated confirm-dialog layout to typed view references. The public constructor has
 * ViewDataBinding.mapBindings gather the root and four id-mapped views into a five-slot array. The
 * private constructor casts those slots into EditBaseBinding's constructor, then tags the root and
 * marks the binding dirty. No variables or observable fields are declared, so a rebind only clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class ConfirmDialogBinding extends EditBaseBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
     * take 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv, 1);
        sViewsWithIds.put(R.id.et, 2);
        sViewsWithIds.put(R.id.clCancel, 3);
        sViewsWithIds.put(R.id.clConfirm, 4);
    }

    public ConfirmDialogBinding(View root, DataBindingComponent bindingComponent) {
        // The count 5 must be one more than the highest slot in sViewsWithIds; here that is 4 plus
        // the root slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the two ConstraintLayouts
        // from slots 3 and 4 come first and the TextView from slot 1 comes last.
        super(bindingComponent, root, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4],
                (EditText) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the data-binding tag key, so the binding can
        // later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit and schedules a rebind; requestRebind is called after leaving the
     * lock, so scheduling does not hold this binding's monitor.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
