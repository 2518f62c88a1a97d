/*
 * Turns a stored int code into a deferred AppJob on the main looper of the given activity. Code 0
 * posts AppJob(11, this); any other code posts AppJob(12, this). Each is posted after 200 ms. The
 * job receives this task, which exposes the activity and the dialog as public fields.
 */
package app.action;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import app.click.ActionBase;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;

public final class ExitDialogDelayTask extends ActionBase {

    public final ControlPanelAtyJiuge2 activity;
    public final AlertDialog dialog;
    public final int 跳转类型;

    public ExitDialogDelayTask(ControlPanelAtyJiuge2 context, AlertDialog alertDialog, int action) {
        this.跳转类型 = action;
        this.activity = context;
        this.dialog = alertDialog;
    }

    @Override
    public void run() {
        switch (跳转类型) {
            case 0:
                new Handler(this.activity.getMainLooper()).postDelayed(new AppJob(11, this), 200L);
                break;
            default:
                new Handler(this.activity.getMainLooper()).postDelayed(new AppJob(12, this), 200L);
                break;
        }
    }
}
