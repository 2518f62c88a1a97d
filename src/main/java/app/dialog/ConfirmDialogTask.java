package app.dialog;

import android.view.LayoutInflater;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.q71.q71lib.R;

import app.click.ActionBase;
import app.databinding.ConfirmDialogBinding;
import app.vip.NetworkCheckTask;
import app.vip.list.ItemClickAction;
import touch.TouchListeners;

/**
 * "Next" on the account deletion screen: shows the confirm dialog, where the account is typed
 * again. Cancel closes it (ItemClickAction kind 4), confirm sends the deletion (NetworkCheckTask
 * kind 4); both reach {@link #host} and {@link #dialog}.
 */
public final class ConfirmDialogTask extends ActionBase {
    public final BaseActivity host;
    public AlertDialog dialog;

    public ConfirmDialogTask(BaseActivity host) {
        this.host = host;
    }

    @Override
    public final void execute() {
        dialog = new AlertDialog.Builder(host).create();
        ConfirmDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(host),
                R.layout.alertdialog___zxyhzh_confirm, null, false);
        dialog.setView(binding.getRoot());
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        binding.topLayout.setOnTouchListener(TouchListeners.pressListener);
        binding.topLayout.setOnClickListener(new ItemClickAction(4, this, binding));
        binding.bottomLayout.setOnTouchListener(TouchListeners.pressListener);
        binding.bottomLayout.setOnClickListener(new NetworkCheckTask(this, binding, dialog, null, 4));
    }
}
