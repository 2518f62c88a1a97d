/*
 * Binds a page layout whose root frame holds two included layouts, a header binding and a footer
 * binding, and forwards the binding lifecycle to both. The constructor maps six slots and passes
 * root, header, footer and the bottom line to PageBinding. It registers both included bindings as
 * contained and calls invalidateAll. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each act on this binding and then on both children. Change notices from the
 * children set separate dirty bits, while invalidateAll sets a third.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.R;

import app.databinding.CheckboxItemBinding;
import app.databinding.SingleLayoutBaseBinding;

public final class MainPageBinding extends PageBinding {
    /**
     * Describes which slots hold included layouts; it is filled in the static block at the end.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 footer changed, 0x2 header changed, 0x4 full invalidation. -1 sets all of them
     * before the first bind.
     */
    public long mDirtyFlags = -1L;

    public MainPageBinding(View root, DataBindingComponent bindingComponent) {
        // 6 is the slot count; sIncludes makes slots 2 and 3 hold bindings of included layouts
        // instead of views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private MainPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root FrameLayout, slot 2 the header binding, slot 3 the footer binding and
        // slot 5 the bottomLine LinearLayout. fragments in slot 4 is found but not passed.
        super(bindingComponent, root, (FrameLayout) bindings[0]
            , (CheckboxItemBinding) bindings[2]
            , (SingleLayoutBaseBinding) bindings[3]
            , (LinearLayout) bindings[5]);
        this.frameContainer.setTag(null);

        // Registering the included bindings as contained links them to this parent binding.
        this.setContainedBinding(this.headerBinding);
        this.setContainedBinding(this.footerBinding);

        ((LinearLayoutCompat) bindings[1]).setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 replaces any earlier bits rather than adding to them. For example, flags 0x3
            // become 0x4.
            mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so one call marks the whole tree for rebinding.
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the page, even when its own flags are
        // 0.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Own flags clear first, then each child runs its own pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
    }

    /**
     * Only fieldId 0 marks the footer dirty. Any other id returns false and leaves the flags
     * unchanged.
     */
    public final boolean onChangeFooter(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the footer and 1 is the header. For example, (1, obj, 0) sets 0x2 and
        // returns true, (1, obj, 3) returns false, and (0, obj, 0) sets 0x1 via onChangeFooter.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
            }
            return false;
        }
        return onChangeFooter(fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarding lets both included bindings observe the same owner as the page.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
    }
    // flag mapping
        // 0: footerBinding
        // 1: headerBinding
    // flag mapping end

    static {
        // 6 sizes the include table to the slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view at slot 0 includes the progress bar layout, which becomes the binding in slot
        // 3, the footer.
        sIncludes.setIncludes(0, new String[] {"lib___q71_normal_progressbar"}, new int[] {3}, new int[] {R.layout.lib___q71_normal_progressbar});
        // The view at slot 1 includes the login layout, whose binding fills slot 2, the header.
        sIncludes.setIncludes(1, new String[] {"lib___login_include"}, new int[] {2}, new int[] {R.layout.lib___login_include});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragments, 4);
        sViewsWithIds.put(R.id.bottomLine, 5);
    }
}
