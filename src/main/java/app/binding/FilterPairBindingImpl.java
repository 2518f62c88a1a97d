/*
 * Finds the root LinearLayout, a back button and two images in the filter-pair layout and passes
 * them to FilterPairBinding. The binding cycle is a single dirty flag, set on construction and by
 * invalidateAll and cleared by executeBindings, with no variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FilterPairBindingImpl extends FilterPairBinding {
    public static final SparseIntArray viewIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1;

    static {
        // Three views go to slots 1 to 3 of the 4-entry array from mapBindings.
        viewIds = new SparseIntArray();
      viewIds.put(2131231938, 1);
      viewIds.put(2131231034, 2);
      viewIds.put(2131231032, 3);
    }

    public FilterPairBindingImpl(View view_parent, DataBindingComponent bindingComponent) {
        this(view_parent, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view_parent, 4, null, viewIds));
    }

    private FilterPairBindingImpl(View view_parent, DataBindingComponent bindingComponent, Object[] bindings) {
        // helpImage0 receives slot 3 and helpImage1 slot 2. The back button is slot 1, a different
        // view from the root LinearLayout in slot 0.
        super(bindingComponent, view_parent,
                (ImageFilterView) bindings[3],
                (ImageFilterView) bindings[2],
                (LinearLayout) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Set view as root
        setRootTag(view_parent);
        // invalidate
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Schedules executeBindings, which only resets the flag.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between invalidateAll and the next executeBindings.
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change report returns false.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void executeBindings() {
        synchronized(this) {
            // No view updates happen; clearing the flag ends the pending state.
            this.dirtyFlags = 0;
        }
    }

}
