/*
 * Action handler for ThemeAty. Mode 0 finishes the activity at once, and any other mode posts
 * AppJob 29 to the main looper after 200 ms.
 */
package app.action;

import android.os.Handler;

import app.click.ActionBase;

import com.q71.q71camera.q71_main.ThemeAty;

public final class ThemeExitTask extends ActionBase {
    /**
     * 0 closes the screen immediately; any other value defers to the posted job.
     */
    public final int mode;
    public final ThemeAty activity;

    public ThemeExitTask(ThemeAty activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            default:
            {
                final ThemeAty this_ = this.activity;
                final Handler handler = new Handler(this_.getMainLooper());
                handler.postDelayed(
                        new AppJob(29, this),
                        200 // ms
                );
            }
        }
    }
}
