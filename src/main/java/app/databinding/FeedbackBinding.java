/*
 * Holds typed references to the views of a feedback layout. mapBindings fills a sixteen-slot array
 * with the root and fifteen id-mapped views. The private constructor passes thirteen of those
 * slots to FeedbackBaseBinding and casts the other three only. It then clears a view tag, installs
 * the binding as the root's tag and marks itself dirty. The binding has no variables, so
 * executeBindings does nothing beyond zeroing mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class FeedbackBinding extends FeedbackBaseBinding  {

    /**
     * Slots 1 to 15 follow the order of the ids below; slot 0 is reserved for the root, which
     * mapBindings finds by its layout tag rather than by an id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llReturn, 1);
        sViewsWithIds.put(R.id.clJianyi, 2);
        sViewsWithIds.put(R.id.llJianyi, 3);
        sViewsWithIds.put(R.id.tvJianyi, 4);
        sViewsWithIds.put(R.id.clFankui, 5);
        sViewsWithIds.put(R.id.llFankui, 6);
        sViewsWithIds.put(R.id.tvFankui, 7);
        sViewsWithIds.put(R.id.clTousu, 8);
        sViewsWithIds.put(R.id.llTousu, 9);
        sViewsWithIds.put(R.id.tvTousu, 10);
        sViewsWithIds.put(R.id.etLxfs, 11);
        sViewsWithIds.put(R.id.etContent, 12);
        sViewsWithIds.put(R.id.clCommit, 13);
        sViewsWithIds.put(R.id.llTgdzyjlxkf, 14);
        sViewsWithIds.put(R.id.tvTgdzyjlxkf, 15);
    }

    public FeedbackBinding(View root, DataBindingComponent bindingComponent) {
        // 16 is the highest slot, 15, plus one; every index read in the private constructor must
        // stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the inflated layout holds a different widget at
        // that slot; for example, slot 13 must be a ConstraintLayout. A view missing from the
        // layout leaves its slot null, and that null is passed on unchanged.
        super(bindingComponent, root, (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[8], (EditText) bindings[12],
                (EditText) bindings[11], (LinearLayoutCompat) bindings[6], (LinearLayoutCompat) bindings[3],
                (LinearLayout) bindings[1], (LinearLayoutCompat) bindings[0], (LinearLayoutCompat) bindings[14],
                (LinearLayoutCompat) bindings[9], (TextView) bindings[15]);
        // views the base binding does not keep are only type-checked
        TextView tvFankui = (TextView) bindings[7];
        TextView tvJianyi = (TextView) bindings[4];
        TextView tvTousu = (TextView) bindings[10];
        // Drops the plain tag of the view held in rootLayout; setRootTag then keeps this binding
        // on the root under its own tag key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used: nothing in this layout is bound, so one flag stands for "rebind
            // needed".
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until executeBindings runs, because invalidateAll in the
     * constructor leaves bit 0 set.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, since this binding declares no variables to
     * hold.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is written to the views; a rebind only resets the flags, so hasPendingBindings
     * returns false afterwards.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
