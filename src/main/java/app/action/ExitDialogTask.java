/*
 * Acts as the click listener on the buttons of the exit confirmation dialog built by
 * ExitClickListener. It defers the work to an AppJob that receives this task. Through this task
 * the job can reach the dialog and, via exitListener.activity, the activity.
 */
package app.action;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import app.click.ActionBase;


public final class ExitDialogTask extends ActionBase {

    public final ExitClickListener exitListener;
    public final AlertDialog dialog;
    public final int 跳转目标类型;

    public ExitDialogTask(ExitClickListener controlPanel2, AlertDialog alertDialog, int action) {
        this.跳转目标类型 = action;
        this.exitListener = controlPanel2;
        this.dialog = alertDialog;
    }

    @Override
    public void run() {
        // Both branches post to the activity's main looper after 200 ms. Only the first argument
        // passed to AppJob differs.
        switch (跳转目标类型) {
            case 0:
                new Handler(this.exitListener.activity.getMainLooper()).postDelayed(new AppJob(7, this), 200L);
                break;
            default:
                new Handler(this.exitListener.activity.getMainLooper()).postDelayed(new AppJob(8, this), 200L);
                break;
        }
    }
}
