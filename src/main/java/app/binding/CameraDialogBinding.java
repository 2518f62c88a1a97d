/*
 * Keeps the camera permission dialog's two panels and three button rows as final fields, set once
 * from the views the caller passes, in the same parameter order as the other permission-dialog
 * bindings.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Permission dialog for camera. One layout holds the explain panel, shown before asking,
 * and the denied panel, shown after a refusal.
 */
public abstract class CameraDialogBinding extends ViewDataBinding {
    public final LinearLayoutCompat deniedPanel;
    public final LinearLayoutCompat explainPanel;
    public final LinearLayout explainConfirm;
    public final LinearLayout deniedConfirm;
    public final LinearLayout deniedCancel;

    public CameraDialogBinding(DataBindingComponent bindingComponent, View root,
            LinearLayoutCompat deniedPanel,
            LinearLayoutCompat explainPanel,
            LinearLayout explainConfirm,
            LinearLayout deniedConfirm,
            LinearLayout deniedCancel) {
        // Local field count 0, because this dialog includes no nested binding that would need to
        // be observed.
        super((Object) bindingComponent, root, 0);
        this.deniedPanel = deniedPanel;
        this.explainPanel = explainPanel;
        this.explainConfirm = explainConfirm;
        this.deniedConfirm = deniedConfirm;
        this.deniedCancel = deniedCancel;
    }
}
