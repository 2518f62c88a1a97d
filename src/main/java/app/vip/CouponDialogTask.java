/*
 * Depending on kind, either closes the VIP page activity or builds an account dialog for it; both
 * branches read a VipPageHolder from the handler's payload. The dialog branch inflates a
 * data-bound layout and shows it with a slide-from-bottom animation on a transparent background.
 * It fills in a display name derived from the stored user name. Its two action views are wired to
 * RestartTask kinds 0 and 1, each holding the page holder and the dialog.
 */
package app.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.q71.q71camera.R;

import app.action.RestartTask;
import app.action.VipPageHolder;
import auth.MultiTypeHandler;
import app.click.ActionBase;
import app.databinding.UserInfoBaseBinding;
import touch.TouchListeners;
import app.init.ConfigLoader;
import touch.TouchListener;

public final class CouponDialogTask extends ActionBase {
    public final int kind;
    /**
     * For both kinds, this holder's payload must be a VipPageHolder.
     */
    public final MultiTypeHandler holder;

    public CouponDialogTask(MultiTypeHandler multiTypeHandler, int i) {
        super();
        this.kind = i;
        this.holder = multiTypeHandler;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                ((VipPageHolder) this.holder.payload).activity.finish();
                return;
            default: {
                VipPageHolder vipPageHolder = (VipPageHolder) this.holder.payload;
                AlertDialog create = new AlertDialog.Builder(vipPageHolder.activity).create();
                UserInfoBaseBinding userInfoBaseBinding = (UserInfoBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(vipPageHolder.activity), R.layout.alertdialog___tchghyh, null, false);
                View view = userInfoBaseBinding.firstAction;
                View view2 = userInfoBaseBinding.secondAction;
                create.setView(userInfoBaseBinding.getRoot());
                create.show();
                Window window = create.getWindow();
                window.setWindowAnimations(R.style.dialog_anim_slide_from_bottom);
                window.setBackgroundDrawableResource(R.color.transparent);
                TextView nameText = userInfoBaseBinding.userNameText;
                // user id looks like "<type>_<id...>"; shown as a type label plus the id's tail
                String userId = ConfigLoader.getInstance().userName;
                String suffix = "";
                // Fallback label, kept when the prefix is unknown or the tail is too short for its
                // case.
                String displayName = "\u7528\u6237";
                String type = "";
                try {
                    String[] parts = userId.split("_");
                    String head = "";
                    try {
                        head = parts[0];
                    } catch (Exception ignored) {
                    }
                    try {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 1; i < parts.length; i++) {
                            builder.append(parts[i]);
                        }
                        // Joins every part after the first (underscores removed), then drops the
                        // last two characters. For example, "yhqq_12345678ab" gives head "yhqq"
                        // and suffix "12345678". A joined tail shorter than two characters makes
                        // substring throw, which leaves suffix empty. A null user name throws at
                        // split, and type stays empty.
                        suffix = builder.substring(0, builder.length() - 2);
                    } catch (Exception ignored) {
                    }
                    type = head;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Each known prefix picks a label and appends the last six characters of the
                    // suffix, or the last four for "yhsj". Continuing the example, "12345678"
                    // gives "345678". A suffix that is too short makes substring throw; the
                    // exception is swallowed, and displayName keeps its fallback.
                    switch (type) {
                        case "xlwb":
                            displayName = "\u5fae\u535a\u7528\u6237" + suffix.substring(suffix.length() - 6);
                            break;
                        case "yhqq":
                            displayName = "QQ\u7528\u6237" + suffix.substring(suffix.length() - 6);
                            break;
                        case "yhsj":
                            displayName = "\u624b\u673a\u7528\u6237" + suffix.substring(suffix.length() - 4);
                            break;
                        case "yhwx":
                            displayName = "\u5fae\u4fe1\u7528\u6237" + suffix.substring(suffix.length() - 6);
                            break;
                        case "zfba":
                            displayName = "\u652f\u4ed8\u5b9d\u7528\u6237" + suffix.substring(suffix.length() - 6);
                            break;
                        default:
                            break;
                    }
                } catch (Exception ignored) {
                }
                nameText.setText(displayName);
                // Both action views share the same press-feedback touch listener, and the
                // RestartTask kind decides what each click does.
                TouchListener touchListener = TouchListeners.pressListener;
                view.setOnTouchListener(touchListener);
                view.setOnClickListener(new RestartTask(vipPageHolder, create, 0));
                view2.setOnTouchListener(touchListener);
                view2.setOnClickListener(new RestartTask(vipPageHolder, create, 1));
                return;
            }
        }
    }
}
