/*
 * Binds the reward membership entry of the membership screen. mapBindings fills a three-entry
 * array from the id table, and the constructor passes one slot to the superclass. dirtyFlags is
 * nonzero from construction until executeBindings runs. That pass only clears the flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

/**
 * Binding for the reward membership entry included in the membership screen.
 */
public final class VipJlhyViewBinding extends JlhyBinding  {

    /**
     * Maps each id to the array slot that mapBindings fills.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ids take slots 1 to 2, and the root is slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvJlhyInfo, 1);
        sViewsWithIds.put(R.id.clJlhy, 2);
    }

    public long dirtyFlags = -1;
    public VipJlhyViewBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Three slots: the root at 0, tvJlhyInfo at 1 and clJlhy at 2.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private VipJlhyViewBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The superclass takes a single ConstraintLayout, filled from slot 2. A different view
        // type under that id throws ClassCastException.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);
        // The root must be a LinearLayoutCompat for the cast above, which also clears its tag.
        // This line stores the binding on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // Nothing is bound, so the pass only resets the flag.
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any nonzero flag, such as -1 before construction ends or 1 after
            // invalidateAll.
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
        // Asks the library for a later pass once the lock is released.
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
