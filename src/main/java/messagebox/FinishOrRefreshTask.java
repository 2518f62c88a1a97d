/*
 * Click action bound to a MessageBoxAty that either closes the activity or toggles its box state,
 * chosen by mode.
 */
package messagebox;

import com.q71.q71lib.lib_msg_pkg.MessageBoxAty;

import app.click.ActionBase;

public final class FinishOrRefreshTask extends ActionBase {
    public final int mode;
    public final MessageBoxAty activity;

    public FinishOrRefreshTask(MessageBoxAty activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 finishes; every other mode value falls through to switchBoxState.
        switch(this.mode) {
        case 0:
            this.activity.finish();
            break;
        default:
            this.activity.switchBoxState();
        }

    }
}
