/*
 * Holds the feedback runnable, the category and the dialog for the submit task, and on a click
 * schedules that task on the main thread.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.action.AuthTimeoutTask;
import app.feedback.SubmitFeedbackRunnable;

/**
 * "Yes" of the feedback confirm dialog: the submit (AuthTimeoutTask 9) runs 200 ms after the click.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final SubmitFeedbackRunnable owner;
    public final String category;
    public final AlertDialog dialog;

    public SubmitClickListener(SubmitFeedbackRunnable owner, String category, AlertDialog dialog) {
        this.owner = owner;
        this.category = category;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The listener passes itself, so the task can read owner, category and dialog. The clicked
        // view is not used, and each click schedules one task.
        new Handler(Looper.getMainLooper()).postDelayed(new AuthTimeoutTask(9, this), 200L);
    }
}
