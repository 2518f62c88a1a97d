/*
 * Concrete binding for a member card layout rooted in a ConstraintLayout, holding image views,
 * text views and several containers. The static id table fills slots 1 to 10 of an eleven-slot
 * array, with slot 0 as the root. The private constructor casts each slot and passes it to
 * UserCardBinding in that constructor's order. With no variables or observable fields, the only
 * state is mDirtyFlags, which invalidateAll sets to 1, executeBindings clears and
 * hasPendingBindings checks.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.q71.q71lib.R;

public final class VipCardBinding extends UserCardBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ifv_user_img_vip_aty, 1);
        sparseIntArray.put(R.id.tvInfo1, 2);
        sparseIntArray.put(R.id.tvInfo2, 3);
        sparseIntArray.put(R.id.tvInfo3, 4);
        sparseIntArray.put(R.id.llUserCardBtm, 5);
        sparseIntArray.put(R.id.ifv_vip_xunzhang_vip_aty, 6);
        sparseIntArray.put(R.id.clRefresh, 7);
        sparseIntArray.put(R.id.clYhq, 8);
        sparseIntArray.put(R.id.llTvYhqCount, 9);
        sparseIntArray.put(R.id.tvYhqCount, 10);
    }


    public VipCardBinding(@NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        // Eleven is the array size: the root in slot 0 plus the ten ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private VipCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, not slot order: for example, clRefresh in slot 7
        // is passed first and ifv_user_img_vip_aty in slot 1 is passed third.
        super(bindingComponent, root, (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[8],
                (ImageFilterView) bindings[1], (ImageFilterView) bindings[6], (LinearLayoutCompat) bindings[9],
                (LinearLayoutCompat) bindings[5], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[10]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // No observable field slots exist, so no change event is handled.
        return false;
    }

}
