/*
 * Concrete binding for a user-info layout with a root LinearLayoutCompat, two LinearLayoutCompat
 * rows and a name text view. Ids map to slots 1 to 3 of a four-slot array, and the constructor
 * passes them to UserInfoBaseBinding in that constructor's parameter order, then schedules a first
 * bind. The layout has no variables or observable fields, so the only state is the mDirtyFlags
 * bit, which invalidateAll sets and executeBindings clears.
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

public final class UserInfoBinding extends UserInfoBaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tvUserNameForShow, 1);
        sparseIntArray.put(R.id.llTcyh, 2);
        sparseIntArray.put(R.id.llGhyh, 3);
    }

    public UserInfoBinding(@NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameters are not in slot order: slot 3 (llGhyh) is passed first, slot 2 (llTcyh)
        // second and slot 1 last.
        super(bindingComponent, root, (LinearLayoutCompat) bindings[3], (LinearLayoutCompat) bindings[2],
                (TextView) bindings[1]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing.
        return true;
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
            // Bit 0 is the single dirty bit; requestRebind then schedules executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        return false;
    }


}
