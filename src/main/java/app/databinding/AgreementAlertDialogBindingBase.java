/*
 * Holds the five views of the agreement dialog: the agree and disagree buttons, the logo, the
 * dialog layout and the agreement text. Each view is stored exactly as the constructor receives
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the agreement dialog shown before first use.
 */
public abstract class AgreementAlertDialogBindingBase extends ViewDataBinding {
    public final ConstraintLayout btnAgree;
    public final ConstraintLayout btnDisagree;
    public final ImageFilterView ivLogo;
    public final LinearLayout dialogLayout;
    public final TextView tvAgreement;

    /**
     * Like the other bindings, it makes an Object-typed super call with a local field count of 0,
     * so there is nothing observable to rebind. The final fields are set only here.
     */
    public AgreementAlertDialogBindingBase(DataBindingComponent bindingComponent, View root,
            ConstraintLayout btnAgree,
            ConstraintLayout btnDisagree,
            ImageFilterView ivLogo,
            LinearLayout dialogLayout,
            TextView tvAgreement) {
        super((Object) bindingComponent, root, 0);
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.ivLogo = ivLogo;
        this.dialogLayout = dialogLayout;
        this.tvAgreement = tvAgreement;
    }
}
