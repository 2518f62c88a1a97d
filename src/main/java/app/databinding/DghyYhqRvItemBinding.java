/*
 * Binds a layout with twelve id-mapped views and no data variables to the typed fields of
 * CouponItemBinding. mapBindings fills a 13-slot array from sViewsWithIds. The private constructor
 * then casts each mapped slot in the base constructor's parameter order, tags the root and
 * requests a rebind. dirtyFlags is the only state here: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reads it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.q71.q71lib.R;

public final class DghyYhqRvItemBinding extends CouponItemBinding  {

    /**
     * Slot numbers for mapBindings. The slot also decides which cast applies:
     * R.id.exl_dghy_yhq_rv_item at slot 6 is the ExpandableLayout passed first to the base
     * constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title01_dghy_yhq_rv_item, 1);
        sViewsWithIds.put(R.id.tv_title02_dghy_yhq_rv_item, 2);
        sViewsWithIds.put(R.id.ll_outline_dghy_yhq_rv_item, 3);
        sViewsWithIds.put(R.id.tv_outline_dghy_yhq_rv_item, 4);
        sViewsWithIds.put(R.id.iv_outline_dghy_yhq_rv_item, 5);
        sViewsWithIds.put(R.id.exl_dghy_yhq_rv_item, 6);
        sViewsWithIds.put(R.id.tv_intro_dghy_yhq_rv_item, 7);
        sViewsWithIds.put(R.id.tv_dqr_dghy_yhq_rv_item, 8);
        sViewsWithIds.put(R.id.tv_jiesheng_dghy_yhq_rv_item, 9);
        sViewsWithIds.put(R.id.iv_selected_dghy_hyq_rv_item, 10);
        sViewsWithIds.put(R.id.llSelectIt, 11);
        sViewsWithIds.put(R.id.ifvCheck, 12);
    }

    public long dirtyFlags = -1;
    public DghyYhqRvItemBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Thirteen slots cover the root at 0 and the twelve mapped ids at 1 to 12.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private DghyYhqRvItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // A cast that does not match the layout's view type throws ClassCastException during
        // construction.
        super(bindingComponent, root, (net.cachapa.expandablelayout.ExpandableLayout) bindings[6]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
             );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);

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
                // The value 1 is only a non-zero marker; no bit meaning is attached to it in this
                // class.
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
        // Accepts any id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

}
