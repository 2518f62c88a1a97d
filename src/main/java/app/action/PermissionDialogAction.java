/*
 * Action tied to a permission dialog on the main screen. Depending on actionId, it either
 * schedules one AppJob on the main looper or opens this app's details page in system settings.
 * Only the settings branches close the dialog it holds.
 */
package app.action;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71MainAty;

import app.util2.DialogUtil;

import app.click.ActionBase;

/**
 * 权限请求对话框回调任务
 */
public final class PermissionDialogAction extends ActionBase {

    /**
     * 0 to 6 map in order to jobs 17 to 23, and 7 maps to 25; job number 24 is posted by
     * DelayedAction instead.
     */
    public final int actionId;
    public final Q71MainAty mainActivity;
    /**
     * Read only by the settings branches; the job branches pass this action to AppJob and leave
     * the dialog open.
     */
    public final AlertDialog dialog;

    /**
     * 构造函数
     */
    public PermissionDialogAction(Q71MainAty mainActivity, AlertDialog dialog, int actionId) {
        super();
        this.actionId = actionId;
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void a() {
        // Values 0 to 7 each post a different AppJob task to the main looper after 200 ms. Value 8
        // and above all open this app's system settings page and then dismiss the dialog.
        switch (actionId) {
            case 0:
                // Worked example: actionId 3 posts AppJob 20, which runs on the main thread 200 ms
                // later.
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(17, this), 200L);
                break;
            case 1:
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(18, this), 200L);
                break;
            case 2:
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(19, this), 200L);
                break;
            case 3:
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(20, this), 200L);
                break;
            case 4:
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(21, this), 200L);
                break;
            case 5:
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(22, this), 200L);
                break;
            case 6:
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(23, this), 200L);
                break;
            case 7:
                new Handler(mainActivity.getMainLooper()).postDelayed(new AppJob(25, this), 200L);
                break;
            case 8:
                Intent intent1 = new Intent();
                // A package: Uri names the app whose settings page opens. The name comes from the
                // application context, so the page is always this app's own.
                intent1.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent1.setData(Uri.parse("package:" +
                        Q71Application.getContext().getPackageName()));
                mainActivity.startActivity(intent1);
                // Dismissal follows the launch, so if startActivity throws, the dialog stays open
                // and the exception propagates out of a().
                DialogUtil.dismiss(dialog);
                break;
            case 9:
                Intent intent2 = new Intent();
                intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent2.setData(Uri.parse("package:" +
                        Q71Application.getContext().getPackageName()));
                mainActivity.startActivity(intent2);
                DialogUtil.dismiss(dialog);
                break;
            case 10:
                Intent intent3 = new Intent();
                intent3.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent3.setData(Uri.parse("package:" +
                        Q71Application.getContext().getPackageName()));
                mainActivity.startActivity(intent3);
                DialogUtil.dismiss(dialog);
                break;
            default:
                Intent intent4 = new Intent();
                intent4.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent4.setData(Uri.parse("package:" +
                        Q71Application.getContext().getPackageName()));
                mainActivity.startActivity(intent4);
                DialogUtil.dismiss(dialog);
                break;
        }
    }
}
