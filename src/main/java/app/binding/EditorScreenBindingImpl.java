/*
 * Builds the editor screen's binding by finding nineteen views by id under a root LinearLayout and
 * passing fourteen of them, typed, to the base class. No expressions are bound and no fields are
 * observed. The single dirty flag is set by the constructor's invalidateAll and cleared by
 * executeBindings, and that is the whole binding cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview.Q71CropAreaView;

public final class EditorScreenBindingImpl extends EditorBindingBase {
    public static final SparseIntArray viewIds;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1.
     */
    public long dirtyFlags = -1;

    static {
        // Maps each view id to its slot in the 20-entry array from mapBindings; slot 0 is left for
        // the root.
        viewIds = new SparseIntArray();
      viewIds.put(2131230873, 1);
      viewIds.put(2131232099, 2);
      viewIds.put(2131232100, 3);
      viewIds.put(2131231104, 4);
      viewIds.put(2131231103, 5);
      viewIds.put(2131231953, 6);
      viewIds.put(2131231874, 7);
      viewIds.put(2131231086, 8);
      viewIds.put(2131231920, 9);
      viewIds.put(2131231111, 10);
      viewIds.put(2131231872, 11);
      viewIds.put(2131232356, 12);
      viewIds.put(2131231897, 13);
      viewIds.put(2131231102, 14);
      viewIds.put(2131232208, 15);
      viewIds.put(2131231945, 16);
      viewIds.put(2131231946, 17);
      viewIds.put(2131231123, 18);
      viewIds.put(2131231928, 19);
    }

    public EditorScreenBindingImpl(View view_parent, DataBindingComponent bindingComponent) {
        // No included layouts, so null is passed for includes.
        this(view_parent, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view_parent, 20, null, viewIds));
    }

    private EditorScreenBindingImpl(View view_parent, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots are not taken in order; each cast matches the parameter it fills. For example, the
        // ViewPager2 comes from slot 12 and the TabLayout from slot 15.
        super(bindingComponent, view_parent,
                (ConstraintLayout) bindings[1],
                (ImageView) bindings[4],
                (LinearLayout) bindings[11],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[13],
                (LinearLayout) bindings[9],
                (LinearLayout) bindings[19],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[17],
                (LinearLayout) bindings[6],
                (Q71GestureImageView) bindings[2],
                (Q71CropAreaView) bindings[3],
                (TabLayout) bindings[15],
                (ViewPager2) bindings[12]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Set view as root
        setRootTag(view_parent);
        // invalidate
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        // Schedules executeBindings, which here only resets the flag.
        requestRebind();
    }

    /**
     * Stays true from construction or invalidateAll until the next executeBindings, since nothing
     * else changes the flag.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change report is ignored.
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view is updated.
            this.dirtyFlags = 0;
        }
    }

}
