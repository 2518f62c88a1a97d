/*
 * Handles three buttons on ControlPanelAtyJiuge1, chosen by mode. Mode 0 shows the loading view
 * and runs AppJob 2 on the main looper 200 ms later. Mode 1 collapses the tool panel and any other
 * mode expands it, and each of the two swaps which of the hide and show buttons is visible, so
 * exactly one of them stays on screen.
 */
package app.action;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;

public final class ControlPanelToggleListener implements View.OnClickListener {
    public final int mode;
    public final ControlPanelAtyJiuge1 panel;

    public ControlPanelToggleListener(ControlPanelAtyJiuge1 panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. The loading view is shown
                // before the job is posted, so it can appear before AppJob 2 runs.
                this.panel.getBinding().loadingView.setVisibility(0);
                new Handler(Looper.getMainLooper()).postDelayed(new AppJob(2, this), 200L);
                return;
            case 1: {
                // Collapse the tool panel
                ControlPanelAtyJiuge1 activity = this.panel;
                activity.getBinding().toolPanel.setVisibility(8);
                activity.getBinding().hidePanelButton.setVisibility(8);
                activity.getBinding().showPanelButton.setVisibility(0);
                return;
            }
            default: {
                // Expand the tool panel again
                ControlPanelAtyJiuge1 activity = this.panel;
                activity.getBinding().showPanelButton.setVisibility(8);
                activity.getBinding().toolPanel.setVisibility(0);
                activity.getBinding().hidePanelButton.setVisibility(0);
                return;
            }
        }
    }
}
