/*
 * Resets user-agreement state, reloads configuration, refreshes the UI and the main activity, then
 * schedules an AuthTimeoutTask on the main looper of the holder's activity.
 */
package app.action;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import app.click.ActionBase;
import app.init.AppCore;
import app.init.ConfigLoader;
import com.q71.q71camera.q71_main.Q71Application;

/**
 * Clears the user agreement cache and reloads config. Type 0 and all other types differ only in
 * the job passed to AuthTimeoutTask.
 */
public final class RestartTask extends ActionBase {
    public final VipPageHolder context;
    public final AlertDialog dialog;
    public final int type;

    public RestartTask(VipPageHolder vipPageHolder, AlertDialog alertDialog, int i) {
        super();
        this.type = i;
        this.context = vipPageHolder;
        this.dialog = alertDialog;
    }

    @Override
    public final void restart() {
        // Steps run in a fixed order: cache cleared, config re-initialised, UI notified, main
        // activity refreshed; a failure in the refresh is only logged, so the delayed task is
        // still posted.
        switch (this.type) {
            case 0:
                AppStartupState.clearUserAgreementCache();
                ConfigLoader.getInstance().init(new AppCore(13));
                AppStartupState.notifyUiRefresh();
                try {
                    Q71Application.getMainAty().refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The Handler is bound to the activity's main looper, so the task runs on the UI
                // thread after at least 200 ms, even when restart is called from another thread.
                new Handler(this.context.activity.getMainLooper()).postDelayed(new AuthTimeoutTask(0, this), 200L);
                return;
            default:
                AppStartupState.clearUserAgreementCache();
                ConfigLoader.getInstance().init(new AppCore(13));
                AppStartupState.notifyUiRefresh();
                try {
                    Q71Application.getMainAty().refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                new Handler(this.context.activity.getMainLooper()).postDelayed(new AuthTimeoutTask(1, this), 200L);
                return;
        }
    }
}
