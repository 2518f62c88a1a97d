/*
 * Creates the binding for one page of the benefits introduction. mapBindings gets a size of 1 and
 * no id table, so the array holds only the root. dirtyFlags reports a pending pass from
 * construction until executeBindings runs. That pass only resets the flag, since the page has no
 * variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for one page of the benefits introduction (layout alertdialog_qyjs_vp2_item). Only the
 * root is mapped.
 */
public final class QyjsVp2ItemBinding extends BaseBinding  {

    public long dirtyFlags = -1;
    public QyjsVp2ItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // A one-slot array: child views get no slot, and the root sits at index 0.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 1, null, null));
    }
    private QyjsVp2ItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Passes only the root and the component; the superclass here takes no child views.
        super(root, bindingComponent);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root once its tag has been cleared above. That cast requires
        // the page's root to be a LinearLayout.
        setRootTag(root);
        // Starts the binding dirty at 1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Resets the flag; no variables exist to write into views.
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while the flag is -1, 1 or any other nonzero value.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 1;
        }
        // Runs outside the lock and schedules a later pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
