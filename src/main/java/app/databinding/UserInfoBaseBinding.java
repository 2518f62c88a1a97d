/*
 * Holds the account dialog's two action buttons and the user name text, passed in once by a
 * subclass; no data is bound here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the account dialog: firstAction logs out, secondAction switches user.
 */
public abstract class UserInfoBaseBinding extends ViewDataBinding {
    public final LinearLayoutCompat secondAction;
    public final LinearLayoutCompat firstAction;
    public final TextView userNameText;

    /**
     * secondAction comes before firstAction. Both are LinearLayoutCompat, so swapping them
     * compiles and exchanges the two actions.
     */
    public UserInfoBaseBinding(DataBindingComponent bindingComponent, View root,
            LinearLayoutCompat secondAction,
            LinearLayoutCompat firstAction,
            TextView userNameText) {
        super((Object) bindingComponent, root, 0);
        this.secondAction = secondAction;
        this.firstAction = firstAction;
        this.userNameText = userNameText;
    }
}
