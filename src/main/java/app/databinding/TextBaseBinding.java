/*
 * Abstract data-binding base that exposes one text view as a final field, set by the subclass that
 * maps it from the inflated layout, and reserves no observable field slots.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    public TextBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, TextView textView) {
        super((Object) bindingComponent, root, 0);

        this.textView = (textView);
}

}
