/*
 * Binds a progress layout whose root FrameLayout holds an included progress-bar layout, two more
 * FrameLayouts, an image and two compat linear layouts, passing them to IncludeBindingBase. The
 * long dirtyFlags2 carries the state. invalidateAll sets bit 0x2, a whole-object change in the
 * included binding sets bit 0x1, and executeBindings clears both before running the include.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to the included binding,
 * so both share one lifecycle and refresh cycle.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding.SingleLayoutBaseBinding;

public final class ProgressLayoutBinding extends IncludeBindingBase {
  /**
   * Seven slots: 0 is the root, 1 the included layout, and 2 to 6 the views keyed in viewIds2.
   */
  public static final ViewDataBinding.IncludedLayouts includes2 = new ViewDataBinding.IncludedLayouts(7);

  public static final SparseIntArray viewIds2;

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 2.
   */
  public long dirtyFlags2 = -1;

  static {
    // One include under the root at index 0; its binding lands in slot 1.
    includes2.setIncludes(0, 
            new String[] {"lib___q71_normal_progressbar"},
            new int[] {1},
            new int[] {2131427620});
    viewIds2 = new SparseIntArray();
    viewIds2.put(2131231030, 2);
    viewIds2.put(2131230994, 3);
    viewIds2.put(2131230990, 4);
    viewIds2.put(2131231837, 5);
    viewIds2.put(2131231846, 6);
  }

  public ProgressLayoutBinding(View view_parent2, DataBindingComponent bindingComponent2) {
    this(view_parent2, bindingComponent2, ViewDataBinding.mapBindings(bindingComponent2, view_parent2, 7, includes2, viewIds2));
  }

  private ProgressLayoutBinding(View view_parent2, DataBindingComponent bindingComponent2, Object[] bindings) {
    // Slot 0 is the root; the next two FrameLayouts come from slots 4 and 3, in that order.
    super(bindingComponent2, view_parent2,
            (FrameLayout) bindings[0],
            (FrameLayout) bindings[4],
            (FrameLayout) bindings[3],
            (ImageFilterView) bindings[2],
            (SingleLayoutBaseBinding) bindings[1],
            (LinearLayoutCompat) bindings[5],
            (LinearLayoutCompat) bindings[6]);

    // Clears the tag mapBindings used to locate this view.
    rootLayout.setTag(null);
    // Rebind requests from the included binding are routed through this one.
    setContainedBinding(progressBar);

    // Set view as root
    setRootTag(view_parent2);

    // invalidate
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags2 = 2;
    }
    // Marks the include fully dirty too, so its next run refreshes everything.
    progressBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if(dirtyFlags2 != 0) {
        return true;
      }
    }
    // Pending work in the include alone is enough to return true.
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
        return onChangeIncludeBdgbaseBindings((SingleLayoutBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeBdgbaseBindings(SingleLayoutBaseBinding IncludeBdgbaseBindings, int fieldId) {
    // 0 is BR._all: any property of the included binding changed
    if (fieldId == 0) {
      synchronized(this) {
          // Example: flags at 0, fieldId 0 arrives, flags become 1 and hasPendingBindings turns
          // true.
          dirtyFlags2 |= 0x1;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The include shares this lifecycle owner so its observers start and stop with this binding.
    progressBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Cleared before the include runs, so a change reported during that run stays pending.
      this.dirtyFlags2 = 0;
    }
    // Executes binding method call on included layouts
    ViewDataBinding.executeBindingsOn(progressBar);
  }

}
