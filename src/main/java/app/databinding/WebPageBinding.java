/*
 * Binds a web page layout to WebViewBaseBinding. mapBindings returns four slots, and the private
 * constructor passes slots 3, 1 and 2 to the base's three view fields. The root in slot 0 only has
 * its tag cleared. The binding is then attached to the root and invalidated, and a rebind has no
 * work beyond clearing mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class WebPageBinding extends WebViewBaseBinding  {

    /**
     * Three ids fill slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCancel, 1);
        sViewsWithIds.put(R.id.wv, 2);
        sViewsWithIds.put(R.id.clPb, 3);
    }

    public WebPageBinding(View root, DataBindingComponent bindingComponent) {
        // 4 = the root slot plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private WebPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes constraintContainer, slot 1 cancelLayout and slot 2 webView, in the base
        // constructor's parameter order.
        super(bindingComponent, root, (ConstraintLayout) bindings[3], (LinearLayout) bindings[1],
                (WebView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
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
        // No variables exist, so the id is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only the flags are cleared; the WebView is untouched by a rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
