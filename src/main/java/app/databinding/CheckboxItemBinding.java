/*
 * Holds the twelve views of the login form: the phone and code inputs, the send-code and login
 * buttons, the agreement row and its check icon, four sign-in entries and two texts. The
 * constructor stores each argument in the field at the same position and does nothing else.
 * Listeners, input checks and any countdown therefore all live in the code that uses this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the login form included in the login screen. backView is the agreement row whose
 * checkIcon shows whether the agreement is accepted.
 */
public abstract class CheckboxItemBinding extends ViewDataBinding {
    public final EditText phoneInput;
    public final EditText verifyCodeInput;
    public final FrameLayout sendCodeView;
    public final FrameLayout loginView;
    /**
     * checkIcon is a plain ImageView with no checked state of its own, so the code that tracks
     * acceptance of the agreement must also redraw this icon.
     */
    public final ImageView checkIcon;
    public final LinearLayoutCompat backView;
    public final LinearLayoutCompat qqLoginView;
    public final LinearLayoutCompat wechatLoginView;
    public final LinearLayoutCompat weiboLoginView;
    public final LinearLayoutCompat alipayLoginView;
    public final TextView agreementText;
    /**
     * Only the text view is held here; the timing of any countdown is kept outside this class.
     */
    public final TextView countdownText;

    public CheckboxItemBinding(DataBindingComponent bindingComponent, View root,
            EditText phoneInput,
            EditText verifyCodeInput,
            FrameLayout sendCodeView,
            FrameLayout loginView,
            ImageView checkIcon,
            LinearLayoutCompat backView,
            LinearLayoutCompat qqLoginView,
            LinearLayoutCompat wechatLoginView,
            LinearLayoutCompat weiboLoginView,
            LinearLayoutCompat alipayLoginView,
            TextView agreementText,
            TextView countdownText) {
        super((Object) bindingComponent, root, 0);
        this.phoneInput = phoneInput;
        this.verifyCodeInput = verifyCodeInput;
        this.sendCodeView = sendCodeView;
        this.loginView = loginView;
        this.checkIcon = checkIcon;
        this.backView = backView;
        this.qqLoginView = qqLoginView;
        this.wechatLoginView = wechatLoginView;
        this.weiboLoginView = weiboLoginView;
        this.alipayLoginView = alipayLoginView;
        this.agreementText = agreementText;
        this.countdownText = countdownText;
    }
}
