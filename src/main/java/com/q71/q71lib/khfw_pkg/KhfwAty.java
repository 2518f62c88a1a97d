/*
 * Shows a feedback screen built on a data-bound layout. onCreate applies the theme, inflates the
 * layout through getBinding, and subscribes a StateVisibilityObserver to the shared
 * FeedbackViewModel state before posting FeedbackType.JIANYI as the starting state. It then wires
 * each button to its own handler object, passing this activity and an integer code so that one
 * listener class can serve several buttons.
 */
package com.q71.q71lib.khfw_pkg;

import theme.ThemeManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.action.ActionRunnable;
import app.databinding.FeedbackBaseBinding;
import app.feedback.EmailSoftwareConfirmTask;
import app.feedback.FeedbackClickListener;
import app.feedback.FeedbackType;
import app.feedback.FeedbackViewModel;
import app.feedback.StateVisibilityObserver;

import com.q71.q71lib.R;

import touch.TouchListeners;

public class KhfwAty extends AppCompatActivity {

    public FeedbackBaseBinding binding;

    /**
     * Lazily inflates and installs the layout on the first call, then returns that same binding
     * every time after. This keeps setContentView from running twice.
     */
    public final FeedbackBaseBinding getBinding() {
        if (this.binding == null) {
            this.binding = (FeedbackBaseBinding) DataBindingUtil.setContentView(this, R.layout.aty___khfw_aty);
        }
        return this.binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before the layout is inflated, or the views miss its attributes.
        ThemeManager.getInstance().applyTheme(this, false);

        getBinding();

        // The observer is bound to this activity's lifecycle. postValue delivers on the main
        // thread later, so the observer sees JIANYI once the activity is active.
        FeedbackViewModel.getInstance(getApplication()).getStateLiveData().observe(this, new StateVisibilityObserver(this));
        FeedbackViewModel.getInstance(getApplication()).getStateLiveData().postValue(FeedbackType.JIANYI);

        String emailHint = "通过电子邮件联系客服：" + getResources().getString(R.string.email);
        getBinding().emailText.setText(emailHint);

        // The back button and the three type buttons share one listener class, told apart by codes
        // 0 to 3. Only buttons that also get TouchListeners.pressListener react to touch-down.
        getBinding().backButton.setOnClickListener(new FeedbackClickListener(this, 0));

        getBinding().firstTypeButton.setOnTouchListener(TouchListeners.pressListener);
        getBinding().firstTypeButton.setOnClickListener(new FeedbackClickListener(this, 1));

        getBinding().secondTypeButton.setOnTouchListener(TouchListeners.pressListener);
        getBinding().secondTypeButton.setOnClickListener(new FeedbackClickListener(this, 2));

        getBinding().thirdTypeButton.setOnTouchListener(TouchListeners.pressListener);
        getBinding().thirdTypeButton.setOnClickListener(new FeedbackClickListener(this, 3));

        getBinding().actionButton.setOnTouchListener(TouchListeners.pressListener);
        getBinding().actionButton.setOnClickListener(new ActionRunnable(2, this));

        getBinding().emailButton.setOnClickListener(new EmailSoftwareConfirmTask(this));

    }

}
