/*
 * Abstract base that keeps three views, a ConstraintLayout, a LinearLayout and a WebView, as
 * public final fields set once in the constructor. WebPageBinding fills them from slots 3, 1 and 2
 * of its bindings array.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {
    public final ConstraintLayout constraintContainer;
    public final LinearLayout cancelLayout;
    public final WebView webView;

    public WebViewBaseBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout constraintContainer, LinearLayout cancelLayout, WebView webView) {
        // Passes 0 local fields, so no observable listeners are set up; WebPageBinding accordingly
        // returns false from onFieldChange.
        super((Object) bindingComponent, root, 0);
        this.constraintContainer = constraintContainer;
        this.cancelLayout = cancelLayout;
        this.webView = webView;
    }
}
