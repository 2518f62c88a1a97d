/*
 * Connects the inflated cover picker dialog to its view fields. A static table gives each view id
 * an array slot, and mapBindings fills a 21-entry array from the view tree. The private
 * constructor then hands those slots to the superclass in that constructor's parameter order. A
 * single dirtyFlags value tracks whether a binding pass is pending. invalidateAll sets it and
 * schedules a rebind, and executeBindings only clears it, because this binding has no variables to
 * write into views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

/**
 * Binding for the cover picker dialog (layout alertdialog___mycover).
 */
public final class MyCoverDialogBinding extends HomeScreenBindingBase  {

    /**
     * Read by mapBindings. A view whose id is a key here is placed in the array slot given as the
     * value.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 20, and the root is slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clTop, 1);
        sViewsWithIds.put(R.id.clReturn, 2);
        sViewsWithIds.put(R.id.llTopEnd, 3);
        sViewsWithIds.put(R.id.clUserInfo, 4);
        sViewsWithIds.put(R.id.llSection1, 5);
        sViewsWithIds.put(R.id.clVip1, 6);
        sViewsWithIds.put(R.id.llSection2, 7);
        sViewsWithIds.put(R.id.ifvIcon1, 8);
        sViewsWithIds.put(R.id.clVip2, 9);
        sViewsWithIds.put(R.id.llSection3, 10);
        sViewsWithIds.put(R.id.ifvIcon2, 11);
        sViewsWithIds.put(R.id.clVip3, 12);
        sViewsWithIds.put(R.id.llSection4, 13);
        sViewsWithIds.put(R.id.ifvIcon3, 14);
        sViewsWithIds.put(R.id.clVip4, 15);
        sViewsWithIds.put(R.id.llSection5, 16);
        sViewsWithIds.put(R.id.ifvIcon4, 17);
        sViewsWithIds.put(R.id.rvFirst, 18);
        sViewsWithIds.put(R.id.rvSecond, 19);
        sViewsWithIds.put(R.id.llMore, 20);
    }

    /**
     * Starts at -1 so it is nonzero from the moment the object exists. The constructor body then
     * sets it to 1 through invalidateAll. Any nonzero value counts as pending.
     */
    public long dirtyFlags = -1;
    public MyCoverDialogBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // The 21 is the array size: slots 1 to 20 hold the ids, and slot 0 holds the root. A count
        // of 20 would leave no slot 20, and placing llMore would throw
        // ArrayIndexOutOfBoundsException. The null means there are no included layouts to resolve.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private MyCoverDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each slot is cast to the type the superclass expects at that position. So this list
        // follows the superclass signature, not the slot numbers. For example, slot 20 (llMore, a
        // LinearLayout) sits between slots 10 and 13. A wrong type in any slot fails here with
        // ClassCastException.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[8]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[11]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[14]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The tag on the root is cleared just above, and the cast there requires the layout root
        // to be a LinearLayout. setRootTag then stores this binding on the root, where
        // DataBindingUtil.getBinding can find it.
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first pass, which does nothing but reset the flag
        // to 0.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // No variables exist, so a pass writes nothing into the views and only records that it has
        // run.
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it. A change made on another thread is therefore seen here.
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
                this.dirtyFlags = 1;
        }
        // Called after the lock is released. requestRebind lets the library schedule
        // executePendingBindings, which ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field id, so a reported change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
