/*
 * Runs one of two actions for the cover activity, picked by mode. Mode 0 shows the progress footer
 * and schedules an AuthTimeoutTask 200 ms later; any other mode finishes the activity with result
 * code 1002.
 */
package app.cover;

import android.os.Handler;

import com.q71.q71lib.covertools.ManageMyCoverZDYAty;

import app.click.ActionBase;
import app.network2.NetworkCallbackHolder;
import app.action.AuthTimeoutTask;

public final class CoverCallback extends ActionBase {
    public final ManageMyCoverZDYAty activity;
    public final int mode;

    public CoverCallback(ManageMyCoverZDYAty activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        switch (this.mode) {
            case 0:
                NetworkCallbackHolder.getSyncInstance().notifyViewShown(this.activity.getBinding().progressbarBinding.footerLayout);
                // The Handler is bound to the main looper, so the delayed task runs on the UI
                // thread whichever thread calls onAction.
                Handler handler = new Handler(this.activity.getMainLooper());
                handler.postDelayed(new AuthTimeoutTask(8, this), 200);
                break;
            default:
                this.activity.setResult(1002);
                this.activity.finish();
                break;
        }
    }
}
