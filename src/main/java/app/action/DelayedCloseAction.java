/*
 * Defers one of two AppJob tasks by 200 ms on the main looper of the ControlPanelAtyJiuge1. Mode 0
 * posts AppJob 5 and any other mode posts AppJob 6, and each job receives this action, whose
 * public panel and dialog fields it can then reach.
 */
package app.action;

import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;

import app.click.ActionBase;

public final class DelayedCloseAction extends ActionBase {
    public final int mode;
    public final ControlPanelAtyJiuge1 panel;
    public final AlertDialog dialog;

    public DelayedCloseAction(ControlPanelAtyJiuge1 panel, AlertDialog dialog, int mode) {
        super();
        this.mode = mode;
        this.panel = panel;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                new Handler(this.panel.getMainLooper()).postDelayed(new AppJob(5, this), 200L);
                return;
            default:
                new Handler(this.panel.getMainLooper()).postDelayed(new AppJob(6, this), 200L);
                return;
        }
    }
}
