/*
 * Locates fourteen views of a scrolling layout once and hands eleven of them to ContentBinding as
 * its image, nine rows and title. It holds no variables or observed fields, so binding state is
 * one dirty bit. The constructor maps the views, clears the root's tag, tags the root with this
 * binding and calls invalidateAll. The rebind that follows only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;

public final class ScrollBinding extends ContentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 13. src (slot 2) and pv (slot 4) are found but not passed on, and slot 0 is
        // the root LinearLayoutCompat.
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.src, 2);
        sViewsWithIds.put(R.id.face_layout, 3);
        sViewsWithIds.put(R.id.pv, 4);
        sViewsWithIds.put(R.id.tgt, 5);
        sViewsWithIds.put(R.id.res, 6);
        sViewsWithIds.put(R.id.img1, 7);
        sViewsWithIds.put(R.id.img2, 8);
        sViewsWithIds.put(R.id.img3, 9);
        sViewsWithIds.put(R.id.image_wb, 10);
        sViewsWithIds.put(R.id.facedata, 11);
        sViewsWithIds.put(R.id.bits_statistics, 12);
        sViewsWithIds.put(R.id.calc1, 13);
    }

    /**
     * -1 keeps a rebind pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ScrollBinding(View root, DataBindingComponent bindingComponent) {
        // 14 = highest slot 13 + 1; no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private ScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to parent fields in this order. For example, img1 (7) becomes filterImage,
        // calc1 (13) becomes row1, facedata (11) row2, image_wb (10) row3, res (6) row4, img2 (8)
        // row5, img3 (9) row6, bits_statistics (12) row7, line (1) row8, face_layout (3) row9 and
        // tgt (5) titleText. Each view must match its cast type.
        super(bindingComponent, root, (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[12]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        ((androidx.appcompat.widget.LinearLayoutCompat) bindings[0]).setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id is reported as set; the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Only the flag is reset; no view changes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
