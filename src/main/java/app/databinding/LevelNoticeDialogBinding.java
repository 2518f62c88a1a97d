/*
 * Wires the level-notice dialog layout into LevelNoticeBaseBinding. mapBindings returns six slots:
 * the root in slot 0 and five id-mapped views in slots 1 to 5. The private constructor hands slots
 * 1 to 5 to the base in its parameter order, not slot order. The root's tag is then cleared, the
 * binding is attached to the root, and a rebind is requested that only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class LevelNoticeDialogBinding extends LevelNoticeBaseBinding  {

    /**
     * Ids get slots 1 to 5 in the order listed, so the TextView lands in slot 1 and the last
     * LinearLayout in slot 5.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_info_alertdialog_lev_notice, 1);
        sViewsWithIds.put(R.id.ll_ckzh_cwhy_part, 2);
        sViewsWithIds.put(R.id.ll_ckzh, 3);
        sViewsWithIds.put(R.id.ll_cwhy, 4);
        sViewsWithIds.put(R.id.ll_login_part, 5);
    }

    public LevelNoticeDialogBinding(View root, DataBindingComponent bindingComponent) {
        // 6 = the root slot plus five id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private LevelNoticeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives slot 3 first and slot 1, the TextView, last; reordering these
        // arguments would hand views to the wrong base fields.
        super(bindingComponent, root, (LinearLayout) bindings[3], (LinearLayout) bindings[2],
                (LinearLayout) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[1]);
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
        // A false result means executeBindings has cleared the flags since the last invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any variable id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing under the same lock as invalidateAll keeps a concurrent invalidate from being
        // half-seen.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
