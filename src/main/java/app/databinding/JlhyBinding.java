/*
 * Holds the single button of the reward membership entry, stored by the constructor so a click
 * listener can be attached to it; the super call tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The reward membership entry included in the membership screen.
 */
public abstract class JlhyBinding extends ViewDataBinding {
    public final ConstraintLayout button;

    public JlhyBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout button) {
        super((Object) bindingComponent, root, 0);
        this.button = button;
    }
}
