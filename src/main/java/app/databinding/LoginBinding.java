/*
 * Gives typed access to the views of a login layout. mapBindings collects the root and fourteen
 * id-mapped views into fifteen slots. Twelve of these are cast and passed to CheckboxItemBinding,
 * two image views are cast only, and the root is cast to ScrollView so its tag can be cleared.
 * Construction ends by storing the binding on the root and calling invalidateAll. The
 * executeBindings call it schedules just zeroes mDirtyFlags, because the binding declares no
 * variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class LoginBinding extends CheckboxItemBinding  {

    /**
     * Slot numbers follow the listed order, 1 to 14; slot 0 stays reserved for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_sjh_loginaty, 1);
        sViewsWithIds.put(R.id.et_yzm_loginaty, 2);
        sViewsWithIds.put(R.id.fl_getyzm_loginaty, 3);
        sViewsWithIds.put(R.id.ifv_getyzm_loginaty, 4);
        sViewsWithIds.put(R.id.tv_getyzm_loginaty, 5);
        sViewsWithIds.put(R.id.ll_agreement_loginaty, 6);
        sViewsWithIds.put(R.id.ifv_agreement_loginaty, 7);
        sViewsWithIds.put(R.id.tv_agreement_loginaty, 8);
        sViewsWithIds.put(R.id.ll_xlwb_login, 9);
        sViewsWithIds.put(R.id.ll_qq_login, 10);
        sViewsWithIds.put(R.id.ll_zfb_login, 11);
        sViewsWithIds.put(R.id.ll_wx_login, 12);
        sViewsWithIds.put(R.id.fl_login_loginaty, 13);
        sViewsWithIds.put(R.id.ifv_login_loginaty, 14);
    }

    public LoginBinding(View root, DataBindingComponent bindingComponent) {
        // 15 = one root slot plus fourteen ids; an id absent from the inflated layout leaves its
        // slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor groups its arguments by widget type: EditTexts, FrameLayouts, the
        // ImageView, LinearLayoutCompats, then TextViews. Slot 7 is cast to ImageView here, while
        // slots 4 and 14 below are ImageFilterView.
        super(bindingComponent, root, (EditText) bindings[1], (EditText) bindings[2], (FrameLayout) bindings[3],
                (FrameLayout) bindings[13], (ImageView) bindings[7], (LinearLayoutCompat) bindings[6],
                (LinearLayoutCompat) bindings[10], (LinearLayoutCompat) bindings[12], (LinearLayoutCompat) bindings[9],
                (LinearLayoutCompat) bindings[11], (TextView) bindings[8], (TextView) bindings[5]);
        // views the base binding does not keep are only type-checked
        ImageFilterView ifvGetyzm = (ImageFilterView) bindings[4];
        ImageFilterView ifvLogin = (ImageFilterView) bindings[14];
        ((ScrollView) bindings[0]).setTag(null);
        // Registers this binding on the root after all casts have succeeded, so a failed cast
        // never leaves a half-built binding attached.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
