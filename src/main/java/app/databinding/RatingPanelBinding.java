/*
 * Concrete binding for a rating panel layout that includes a rating-bar layout. The static tables
 * build a nine-slot array: slot 0 is the root, slot 1 is a LinearLayoutCompat holding the include,
 * slot 2 is the included RatingBarBinding, and ids fill slots 3 to 8. The private constructor
 * casts these slots into the PanelBaseBinding fields and registers the nested binding as
 * contained. invalidateAll and rating-bar change events set bits in mDirtyFlags, and
 * executeBindings clears them and also runs the nested binding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.q71.q71lib.R;

public final class RatingPanelBinding extends PanelBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes = includedLayouts;
        String[] _includes0 = new String[]{"lib___q71_ratingbar"};
        int[] _includes1 = new int[]{2};
        int[] _includes2 = new int[]{R.layout.lib___q71_ratingbar};
        // Index 1 is the parent view of the include, unlike ListPageBinding where the include sits
        // in the root; the resulting binding goes to slot 2.
        includedLayouts.setIncludes(1, _includes0, _includes1, _includes2);

        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.llOuter, 3);
        sparseIntArray.put(R.id.tvInfo1a, 4);
        sparseIntArray.put(R.id.tvInfo1b, 5);
        sparseIntArray.put(R.id.tvInfo2, 6);
        sparseIntArray.put(R.id.clWatch, 7);
        sparseIntArray.put(R.id.tvHyfwxy, 8);
    }

    public RatingPanelBinding(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private RatingPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the PanelBaseBinding constructor, not slot order: for
        // example, slot 7 from clWatch goes first and slot 8 goes fourth.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[7],
                (RatingBarBinding) bindings[2],
                (LinearLayout) bindings[3],
                (TextView) bindings[8],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6]);

        setContainedBinding(ratingBarBinding);
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();



    }




    @Override
    public final boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(ratingBarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ratingBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 records a full invalidation, and the nested binding is invalidated too so that
            // both levels rebind.
            mDirtyFlags = 2L;
        }
        ratingBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // Only local field 0 is handled, routed to the rating-bar handler; any other id returns
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeRatingBar((RatingBarBinding) obj, fieldId);
        }
        return false;
    }
    private boolean onChangeRatingBar(RatingBarBinding ratingBar, int fieldId) {
        switch (fieldId) {
            case 0:
            {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the nested layout uses the same lifecycle owner.
        ratingBarBinding.setLifecycleOwner(lifecycleOwner);
    }

}
