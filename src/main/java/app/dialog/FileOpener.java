package app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.q71.q71lib.R;

import app.databinding.AlertDialogConfirmBindingBase;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.util2.DialogUtil;
import navigation.OpenCallback;
import touch.TouchListeners;

/**
 * The notice shown for a member-only choice the user may not use: it offers the VIP page. Yes
 * opens the page once the member state is loaded; the notice closes when the page opens.
 */
public final class FileOpener implements OpenCallback {
    public final AlertDialog dialog;

    public FileOpener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * anchorView is the control the choice was made from; settings and config are the caller's
     * dialog settings and loader (the notice itself reads neither).
     */
    public static void show(Activity activity, View anchorView, boolean cancelable, Object settings, ConfigLoader config) {
        try {
            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            AlertDialogConfirmBindingBase binding = (AlertDialogConfirmBindingBase) DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.alertdialog_confirm_general, null, false);
            dialog.setView(binding.getRoot());
            dialog.setCancelable(cancelable);
            dialog.show();
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialog_no_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            binding.tvInfo.setText("该功能为会员专享，是否开通会员？");
            binding.llYes.setOnTouchListener(TouchListeners.pressListener);
            binding.llYes.setOnClickListener(v -> AppCore.openVipPage(activity, new FileOpener(dialog)));
            binding.llNo.setOnTouchListener(TouchListeners.pressListener);
            binding.llNo.setOnClickListener(v -> DialogUtil.dismiss(dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void finish() {
        DialogUtil.dismiss(dialog);
    }
}
