/*
 * Runs one of five actions on the VIP activity, chosen by kind. It can publish an
 * UPDATEVIEWABOUTUSER event stamped with the current time, open KhfwAty, open the member service
 * agreement page, or show the coupon list dialog. Any other kind posts DelayedRunnable kind 5 with
 * this task on the activity's main looper 200 ms later. The coupon dialog reads the coupon table
 * through Q71OptionsDB's second DAO and shows either a list or an empty view.
 */
package app.vip;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71lib.R;
import com.q71.q71lib.agreement_and_policy.MemberServiceAgreementAty;
import com.q71.q71lib.khfw_pkg.KhfwAty;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;

import java.util.List;

import app.click.ActionBase;
import coupon.CouponListAdapter;
import app.databinding.AdYhqBindingBase;
import event.EventMessage;
import task.DelayedRunnable;
import app.util2.AppUtils;

public final class VipActionTask extends ActionBase {
    public final int kind;
    public final VIPAty activity;

    public VipActionTask(VIPAty aty, int i) {
        super();
        this.kind = i;
        this.activity = aty;
    }

    @Override
    public final void execute() {
        int i = this.kind;
        VIPAty aty = this.activity;
        switch (i) {
            case 0:
                aty.getUserEvents().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.UPDATEVIEWABOUTUSER));
                return;
            case 1:
                aty.startActivity(new Intent(aty, (Class<?>) KhfwAty.class));
                return;
            case 2:
                AppUtils.startActivityWithFileName(aty, MemberServiceAgreementAty.class, "member_service_agreement_20240305.html");
                return;
            case 3:
                AlertDialog create = new AlertDialog.Builder(aty).create();
                AdYhqBindingBase adYhqBindingBase = (AdYhqBindingBase) DataBindingUtil.inflate(LayoutInflater.from(aty), R.layout.aty___vip_aty___alertdialog_yhq, null, false);
                create.show();
                Window window = create.getWindow();
                window.setContentView(adYhqBindingBase.getRoot());
                WindowManager.LayoutParams attributes = window.getAttributes();
                // -1 is MATCH_PARENT for both sides, so the dialog window fills the screen. These
                // attributes are applied after show() and after the content view is set on the
                // window.
                attributes.width = -1;
                attributes.height = -1;
                window.setAttributes(attributes);
                window.setBackgroundDrawableResource(R.color.transparent);
                window.setWindowAnimations(R.style.dialog_anim_slide_from_bottom);
                // This fetched list only decides between empty and non-empty. The title count
                // comes from a separate count() query, and the adapter is given just the activity.
                List coupons = Q71OptionsDB.getInstance(aty).getSecondDao().getAll();
                RecyclerView recyclerView = adYhqBindingBase.couponList;
                View view = adYhqBindingBase.listContainer;
                View view2 = adYhqBindingBase.emptyView;
                TextView textView = adYhqBindingBase.titleText;
                if (!coupons.isEmpty()) {
                    // For example, three stored coupons give a title with 3 inside the full-width
                    // brackets.
                    textView.setText("优惠券（" + Q71OptionsDB.getInstance(aty).getSecondDao().count() + "张）");
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(aty);
                    // 1 is VERTICAL.
                    linearLayoutManager.setOrientation(1);
                    CouponListAdapter couponListAdapter = new CouponListAdapter(aty);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(couponListAdapter);
                    AppUtils.setTextWithIcon(aty, adYhqBindingBase.hintText, "点按  ", R.drawable.ic_shopping_cart, "  按钮充值会员时，可使用优惠券");
                    // 8 is View.GONE and 0 is View.VISIBLE, so in each branch exactly one of the
                    // list container and the empty view is shown.
                    view2.setVisibility(8);
                    view.setVisibility(0);
                } else {
                    textView.setText("优惠券");
                    view.setVisibility(8);
                    view2.setVisibility(0);
                }
                // Tapping close dismisses the dialog at once through DialogDismissListener kind 0.
                adYhqBindingBase.closeButton.setOnClickListener(new DialogDismissListener(create, 0));
                return;
            default:
                new Handler(aty.getMainLooper()).postDelayed(new DelayedRunnable(5, this), 200L);
                return;
        }
    }
}
