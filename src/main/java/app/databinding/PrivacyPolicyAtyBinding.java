/*
 * Binds a layout with three id-mapped views and no data variables to the three fields of
 * WebAgreementBinding: the WebView, cancelLayout and pbContainer. The constructor casts the mapped
 * slots, tags the root and requests the first rebind. Afterwards, dirtyFlags only records whether
 * a rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class PrivacyPolicyAtyBinding extends WebAgreementBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 3 feed cancelLayout, webView and pbContainer; R.id.clPb at slot 3 becomes
        // pbContainer.
        sViewsWithIds.put(R.id.ll_cancel_in_privacy_policy_aty, 1);
        sViewsWithIds.put(R.id.wv_in_privacy_policy_aty, 2);
        sViewsWithIds.put(R.id.clPb, 3);
    }

    public long dirtyFlags = -1;
    public PrivacyPolicyAtyBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Four slots: the root at 0 and the three mapped ids.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private PrivacyPolicyAtyBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot order differs from parameter order: slots 3, 1 and 2 fill pbContainer, cancelLayout
        // and webView.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.webkit.WebView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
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
                this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observed field exists, so no change marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

}
