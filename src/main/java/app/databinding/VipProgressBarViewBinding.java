/*
 * A data binding for a layout whose only mapped view is its root. Construction maps that root,
 * tags it with this binding and marks the binding dirty. executeBindings only clears the dirty
 * flag, since there are no variables or expressions to apply.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the loading overlay included in the membership screen. Only the root is mapped.
 */
public final class VipProgressBarViewBinding extends ProgressBarBinding  {

    public long dirtyFlags = -1;
    public VipProgressBarViewBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // One slot and no id table, so bindings[0] holds only the root.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 1, null, null));
    }
    private VipProgressBarViewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 makes hasPendingBindings return true until the next executeBindings
                // resets the flag to 0.
                this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
