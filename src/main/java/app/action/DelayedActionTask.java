/*
 * Action handler for the permission-request activity that posts a follow-up AppJob to the main
 * thread after 200 ms. Mode 0 posts job 27. Any other mode first detaches and disables the agree
 * button, then posts job 28.
 */
package app.action;

import android.os.Handler;
import android.os.Looper;

import app.click.ActionBase;

import com.q71.q71camera.q71_main.RequestPermissionAty;

public final class DelayedActionTask extends ActionBase {
    public final int mode;
    public final RequestPermissionAty activity;

    public DelayedActionTask(RequestPermissionAty activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        switch (mode) {
            case 0:
            {
                final RequestPermissionAty this_ = this.activity;
                // Both branches use the main looper, so the posted job runs on the UI thread.
                final Handler handler = new Handler(this_.getMainLooper());
                handler.postDelayed(
                        new AppJob(27, this),
                        200 // ms
                );
            }
            break;
            default:
            {
                final RequestPermissionAty this_ = this.activity;

                // Removing the listener and making the button unclickable before the delay means a
                // second tap during the 200 ms wait can't post job 28 again.
                this_.binding.btnAgree.setOnClickListener(null);
                this_.binding.btnAgree.setClickable(false);

                new Handler(Looper.getMainLooper()).postDelayed(
                        new AppJob(28, this),
                        200
                );
            }
        }
    }
}
