/*
 * Abstract data-binding base holding two constraint layouts, an edit field and a text view, all
 * supplied once by a concrete subclass that maps them from the inflated root.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EditBaseBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final TextView submitText;

    public EditBaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, ConstraintLayout topLayout,
                              ConstraintLayout bottomLayout, EditText inputField, TextView submitText) {
        // Passing 0 reserves no observable local field slots, so there is no slot on which a
        // subclass could register change listeners.
        super((Object) bindingComponent, root, 0);

        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.inputField = inputField;
        this.submitText = submitText;
    }

}
