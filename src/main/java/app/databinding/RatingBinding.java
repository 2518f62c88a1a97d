/*
 * Binds a five-image rating layout to RatingBarBinding. mapBindings gathers the root
 * ConstraintLayout and five ImageFilterViews into six slots, and the private constructor passes
 * all six to the base. The binding is then attached to the root and invalidated. It declares no
 * variables or observed fields, so a rebind only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class RatingBinding extends RatingBarBinding  {

    /**
     * ifvRating1 to ifvRating5 take slots 1 to 5 in order, so slot n holds the nth image.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ifvRating1, 1);
        sViewsWithIds.put(R.id.ifvRating2, 2);
        sViewsWithIds.put(R.id.ifvRating3, 3);
        sViewsWithIds.put(R.id.ifvRating4, 4);
        sViewsWithIds.put(R.id.ifvRating5, 5);
    }

    public RatingBinding(View root, DataBindingComponent bindingComponent) {
        // 6 = the root slot plus five images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private RatingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in plain slot order, 0 to 5; a non-ConstraintLayout root or a
        // non-ImageFilterView image makes the cast throw.
        super(bindingComponent, root, (ConstraintLayout) bindings[0], (ImageFilterView) bindings[1],
                (ImageFilterView) bindings[2], (ImageFilterView) bindings[3], (ImageFilterView) bindings[4],
                (ImageFilterView) bindings[5]);
        // Clears the plain tag of the view held in rootLayout; the binding is then stored under
        // setRootTag's own key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // Only the flags are reset; no image is changed by a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
