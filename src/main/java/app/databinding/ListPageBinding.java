/*
 * Concrete binding for a list page whose layout includes a progress-bar layout. Static tables tell
 * the binding library which view ids and which include go into which slot of a six-element array,
 * and the private constructor casts those slots into the base fields. mDirtyFlags tracks pending
 * work: invalidateAll and changes reported by the nested binding set bits, while executeBindings
 * clears them and runs the nested binding. hasPendingBindings checks both levels.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71lib.R;

public final class ListPageBinding extends ListBaseBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so a new binding reports pending work until its first
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        // Six is the size of the mapped array: slot 0 for the root, slot 1 for the included
        // binding, and slots 2 to 5 for the id-mapped views.
        ViewDataBinding.IncludedLayouts includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes = includedLayouts;
        String[] _includes0 = new String[]{"lib___q71_normal_progressbar"};
        int[] _includes1 = new int[]{1};
        int[] _includes2 = new int[]{R.layout.lib___q71_normal_progressbar};
        // The include sits inside the view in slot 0, and its binding is stored in slot 1, which
        // the constructor casts to SingleLayoutBaseBinding.
        includedLayouts.setIncludes(0, _includes0, _includes1, _includes2);

        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.llReturn, 2);
        sparseIntArray.put(R.id.tvYhm, 3);
        sparseIntArray.put(R.id.rv, 4);
        sparseIntArray.put(R.id.clNext, 5);
    }

    public ListPageBinding(@NonNull View root, @androidx.annotation.Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // Views are mapped once and handed to the base binding.
    private ListPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[5],
                (SingleLayoutBaseBinding) bindings[1],
                (LinearLayout) bindings[2],
                (RecyclerView) bindings[4],
                (TextView) bindings[3]);

        // Links the included binding to this one so that its rebind requests are routed through
        // this binding.
        setContainedBinding(progressBinding);
        ((FrameLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();

    }



    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(progressBinding);
    }



    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 1 records a full invalidation; bit 0 is set only by onChangeProgress.
            mDirtyFlags = 2L;
        }
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((SingleLayoutBaseBinding) obj, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(SingleLayoutBaseBinding progress, int fieldId) {
        switch (fieldId) {
            case 0 :
            {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that the included layout observes the same lifecycle.
        progressBinding.setLifecycleOwner(lifecycleOwner);
    }
}
