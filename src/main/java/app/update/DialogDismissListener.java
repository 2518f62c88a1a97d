/*
 * Dismiss listener with two roles, chosen by which constructor is used. For the update dialog it
 * clears the manager's progress bar and, when items are pending, posts a DelayedRunnable to the
 * main looper after 500 ms. For the image pick, it first checks the storage permissions from
 * AppStartupState. If any are missing, it parks an AppTaskHandler in
 * AppStartupState.pendingCallback, requests them and returns. Otherwise it creates directories and
 * launches a pick intent for external images.
 */
package app.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;

import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71MainAty;

import app.core.AppTaskHandler;
import app.launch.ResultLauncher;
import permission.PermissionUtil;
import task.DelayedRunnable;
import app.action.AppStartupState;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    // 0: update dialog dismissed, otherwise: open the image picker
    public final int kind;
    public final Object target;
    public final Q71MainAty activity;

    public DialogDismissListener(UpdateDialogManager updateDialogManager, Q71MainAty q71MainAty) {
        this.kind = 0;
        this.target = updateDialogManager;
        this.activity = q71MainAty;
    }

    public DialogDismissListener(Q71MainAty q71MainAty, ResultLauncher resultLauncher) {
        this.kind = 1;
        this.activity = q71MainAty;
        this.target = resultLauncher;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                UpdateDialogManager updateDialogManager = ((UpdateDialogManager) target);
                // Dropped so the manager keeps no reference to the closed dialog's view.
                updateDialogManager.progressBar = null;
                // getPending creates the set on first use, so this check never meets null.
                if (updateDialogManager.getPending().size() > 0) {
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedRunnable(10, this), 500L);
                }
                return;
            }
            default: {
                ResultLauncher resultLauncher = ((ResultLauncher) target);
                Q71MainAty q71MainAty = activity;
                String[] strArr = AppStartupState.storagePermissions;
                if (!PermissionUtil.hasPermissions(q71MainAty, strArr)) {
                    AppStartupState.pendingCallback = new AppTaskHandler(q71MainAty, resultLauncher);
                    // Request code 0 is used, and the picker is not launched on this path.
                    ActivityCompat.requestPermissions(q71MainAty, strArr, 0);
                    return;
                }
                int i = Q71MainAty.REQUEST_NONE;
                Q71Application.createDirs();
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // A failure to launch is only printed, so the dismiss still completes normally.
                try {
                    resultLauncher.launch(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
