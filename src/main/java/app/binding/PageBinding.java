/*
 * Abstract base for a page binding made of a root frame, two included bindings and a LinearLayout.
 * The subclass supplies all four in its constructor, and every field is fixed from then on.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CheckboxItemBinding;
import app.databinding.SingleLayoutBaseBinding;

public abstract class PageBinding extends ViewDataBinding {

    public PageBinding(DataBindingComponent bindingComponent, View root
            , FrameLayout mainFrameContainer, CheckboxItemBinding controlBar, SingleLayoutBaseBinding toolBar
            , LinearLayout tabLayout) {
        // 2 reserves two observable local fields, matching the two local field ids, 0 and 1, that
        // MainPageBinding handles in onFieldChange.
        super((Object) bindingComponent, root, 2);
        this.frameContainer = mainFrameContainer;
        // controlBar is stored as headerBinding, toolBar as footerBinding and tabLayout as
        // bodyLayout, so the field names differ from the parameter names.
        this.headerBinding  = controlBar;
        this.footerBinding  = toolBar;
        this.bodyLayout = tabLayout;
    }

    public final FrameLayout              frameContainer;
    public final CheckboxItemBinding      headerBinding;
    public final SingleLayoutBaseBinding  footerBinding;
    public final LinearLayout             bodyLayout;
}
