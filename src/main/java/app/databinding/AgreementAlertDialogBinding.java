/*
 * Binds a dialog layout with four id-mapped views and no data variables to typed fields of its
 * base class. The public constructor gathers the views into five slots with mapBindings. The
 * private constructor casts the slots into the base constructor, clears the tag of dialogLayout,
 * registers itself on the root and requests a first rebind. Later passes only clear dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class AgreementAlertDialogBinding extends AgreementAlertDialogBindingBase  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ifv, 1);
        sViewsWithIds.put(R.id.tv_xieyihezhengce_alertdialog, 2);
        sViewsWithIds.put(R.id.cl_disagree_in_xieyihezhengce_alertdialog, 3);
        sViewsWithIds.put(R.id.cl_agree_in_xieyihezhengce_alertdialog, 4);
    }

    public long dirtyFlags = -1;
    public AgreementAlertDialogBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Five slots: the root at 0 plus ids 1 to 4. Slot 0 is cast to LinearLayout, so the layout
        // root must be one.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AgreementAlertDialogBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Reads the field filled by the base constructor, not a slot of the bindings array.
        this.dialogLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // sets it back to 0.
                this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and keeps nothing, so a caller cannot detect an unknown variable
        // id here.
        boolean variableSet = true;
            return variableSet;
    }

}
