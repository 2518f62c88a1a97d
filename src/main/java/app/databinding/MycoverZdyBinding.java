/*
 * Binds a layout that includes a separate layout alongside seven id-mapped views, and keeps that
 * included layout's binding in step with this one. mapBindings uses sIncludes to build the
 * included binding into slot 1 and sViewsWithIds for the rest. The constructor then links that
 * child with setContainedBinding. Later calls fan out to the child: invalidateAll invalidates it,
 * executeBindings runs it, hasPendingBindings asks it, and setLifecycleOwner passes the owner on.
 * In dirtyFlags, bit 0x1 records a child change and bit 0x2 a full invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.q71.q71lib.R;

public final class MycoverZdyBinding extends MycoverZdyBindingBase  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, matching the count given to mapBindings. setIncludes says the view in slot 0
        // holds one included layout whose binding goes in slot 1, so slot 1 is absent from
        // sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0
            , new java.lang.String[] {"lib___q71_normal_progressbar"}
            , new int[] {1}
            , new int[] {R.layout.lib___q71_normal_progressbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_core_mycover_zdy, 2);
        sViewsWithIds.put(R.id.giv_mycover_zdy_aty, 3);
        sViewsWithIds.put(R.id.cav_mycover_zdy_aty, 4);
        sViewsWithIds.put(R.id.ll_return_mycover_zdy, 5);
        sViewsWithIds.put(R.id.ll_leftrotate_mycover_zdy_aty, 6);
        sViewsWithIds.put(R.id.ll_rightrotate_mycover_zdy_aty, 7);
        sViewsWithIds.put(R.id.ll_yes_mycover_zdy, 8);
    }

    public long dirtyFlags = -1;
    public MycoverZdyBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MycoverZdyBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (com.alexvasilkov.gestures.commons.CropAreaView) bindings[4]
            , (com.alexvasilkov.gestures.views.GestureImageView) bindings[3]
            , (SingleLayoutBaseBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Links the child to this binding so that a rebind the child requests is routed through
        // this one.
        setContainedBinding(this.progressbarBinding);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        // Runs the child's pending bindings as part of this pass, so executing the parent does not
        // leave the child stale.
        androidx.databinding.ViewDataBinding.executeBindingsOn(progressbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending while the child has work, even when its own flags are 0.
        if (progressbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 rather than 1, because bit 0x1 is the one
                // onChangeProgressbarBinding sets. For example, invalidateAll gives 2, a later
                // child change makes it 2 | 1 = 3, and executeBindings returns it to 0.
                this.dirtyFlags = 2;
        }
        progressbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressbarBinding((SingleLayoutBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressbarBinding(SingleLayoutBaseBinding object, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child follows the same lifecycle as this binding.
        progressbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
