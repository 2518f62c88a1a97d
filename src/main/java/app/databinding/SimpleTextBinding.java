/*
 * Concrete binding for a layout made of a root LinearLayoutCompat and one text view, with no
 * variables or observable fields. The constructor maps a two-slot array, passes slot 1 to
 * TextBaseBinding and schedules a first bind through invalidateAll. mDirtyFlags is the only state:
 * invalidateAll sets bit 0, executeBindings resets it to zero without updating any view, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.q71.q71lib.R;

public final class SimpleTextBinding extends TextBaseBinding  {


    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps the tv id to slot 1, the only non-root slot in the two-element array.
        sparseIntArray.put(R.id.tv, 1);
    }

    public SimpleTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);

        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // setRootTag lets the library later return this binding when given the root view.
        setRootTag(root);
        invalidateAll();

    }



    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        return false;
    }
}
