/*
 * Binds a layout with eight id-mapped views and no data variables to the typed fields of its base
 * class. mapBindings fills a 9-slot array from sViewsWithIds, and the private constructor casts
 * every mapped slot in the base constructor's parameter order. It then clears the root's tag, tags
 * the root with this binding and requests a first rebind. dirtyFlags alone records pending work
 * after that.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class YhqRvItemBinding extends YhqRvItemBindingBase  {

    /**
     * R.id.exl_yhq_rv_item sits at slot 6, the first view passed to the base constructor as an
     * ExpandableLayout.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title01_yhq_rv_item, 1);
        sViewsWithIds.put(R.id.tv_title02_yhq_rv_item, 2);
        sViewsWithIds.put(R.id.ll_outline_yhq_rv_item, 3);
        sViewsWithIds.put(R.id.tv_outline_yhq_rv_item, 4);
        sViewsWithIds.put(R.id.iv_outline_yhq_rv_item, 5);
        sViewsWithIds.put(R.id.exl_yhq_rv_item, 6);
        sViewsWithIds.put(R.id.tv_intro_yhq_rv_item, 7);
        sViewsWithIds.put(R.id.tv_dqr_yhq_rv_item, 8);
    }

    public long dirtyFlags = -1;
    public YhqRvItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Nine slots: the root at 0 plus the eight mapped ids at 1 to 8.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private YhqRvItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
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
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // runs.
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
        // Returns true for any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

}
