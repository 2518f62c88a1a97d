/*
 * Runs one of three UI actions picked by the kind code given at construction, casting target to
 * the type that branch needs. Kind 0 opens ControlPanelAtyJiuge2Help from the
 * ControlPanelAtyJiuge2 held by a LayoutSetupListener, and 1 finishes a LoginAty. Any other code
 * posts a SubmitFeedbackRunnable, built from this action, on a KhfwAty's main looper 200 ms later.
 * A target of the wrong type for its kind throws ClassCastException when run is called.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2Help;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71lib.khfw_pkg.KhfwAty;

import app.click.ActionBase;
import app.feedback.SubmitFeedbackRunnable;
import app.layout.LayoutSetupListener;

public final class ActionRunnable extends ActionBase {
    public final int kind;
    public final Object target;

    public ActionRunnable(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Context activity = (ControlPanelAtyJiuge2) ((LayoutSetupListener) this.target).target;
                activity.startActivity(new Intent(activity, ControlPanelAtyJiuge2Help.class));
                return;
            }
            case 1:
                ((LoginAty) this.target).finish();
                return;
            default:
                new Handler(((KhfwAty) this.target).getMainLooper()).postDelayed(new SubmitFeedbackRunnable(this), 200L);
                return;
        }
    }
}
