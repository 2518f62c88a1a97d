/*
 * Binds the message-detail dialog layout to MessageDetailBaseBinding. mapBindings returns seven
 * slots, and the private constructor passes the six id-mapped ones, slots 1 to 6, to the base. The
 * root in slot 0 is only cast so its tag can be cleared. The binding is then attached to the root
 * and invalidated, and a rebind has nothing to write, so it only clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class MessageDetailDialogBinding extends MessageDetailBaseBinding  {

    /**
     * The six ids map to slots 1 to 6 in the order written; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_30percent, 1);
        sViewsWithIds.put(R.id.ll_70percent_otheroutside, 2);
        sViewsWithIds.put(R.id.tvBtMsgboxDetailad, 3);
        sViewsWithIds.put(R.id.llClose, 4);
        sViewsWithIds.put(R.id.tv_nr_msgbox_detailad, 5);
        sViewsWithIds.put(R.id.tv_rqsj_msgbox_detailad, 6);
    }

    public MessageDetailDialogBinding(View root, DataBindingComponent bindingComponent) {
        // 7 slots: the root plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private MessageDetailDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to LinearLayout while slots 2 and 4 are LinearLayoutCompat; the three
        // TextViews follow as slots 3, 5 and 6. Each cast must match the inflated view type or it
        // throws.
        super(bindingComponent, root, (LinearLayout) bindings[1], (LinearLayoutCompat) bindings[2],
                (LinearLayoutCompat) bindings[4], (TextView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[6]);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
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
        // Reads the flags under the lock, so a value written by invalidateAll on another thread is
        // seen.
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
        // The only work is resetting the flags; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
