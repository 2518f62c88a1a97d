/*
 * Binds a layout with eight id-mapped views and no data variables to typed view fields of its base
 * class. mapBindings fills a 9-slot array using the indexes in sViewsWithIds, and the private
 * constructor casts six of those slots into the base constructor. dirtyFlags only tracks whether a
 * rebind has been requested since the last executeBindings.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class AdYhqBinding extends AdYhqBindingBase  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_outside_ad_yhq, 1);
        sViewsWithIds.put(R.id.ll_gotyhq_view, 2);
        sViewsWithIds.put(R.id.ll_top_ad_yhq, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.rv_ad_yhq, 5);
        sViewsWithIds.put(R.id.ll_bottom_ad_yhq, 6);
        sViewsWithIds.put(R.id.tv_intro_ad_yhq, 7);
        sViewsWithIds.put(R.id.ll_gotnoyhq_view, 8);
    }

    public long dirtyFlags = -1;
    public AdYhqBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Nine slots: the root at 0 plus the eight mapped ids at 1 to 8.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private AdYhqBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The slot order differs from the parameter order. For example, slot 8
        // (R.id.ll_gotnoyhq_view) is passed first.
        super(bindingComponent, root
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Clears nothing further; this call attaches the binding itself to the root view so it can
        // be looked up from that view.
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
        boolean variableSet = true;
            return variableSet;
    }

}
