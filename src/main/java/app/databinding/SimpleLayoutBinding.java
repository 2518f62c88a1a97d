/*
 * Binds a layout that has no id-mapped views. mapBindings is asked for one slot and given no id
 * table, so its only entry is the root found by its layout tag. That root becomes
 * SingleLayoutBaseBinding's footerLayout. The binding is then attached to the root and
 * invalidated, and executeBindings just clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

public final class SimpleLayoutBinding extends SingleLayoutBaseBinding  {

    public SimpleLayoutBinding(View root, DataBindingComponent bindingComponent) {
        // With a null id table and a count of 1, mapBindings fills only slot 0, so [0] reads the
        // root directly. The cast throws if the root is not a LinearLayoutCompat.
        super(bindingComponent, root, (LinearLayoutCompat) mapBindings(bindingComponent, root, 1, null, null)[0]);
        // footerLayout is the root from slot 0, so this clears the root's plain tag.
        this.footerLayout.setTag(null);
        // Must run after the constructor body has cleared the plain tag.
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
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
