/*
 * Binds a layout with eight id-mapped views and no data variables through BaseBinding, which keeps
 * no view fields. The public constructor has mapBindings gather nine slots. The private
 * constructor uses only slot 0, the root, which must be a FrameLayout. It clears that view's tag,
 * attaches the binding to the root and requests a first rebind, after which dirtyFlags alone
 * records whether a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class YuntongbuAdConfirmBinding extends BaseBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_yuntongbu_ad_confirm, 1);
        sViewsWithIds.put(R.id.fl_yuntongbu_ad_confirm_btngroup1, 2);
        sViewsWithIds.put(R.id.fl_cancel_yuntongbu_ad_confirm, 3);
        sViewsWithIds.put(R.id.fl_yes_yuntongbu_ad_confirm, 4);
        sViewsWithIds.put(R.id.iv_yes_yuntongbu_ad_confirm, 5);
        sViewsWithIds.put(R.id.fl_yuntongbu_ad_confirm_btngroup2, 6);
        sViewsWithIds.put(R.id.fl_yesandconfirm_yuntongbu_confirm_ad, 7);
        sViewsWithIds.put(R.id.fl_cancel2_yuntongbu_ad_confirm, 8);
    }

    public long dirtyFlags = -1;
    public YuntongbuAdConfirmBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Nine slots: the root at 0 plus ids 1 to 8.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private YuntongbuAdConfirmBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // BaseBinding takes the root before the component, the reverse of the order the other
        // bases here use.
        super(root, bindingComponent);
        ((android.widget.FrameLayout) bindings[0]).setTag(null);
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
                // Set under the lock, so executeBindings, which clears it under the same lock,
                // cannot lose it.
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
