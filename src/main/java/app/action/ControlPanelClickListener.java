/*
 * Forwards a click to ControlPanelAtyJiuge2.selectTile, passing the index fixed at construction.
 * The activity is read from host.target at click time, not when the listener is built.
 */
package app.action;

import android.view.View;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;

import app.layout.LayoutSetupListener;

public final class ControlPanelClickListener implements View.OnClickListener {
    public final int index;
    public final LayoutSetupListener host;

    public ControlPanelClickListener(LayoutSetupListener host, int index) {
        this.index = index;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ((ControlPanelAtyJiuge2) this.host.target).selectTile(0);
                break;
            case 1:
                ((ControlPanelAtyJiuge2) this.host.target).selectTile(1);
                break;
            case 2:
                ((ControlPanelAtyJiuge2) this.host.target).selectTile(2);
                break;
            case 3:
                ((ControlPanelAtyJiuge2) this.host.target).selectTile(3);
                break;
            case 4:
                ((ControlPanelAtyJiuge2) this.host.target).selectTile(4);
                break;
            case 5:
                ((ControlPanelAtyJiuge2) this.host.target).selectTile(5);
                break;
            case 6:
                ((ControlPanelAtyJiuge2) this.host.target).selectTile(6);
                break;
            case 7:
                ((ControlPanelAtyJiuge2) this.host.target).selectTile(7);
                break;
            // Catch-all: indices 0 to 7 pass through unchanged, but any other value selects tile
            // 8, so both 12 and -1 select tile 8, just as 8 itself does.
            default:
                ((ControlPanelAtyJiuge2) this.host.target).selectTile(8);
        }
    }
}
