/*
 * Binds a layout with six id-mapped views and no data variables to typed fields of its base class,
 * with the root ConstraintLayout itself passed in as one of them. mapBindings fills seven slots
 * from sViewsWithIds. The private constructor casts them, clears the root's tag, registers the
 * binding on the root and requests the first rebind. After that, dirtyFlags alone tracks pending
 * work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class MsgboxItemBinding extends MsgboxItemBindingBase  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_check_msgbox_item, 1);
        sViewsWithIds.put(R.id.ifv_check_msgbox_item, 2);
        sViewsWithIds.put(R.id.tv_bt_msgbox_item, 3);
        sViewsWithIds.put(R.id.tv_nr_msgbox_item, 4);
        sViewsWithIds.put(R.id.tv_rqsj_msgbox_item, 5);
        sViewsWithIds.put(R.id.ll_newmsg_msgbox_item, 6);
    }

    public long dirtyFlags = -1;
    public MsgboxItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MsgboxItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 0 is the layout root, so the root view must be a ConstraintLayout for this cast to
        // succeed.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // this.root reads the field, not the View parameter named root, which shadows it inside
        // this constructor.
        this.root.setTag(null);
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
            // Read under the same lock that invalidateAll writes under, so a concurrent
            // invalidation is seen.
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
