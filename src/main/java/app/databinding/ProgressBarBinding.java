package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Loading overlay included in the membership screen. Callers use only its root.
 */
public abstract class ProgressBarBinding extends ViewDataBinding {
    public ProgressBarBinding(DataBindingComponent bindingComponent, View root) {
        super((Object) bindingComponent, root, 0);
    }
}
