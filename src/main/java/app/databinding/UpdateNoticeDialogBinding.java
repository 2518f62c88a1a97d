/*
 * Binds the update-notice dialog layout to NoticeUpdateBinding. mapBindings yields eleven slots,
 * and every one, including the root from slot 0 cast as FrameLayout and a RoundCornerProgressBar
 * from slot 10, is passed to the base. The constructor then clears a tag, attaches the binding to
 * the root and requests a rebind that only zeroes mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.q71.q71lib.R;

public final class UpdateNoticeDialogBinding extends NoticeUpdateBinding  {

    /**
     * Ids fill slots 1 to 10 in the listed order, so the title TextView is slot 1 and the progress
     * bar slot 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ll_close, 2);
        sViewsWithIds.put(R.id.ll_step01, 3);
        sViewsWithIds.put(R.id.tv_curver_noticeupdate_alertdialog, 4);
        sViewsWithIds.put(R.id.tv_newver_noticeupdate_alertdialog, 5);
        sViewsWithIds.put(R.id.fl_donotnoticeagain_in_noticeupdate_alertdialog, 6);
        sViewsWithIds.put(R.id.fl_noticenexttime_in_noticeupdate_alertdialog, 7);
        sViewsWithIds.put(R.id.fl_doupdate_in_noticeupdate_alertdialog, 8);
        sViewsWithIds.put(R.id.ll_step02, 9);
        sViewsWithIds.put(R.id.rcpb, 10);
    }

    public UpdateNoticeDialogBinding(View root, DataBindingComponent bindingComponent) {
        // 11 = one root slot plus ten ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // bindings holds the views found under root, indexed as in sViewsWithIds
    private UpdateNoticeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects widgets grouped by type: four FrameLayouts (slots 6, 8, 7 and the root,
        // 0), one LinearLayout (2), two LinearLayoutCompats (3, 9), the progress bar (10), then
        // three TextViews ending with slot 1. Swapping two arguments of the same type would
        // compile but bind the wrong views.
        super(bindingComponent, root, (FrameLayout) bindings[6], (FrameLayout) bindings[8],
                (FrameLayout) bindings[7], (FrameLayout) bindings[0], (LinearLayout) bindings[2],
                (LinearLayoutCompat) bindings[3], (LinearLayoutCompat) bindings[9],
                (RoundCornerProgressBar) bindings[10], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[1]);
        // Clears the plain tag of the view held in rootLayout so only setRootTag's keyed tag
        // remains.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Bit 0 alone marks a pending rebind for this layout.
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
        // No variables belong to this layout; the id is ignored.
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
            // Resets the flags; nothing is written to the dialog's views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
