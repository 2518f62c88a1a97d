/*
 * Routes a click to one of fifteen actions, picked by the kind number given at construction, and
 * casts the stored target to the type that action expects. Most kinds close a screen or a dialog.
 * Others hide or show a loading view, forward the click, or drive a two-button panel. Kind 6 shows
 * a loading layout and then posts a delayed job. If the target does not match its kind's cast, the
 * click throws ClassCastException. Kind 2 is the one exception, because its helper catches that.
 */
package app.vip;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.akexorcist.roundcornerprogressbar.IconRoundCornerProgressBar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2Help;
import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinishHelp;
import com.q71.q71camera.q71_main.Q71CameraAboutAty;
import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71lib.agreement_and_policy.MemberServiceAgreementAty;
import com.q71.q71lib.agreement_and_policy.PrivacyPolicyAty;
import com.q71.q71lib.agreement_and_policy.UserServiceAgreementAty;
import app.action.AppJob;

import app.dialog.BaseActivity;
import ui.ButtonPanel;
import ui.PanelController;
import ui.PanelListener;
import app.ui.ViewActionRunnable;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 13 have their own case, and any other value falls
     * to the bottom-sheet branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on. Its required runtime type depends on kind: for
     * example, kind 0 needs a VIPAty and the default branch needs a BottomSheetDialog.
     */
    public final Object target;

    public ActionClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Dismisses this snackbar whether it is showing now or queued next. Any exception, a wrong
     * target type included, is printed and swallowed.
     */
    private final void dismissToast(View view) {
        try {
            BaseTransientBottomBar toast = (BaseTransientBottomBar) this.target;
            toast.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((VIPAty) this.target).getBinding().loading.getRoot().setVisibility(8);
                return;
            case 1:
                PanelListener listener = ((ButtonPanel) this.target).listener;
                if (listener != null) {
                    // Disables the clicked button at once, so further taps on it do nothing while
                    // it stays disabled. A ViewActionRunnable for the same view is posted 256 ms
                    // later on the panel's shared HANDLER.
                    view.setEnabled(false);
                    ButtonPanel.HANDLER.postDelayed(new ViewActionRunnable(view, 0), 256L);
                    ButtonPanel panel = (ButtonPanel) this.target;
                    // Only the panel's two buttons call into the listener. A click from any other
                    // view still disables that view and schedules the runnable, but calls nothing.
                    // The listener must be a PanelController for these casts.
                    if (view == panel.firstButton) {
                        PanelController controller = (PanelController) listener;
                        // The first-button callback runs while holding the controller's monitor,
                        // so it cannot overlap other code synchronized on the same controller. The
                        // second button's callback runs without the lock and receives the panel.
                        synchronized (controller) {
                            controller.onFirstButton();
                        }
                    } else if (view == panel.secondButton) {
                        ((PanelController) listener).onSecondButton(panel);
                    }
                    return;
                }
                return;
            case 2:
                dismissToast(view);
                return;
            case 3:
                ((BaseActivity) this.target).finish();
                return;
            case 4:
                ((IconRoundCornerProgressBar) this.target).performClick();
                return;
            case 5:
                // The calendar keeps its day/year selector switch to itself, so the click changes
                // nothing here.
                MaterialCalendar calendar = (MaterialCalendar) this.target;
                return;
            case 6:
                ((ControlPanelAtyJiuge2) this.target).loadingLayout.setVisibility(0);
                new Handler(Looper.getMainLooper()).postDelayed(new AppJob(9, this), 200L);
                return;
            case 7:
                ((ControlPanelAtyJiuge2Help) this.target).finish();
                return;
            case 8:
                ((ControlPanelAtyJiugeFinishHelp) this.target).finish();
                return;
            case 9:
                ((Q71CameraAboutAty) this.target).finish();
                return;
            case 10:
                ((MemberServiceAgreementAty) this.target).finish();
                return;
            case 11:
                ((PrivacyPolicyAty) this.target).finish();
                return;
            case 12:
                ((UserServiceAgreementAty) this.target).finish();
                return;
            case 13:
                // Dismisses the target, then calls onCancel on its field b only when field m is
                // false and b is non-null. Otherwise the dismissal is the only effect.
                com.tencent.connect.auth.a authDialog = (com.tencent.connect.auth.a) this.target;
                authDialog.dismiss();
                if (!authDialog.m && authDialog.b != null) {
                    authDialog.b.onCancel();
                    return;
                }
                return;
            default:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                // Cancels only while the dialog is showing; otherwise the click does nothing.
                if (bottomSheetDialog.isShowing()) {
                    bottomSheetDialog.cancel();
                    return;
                }
                return;
        }
    }
}
