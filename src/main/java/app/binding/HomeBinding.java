/*
 * Binds a layout of thirteen slots by locating its views once and passing them to AboutBinding.
 * Nothing is observed and no variable is kept, so binding state is a single dirty flag. The
 * constructor maps the views, clears the root layout's tag, tags the root with this binding and
 * calls invalidateAll; that sets the flag and requests a rebind, and the later executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public final class HomeBinding extends AboutBinding {

    /**
     * Ids go to slots 1 to 12, and slot 0 is the root. Each cast below depends on the view type at
     * that slot. For example, luminance_layout (slot 5) and vertical_layout2 (slot 2) must be
     * TextViews.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_img, 1);
        sViewsWithIds.put(R.id.vertical_layout2, 2);
        sViewsWithIds.put(R.id.image_def, 3);
        sViewsWithIds.put(R.id.face_frame, 4);
        sViewsWithIds.put(R.id.luminance_layout, 5);
        sViewsWithIds.put(R.id.detail, 6);
        sViewsWithIds.put(R.id.squame, 7);
        sViewsWithIds.put(R.id.auto_wb, 8);
        sViewsWithIds.put(R.id.image_wb, 9);
        sViewsWithIds.put(R.id.bodyWb, 10);
        sViewsWithIds.put(R.id.log_solve, 11);
        sViewsWithIds.put(R.id.square_layout, 12);
    }

    /**
     * -1 starts every bit dirty, so a pending rebind is reported until executeBindings first runs.
     */
    public long mDirtyFlags = -1L;

    public HomeBinding(View root, DataBindingComponent bindingComponent) {
        // 13 is the slot count, highest slot 12 plus one; no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the AboutBinding parameters, not the slot order. For
        // example, slot 6 comes first and the root in slot 0 is seventh. Each slot's view type
        // must match its cast.
        super(bindingComponent, root, (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the rootLayout tag after mapBindings has found it, before setRootTag ties the
        // root view to this binding.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x1 is used. Any non-zero value counts as pending in hasPendingBindings.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Takes any id and stores nothing, and returns true on every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // No view is updated here. Clearing the flag is the whole effect, so hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change is ever reported.
        return false;
    }
}
