/*
 * Abstract ViewDataBinding that holds no view fields and observes no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {

    public BaseBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // A local field count of zero means nothing is observed.
        super((Object) bindingComponent, root, 0);
    }

}
