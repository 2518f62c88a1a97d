/*
 * Defers every click by posting an AuthTimeoutTask with code 6 and this listener to the main
 * looper, where it runs 200 ms later. The manager, loader, launcher callback, dialog, activity,
 * view and core are public final fields, reachable by the task through that reference.
 */
package app.cover;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.action.AuthTimeoutTask;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.launch.LauncherCallback;

public final class DelayedClickListener implements View.OnClickListener {
    public final CoverDialogManager manager;
    public final ConfigLoader configLoader;
    public final LauncherCallback coverOption;
    public final AlertDialog dialog;
    public final FragmentActivity activity;
    public final View anchorView;
    public final AppCore appCore;

    public DelayedClickListener(CoverDialogManager manager, ConfigLoader configLoader, LauncherCallback coverOption, AlertDialog dialog, FragmentActivity activity, View anchorView, AppCore appCore) {
        this.manager = manager;
        this.configLoader = configLoader;
        this.coverOption = coverOption;
        this.dialog = dialog;
        this.activity = activity;
        this.anchorView = anchorView;
        this.appCore = appCore;
    }

    public final void onClick(View view) {
        (new Handler(Looper.getMainLooper())).postDelayed(new AuthTimeoutTask(6, this), 200L);
    }
}
