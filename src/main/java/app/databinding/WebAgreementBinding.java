/*
 * Abstract binding that holds three views of a layout as public final fields and observes no local
 * fields. Subclasses find the views and pass them in.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public abstract class WebAgreementBinding extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pbContainer;
    @NonNull
    public final android.widget.LinearLayout cancelLayout;
    @NonNull
    public final android.webkit.WebView webView;

    /**
     * The fields are final and set once here, so a subclass must supply all three views in its
     * super call.
     */
    public WebAgreementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull androidx.constraintlayout.widget.ConstraintLayout pbContainer, @NonNull android.widget.LinearLayout cancelLayout, @NonNull android.webkit.WebView webView) {
        super((Object) bindingComponent, root, 0);
        this.pbContainer = pbContainer;
        this.cancelLayout = cancelLayout;
        this.webView = webView;
    }

}
