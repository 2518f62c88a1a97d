/*
 * Shows a download-progress dialog over the about screen and hands its progress bar to the
 * activity's progressBar field. It then posts DialogTask 9, which holds the dialog, to run after
 * 150 ms, and routes dismissal to DialogDismissAction 3. Any exception while building or showing
 * the dialog is printed, and the remaining steps are skipped.
 */
package app.action;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.q71.q71camera.R;
import com.q71.q71camera.q71_main.Q71CameraAboutAty;

import app.databinding.DownloadDialogBinding;

import app.task.DialogTask;

import app.click.ActionBase;

/**
 * 下载进度对话框动作
 */
public final class DownloadProgressAction extends ActionBase {

    public final Q71CameraAboutAty aboutActivity;

    /**
     * 构造函数
     */
    public DownloadProgressAction(Q71CameraAboutAty aboutActivity) {
        super();
        this.aboutActivity = aboutActivity;
    }

    @Override
    public final void a() {
        try {
            // 显示下载中对话框
            Q71CameraAboutAty activity = aboutActivity;
            androidx.appcompat.app.AlertDialog dialog =
                    new androidx.appcompat.app.AlertDialog.Builder(activity).create();
            DownloadDialogBinding bindingDownload = (DownloadDialogBinding) DataBindingUtil.inflate(
                    LayoutInflater.from(activity), 2131427375, null, false);
            // The activity field is assigned before show(), so the bar is already reachable
            // through the activity while the dialog is visible.
            activity.progressBar = bindingDownload.progressBar;
            dialog.setView(bindingDownload.getRoot());
            dialog.show();
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.DialogAnimation_Q71Camera);
            window.setBackgroundDrawableResource(R.drawable.white_corner_radius_8dp);
            // A touch outside cancels the dialog, and cancelling also fires the dismiss listener
            // set just below.
            dialog.setCanceledOnTouchOutside(true);
            bindingDownload.tvDownloading.setText("正在下载...");
            dialog.setOnDismissListener(new DialogDismissAction(3, this));
            // The main-looper handler delays DialogTask 9 by 150 ms after show(), and the task
            // gets a reference to this dialog.
            new Handler(activity.getMainLooper()).postDelayed(
                    new DialogTask(9, this, dialog), 150L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
