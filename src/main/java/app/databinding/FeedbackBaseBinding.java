/*
 * Holds the thirteen views of the customer service screen. They are an action button, three type
 * buttons with one indicator each, the content and contact inputs, the back and email buttons, the
 * root layout and the email text. The constructor stores them in parameter order and adds no
 * behaviour. Choosing a type, showing its indicator and reading the inputs are all done by the
 * code that uses this binding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the customer service screen. The type buttons are suggestion, feedback and
 * complaint, each with its indicator.
 */
public abstract class FeedbackBaseBinding extends ViewDataBinding {
    public final ConstraintLayout actionButton;
    /**
     * The type buttons are declared in the order second, first, third, which differs from the type
     * order, so a constructor call must follow this parameter list.
     */
    public final ConstraintLayout secondTypeButton;
    public final ConstraintLayout firstTypeButton;
    public final ConstraintLayout thirdTypeButton;
    public final EditText contentEdit;
    public final EditText contactEdit;
    /**
     * Each indicator is a separate view and nothing here keeps only one visible, so switching the
     * type means updating all three indicators.
     */
    public final LinearLayoutCompat fankuiIndicator;
    public final LinearLayoutCompat jianyiIndicator;
    public final LinearLayout backButton;
    public final LinearLayoutCompat rootLayout;
    public final LinearLayoutCompat emailButton;
    public final LinearLayoutCompat tousuIndicator;
    public final TextView emailText;

    public FeedbackBaseBinding(DataBindingComponent bindingComponent, View root,
            ConstraintLayout actionButton,
            ConstraintLayout secondTypeButton,
            ConstraintLayout firstTypeButton,
            ConstraintLayout thirdTypeButton,
            EditText contentEdit,
            EditText contactEdit,
            LinearLayoutCompat fankuiIndicator,
            LinearLayoutCompat jianyiIndicator,
            LinearLayout backButton,
            LinearLayoutCompat rootLayout,
            LinearLayoutCompat emailButton,
            LinearLayoutCompat tousuIndicator,
            TextView emailText) {
        super((Object) bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.secondTypeButton = secondTypeButton;
        this.firstTypeButton = firstTypeButton;
        this.thirdTypeButton = thirdTypeButton;
        this.contentEdit = contentEdit;
        this.contactEdit = contactEdit;
        this.fankuiIndicator = fankuiIndicator;
        this.jianyiIndicator = jianyiIndicator;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.emailButton = emailButton;
        this.tousuIndicator = tousuIndicator;
        this.emailText = emailText;
    }
}
