/*
 * Binds a card-list layout: the root FrameLayout, an included progress-bar layout, a card, an
 * image, a list, a compat linear layout and two text views are found by view id and handed to the
 * base class as typed fields. One long of dirty bits tracks the pending work. The constructor and
 * invalidateAll set bit 0x2, a whole-object change in the included binding sets bit 0x1, and
 * executeBindings clears the bits before running the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also pass through to the included binding, so both stay
 * in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleLayoutBaseBinding;

public final class CardListBinding extends CardBindingBase {
  /**
   * Eight slots: 0 is the root, 1 the included layout, and 2 to 7 the views keyed in viewIds.
   */
  public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);

  public static final SparseIntArray viewIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 2 before any
   * binding runs.
   */
  public long dirtyFlags = -1;

  static {
    // Registers one include under the root at index 0 and sends its binding to slot 1.
    includes.setIncludes(0, 
            new String[] {"lib___q71_normal_progressbar"},
            new int[] {1},
            new int[] {2131427620});
    viewIds = new SparseIntArray();
    viewIds.put(2131232329, 2);
    viewIds.put(2131232131, 3);
    viewIds.put(2131231816, 4);
    viewIds.put(2131231031, 5);
    viewIds.put(2131230903, 6);
    viewIds.put(2131232279, 7);
  }

  public CardListBinding(View view, DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 8, includes, viewIds));
  }

  private CardListBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slot 0, the root FrameLayout, becomes backgroundLayout; the other slots are cast to the type
    // each base-class parameter expects.
    super(bindingComponent, view,
            (CardView) bindings[6],
            (FrameLayout) bindings[0],
            (ImageFilterView) bindings[5],
            (SingleLayoutBaseBinding) bindings[1],
            (LinearLayoutCompat) bindings[4],
            (RecyclerView) bindings[3],
            (TextView) bindings[2],
            (TextView) bindings[7]);

    // Clears the tag that mapBindings used to locate the root view.
    backgroundLayout.setTag(null);
    // Links the included binding to this one, so its rebind requests go through this binding.
    setContainedBinding(progressBar);

    // Set view as root
    setRootTag(view);

    // invalidate
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites rather than ORs, so any 0x1 bit from an earlier change is absorbed into the
      // full refresh.
      dirtyFlags = 2;
    }
    progressBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags != 0) {
        return true;
      }
    }
    // Example: with its own flags at 0 but the included binding still dirty, this second check
    // makes the result true.
    if(progressBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the included progress-bar binding.
        return onChangeIncludeCardbaseBindings((SingleLayoutBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeCardbaseBindings(SingleLayoutBaseBinding IncludeCardbaseBindings, int fieldId) {
    // 0 is BR._all: any property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      // Returning true tells the framework a rebind is needed; any other fieldId leaves the flags
      // unchanged and returns false.
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    progressBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing first means a change reported while the include runs sets a bit again and stays
      // pending.
      this.dirtyFlags = 0;
    }
    // Executes binding method call on included layouts
    ViewDataBinding.executeBindingsOn(progressBar);
  }

}
