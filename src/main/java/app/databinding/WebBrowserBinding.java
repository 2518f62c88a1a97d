/*
 * Binds a browser-style layout containing a WebView, a ProgressBar and several button containers.
 * mapBindings collects ten slots, but BaseBinding receives only the root and the component. The
 * nine id-mapped views are cast into local variables, and this class keeps none of them in a
 * field. After the root's tag is cleared the binding is attached to the root and invalidated, and
 * a rebind only resets mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class WebBrowserBinding extends BaseBinding  {

    /**
     * Nine ids take slots 1 to 9 in order; slot 1 is the WebView and slot 4 the ProgressBar.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv, 1);
        sViewsWithIds.put(R.id.clPanel, 2);
        sViewsWithIds.put(R.id.llCancel, 3);
        sViewsWithIds.put(R.id.pb, 4);
        sViewsWithIds.put(R.id.llReload, 5);
        sViewsWithIds.put(R.id.llBack, 6);
        sViewsWithIds.put(R.id.ifvBack, 7);
        sViewsWithIds.put(R.id.llNext, 8);
        sViewsWithIds.put(R.id.ifvNext, 9);
    }

    public WebBrowserBinding(View root, DataBindingComponent bindingComponent) {
        // 10 = the root slot plus nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private WebBrowserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // BaseBinding takes the root first and the component second, the reverse of this
        // constructor's parameter order.
        super(root, bindingComponent);
        // views the base binding does not keep are only type-checked
        ConstraintLayout clPanel = (ConstraintLayout) bindings[2];
        ImageFilterView ifvBack = (ImageFilterView) bindings[7];
        ImageFilterView ifvNext = (ImageFilterView) bindings[9];
        LinearLayout llBack = (LinearLayout) bindings[6];
        LinearLayout llCancel = (LinearLayout) bindings[3];
        LinearLayout llNext = (LinearLayout) bindings[8];
        LinearLayout llReload = (LinearLayout) bindings[5];
        ProgressBar pb = (ProgressBar) bindings[4];
        WebView wv = (WebView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is ever set.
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
        // Every id is accepted and ignored.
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
            // No view is updated; the flags are simply reset.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
