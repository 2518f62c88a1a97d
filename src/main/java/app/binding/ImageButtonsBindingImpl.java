/*
 * Finds the three images and the root button bar of the image-button layout and passes them to
 * ImageButtonsBinding. One dirty flag is set by the constructor's invalidateAll and cleared by
 * executeBindings; no variables or fields are bound.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageButtonsBindingImpl extends ImageButtonsBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1;

    static {
        // Image ids fill slots 1 to 3; slot 0 is the root.
        viewIds = new SparseIntArray();
      viewIds.put(2131231127, 1);
      viewIds.put(2131231126, 2);
      viewIds.put(2131231125, 3);
    }

    public ImageButtonsBindingImpl(View view_parent, DataBindingComponent bindingComponent) {
        this(view_parent, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view_parent, 4, null, viewIds));
    }

    private ImageButtonsBindingImpl(View view_parent, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order is reversed: imageOne takes slot 3 and imageThree takes slot 1.
        super(bindingComponent, view_parent,
                (ImageView) bindings[3],
                (ImageView) bindings[2],
                (ImageView) bindings[1],
                (LinearLayoutCompat) bindings[0]);
        // buttonBar is the root view, so its mapping tag is cleared here.
        buttonBar.setTag(null);
        // Set view as root
        setRootTag(view_parent);
        // invalidate
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Queues executeBindings, which only resets the flag.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only until executeBindings next runs.
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so change reports are ignored.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
