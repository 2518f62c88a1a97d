/*
 * Binds a screen layout that embeds six included layouts alongside seven directly mapped views.
 * mapBindings uses sIncludes and sViews to fill a sixteen-slot array, where slots 3 to 8 hold the
 * included layouts' bindings, and the constructor registers those six as contained. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings forward to every child, so the screen
 * counts as dirty while it or any child is. mDirtyFlags uses 0x40 for a full invalidate and 0x1 to
 * 0x20 for the six local field ids that onFieldChange handles.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

public final class VipActivityBinding extends VipScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViews;

    static {
        // Sixteen matches the slot count given to mapBindings. Each setIncludes call names a
        // parent slot holding include tags, then its included layouts and their slots: slot 0
        // includes one at slot 8, slot 1 includes three at 3, 6 and 7, and slot 2 includes two at
        // 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
                0, new String[]{"aty___vip_aty___view___progressbar"}, new int[]{8}, new int[]{com.q71.q71lib.R.layout.aty___vip_aty___view___progressbar});
        sIncludes.setIncludes(
                1, new String[]{"aty___vip_aty___view___usercard", "aty___vip_aty___view___qy_normal", "aty___vip_aty___view___bottom"}, new int[]{3, 6, 7}, new int[]{com.q71.q71lib.R.layout.aty___vip_aty___view___usercard, com.q71.q71lib.R.layout.aty___vip_aty___view___qy_normal, com.q71.q71lib.R.layout.aty___vip_aty___view___bottom});
        sIncludes.setIncludes(
                2, new String[]{"aty___vip_aty___view___jlhy", "aty___vip_aty___view___jgb"}, new int[]{4, 5}, new int[]{com.q71.q71lib.R.layout.aty___vip_aty___view___jlhy, com.q71.q71lib.R.layout.aty___vip_aty___view___jgb});
        // Plain views take slots 9 to 15, after the include slots; changing a number here means
        // changing the cast of that slot in the private constructor.
        sViews = new SparseIntArray();
        sViews.put(com.q71.q71lib.R.id.llTop, 9);
        sViews.put(com.q71.q71lib.R.id.llReturn, 10);
        sViews.put(com.q71.q71lib.R.id.llUserInfo, 11);
        sViews.put(com.q71.q71lib.R.id.nsv, 12);
        sViews.put(com.q71.q71lib.R.id.rv_qy_vip_aty, 13);
        sViews.put(com.q71.q71lib.R.id.llJrcdForNew, 14);
        sViews.put(com.q71.q71lib.R.id.clJrcd, 15);
    }
    
    public long mDirtyFlags = -1L;
    

    public VipActivityBinding(View root_, DataBindingComponent bindingComponent) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 16, sIncludes, sViews));
    }

    private VipActivityBinding(DataBindingComponent bindingComponent2, View viewRoot,
                               Object[] bindings) {
        // Casts follow VipScreenBinding's constructor order: slot 15, the root FrameLayout from
        // slot 0, the child bindings from slots 7, 5, 4, 6, 3 and 8, then slots 14, 2, 10, 9, 11,
        // 12 and 13.
        super(bindingComponent2, viewRoot, (ConstraintLayout) bindings[15],
        (FrameLayout) bindings[0], (JlhyJgbBindingBase) bindings[7],
        (JgbBinding) bindings[5], (JlhyBinding) bindings[4],
        (QyNormalBinding) bindings[6], (UserCardBinding) bindings[3],
        (ProgressBarBinding) bindings[8], (LinearLayoutCompat) bindings[14],
        (LinearLayoutCompat) bindings[2], (LinearLayoutCompat) bindings[10],
        (LinearLayout) bindings[9], (LinearLayoutCompat) bindings[11],
        (NestedScrollView) bindings[12], (RecyclerView) bindings[13]
        );
        oldLlRootv.setTag(null);
        // A contained child forwards its rebind requests to this binding instead of scheduling its
        // own pass.
        setContainedBinding(paySection);
        setContainedBinding(userPanel);
        setContainedBinding(couponPanel);
        setContainedBinding(normalSection);
        setContainedBinding(accountSection);
        setContainedBinding(loading);
        this.contentLayout.setTag(null);
        final LinearLayoutCompat mboundView1 = (LinearLayoutCompat) bindings[1];
        mboundView1.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the bit just above the six child bits. Assigning it, rather than OR-ing,
                // drops any child bits already set, since everything is redone.
                mDirtyFlags = 0x40L;
        }
        // Children are invalidated too, so the next pass rebinds the whole tree and not only this
        // level.
        accountSection.invalidateAll();
        couponPanel.invalidateAll();
        userPanel.invalidateAll();
        normalSection.invalidateAll();
        paySection.invalidateAll();
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Runs outside the lock, and the first dirty child short-circuits; for example, own flags
        // 0 with only loading dirty returns true after five false checks.
        if (accountSection.hasPendingBindings()) {
            return true;
        }
        if (couponPanel.hasPendingBindings()) {
            return true;
        }
        if (userPanel.hasPendingBindings()) {
            return true;
        }
        if (normalSection.hasPendingBindings()) {
            return true;
        }
        if (paySection.hasPendingBindings()) {
            return true;
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included layout gets the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        accountSection.setLifecycleOwner(lifecycleOwner);
        couponPanel.setLifecycleOwner(lifecycleOwner);
        userPanel.setLifecycleOwner(lifecycleOwner);
        normalSection.setLifecycleOwner(lifecycleOwner);
        paySection.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
    }

    // Each included binding marks its own dirty bit when all of its fields change (fieldId 0).
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 map to bits 0x1 to 0x20. For example, id 3 with fieldId 0 turns flags 0
        // into 0x8 and returns true, while any other fieldId, or an id above 5, returns false and
        // leaves the flags unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeBottom(fieldId);
            case 1 :
                return onChangeUsercard(fieldId);
            case 2 :
                return onChangeQyNormal(fieldId);
            case 3 :
                return onChangeJlhy(fieldId);
            case 4 :
                return onChangeProgressBar(fieldId);
            case 5 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x20L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    

    public boolean onChangeBottom(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeUsercard(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeQyNormal(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeJlhy(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public boolean onChangeProgressBar(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are cleared before the children run, so a change reported during the pass sets a
        // fresh bit that survives.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(accountSection);
        executeBindingsOn(couponPanel);
        executeBindingsOn(userPanel);
        executeBindingsOn(normalSection);
        executeBindingsOn(paySection);
        executeBindingsOn(loading);
    }
}
