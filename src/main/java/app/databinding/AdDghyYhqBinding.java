/*
 * Binds a layout with eighteen id-mapped views and no data variables to the typed view fields of
 * its base class. The public constructor has mapBindings gather the views into a 19-slot array
 * indexed by sViewsWithIds. The private constructor casts each slot into the base constructor,
 * tags the root and calls invalidateAll. With no variables or expressions, dirtyFlags only records
 * that a rebind was requested: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class AdDghyYhqBinding extends AdDghyYhqBindingBase  {

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the
     * layout root, so ids start at 1. For example, R.id.cl_do_zhifu_ad_dghy goes to slot 16, and
     * slot 16 is the first view handed to the base constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_outside_ad_dghy, 1);
        sViewsWithIds.put(R.id.ll_ad_dghy_yhq_view, 2);
        sViewsWithIds.put(R.id.tvTitleYhq, 3);
        sViewsWithIds.put(R.id.rv_ad_dghy_yhq_list, 4);
        sViewsWithIds.put(R.id.llFanhui, 5);
        sViewsWithIds.put(R.id.llBsyyhq, 6);
        sViewsWithIds.put(R.id.ll_ad_dghy_main_view, 7);
        sViewsWithIds.put(R.id.tv_title_ad_dghy, 8);
        sViewsWithIds.put(R.id.ll_zhifubao_ad_dghy, 9);
        sViewsWithIds.put(R.id.ifv_zhifubao_check_ad_dghy, 10);
        sViewsWithIds.put(R.id.ll_weixin_ad_dghy, 11);
        sViewsWithIds.put(R.id.ifv_weixin_check_ad_dghy, 12);
        sViewsWithIds.put(R.id.ll_yhq_ad_dghy, 13);
        sViewsWithIds.put(R.id.tv_yhq_selected_ad_dghy, 14);
        sViewsWithIds.put(R.id.tv_dayufuhao_ad_dghy, 15);
        sViewsWithIds.put(R.id.cl_do_zhifu_ad_dghy, 16);
        sViewsWithIds.put(R.id.tv_do_zhifu_ad_dghy, 17);
        sViewsWithIds.put(R.id.tvHyfwxy, 18);
    }

    /**
     * Starts at -1 (every bit set) when fields are initialized, then the constructor's
     * invalidateAll sets it to 1. Every access in this class happens under the lock on this
     * binding.
     */
    public long dirtyFlags = -1;
    public AdDghyYhqBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Nineteen slots are the 18 mapped ids plus the root at 0. A smaller count would make the
        // bindings[18] read below throw ArrayIndexOutOfBoundsException.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private AdDghyYhqBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each cast must match the view type declared in the layout, or construction fails with
        // ClassCastException. Arguments follow the base constructor's parameter order, not the
        // slot numbers.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[12]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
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
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass cost one rebind.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

}
