/*
 * Binds the message-list screen layout to MessageListBaseBinding. mapBindings produces eleven
 * slots. Ten of them, including the root from slot 0 cast as LinearLayout and the RecyclerView
 * from slot 6, go to the base. Slot 1 is cast only. The constructor then clears a tag, attaches
 * the binding to the root and requests a rebind that only zeroes mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71lib.R;

public final class MessageListBinding extends MessageListBaseBinding  {

    /**
     * Ten ids fill slots 1 to 10 in order, so slot 6 is the RecyclerView and slot 10 the last
     * LinearLayoutCompat.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top_msgbox_aty, 1);
        sViewsWithIds.put(R.id.ll_returnto_msgbox, 2);
        sViewsWithIds.put(R.id.ll_openmanage_msgbox, 3);
        sViewsWithIds.put(R.id.tv_info_msgbox, 4);
        sViewsWithIds.put(R.id.cl_qbyd_msgbox_aty, 5);
        sViewsWithIds.put(R.id.rv_msgbox, 6);
        sViewsWithIds.put(R.id.ll_manage_msgbox_aty, 7);
        sViewsWithIds.put(R.id.ll_close_manage_msgbox, 8);
        sViewsWithIds.put(R.id.llSelectAll, 9);
        sViewsWithIds.put(R.id.llDelete, 10);
    }

    public MessageListBinding(View root, DataBindingComponent bindingComponent) {
        // 11 = the root slot plus ten ids; any index cast below must be 10 or less.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private MessageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike slots 1 to 10, slot 0 is the root found by its layout tag; it is passed to the
        // base here as a LinearLayout in fifth position.
        super(bindingComponent, root, (ConstraintLayout) bindings[5], (LinearLayoutCompat) bindings[8],
                (LinearLayoutCompat) bindings[10], (LinearLayoutCompat) bindings[7], (LinearLayout) bindings[0],
                (LinearLayout) bindings[3], (LinearLayout) bindings[2], (LinearLayoutCompat) bindings[9],
                (RecyclerView) bindings[6], (TextView) bindings[4]);
        // a view the base binding does not keep is only type-checked
        LinearLayout llTopMsgboxAty = (LinearLayout) bindings[1];
        // Clears the plain tag on the view held in rootLayout before setRootTag stores the binding
        // under its own key.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Sets just bit 0; any earlier flags are overwritten rather than combined.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // The id is ignored; no variable is declared for this layout.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
