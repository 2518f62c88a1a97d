/*
 * Clears the coupon choice in the payment dialog. It sets the order price to the undiscounted
 * amount and blanks the request's yhqjym field. It then unchecks the previously selected adapter
 * row and updates the dialog's pay labels through PriceSummary.showPayLabels.
 */
package app.vip;

import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyHygmTongyong;

import app.click.ActionBase;
import app.databinding.AdDghyYhqBindingBase;

public final class PaymentTask extends ActionBase {
    public final PriceSummary owner;
    public final RequestBodyHygmTongyong request;
    public final float amount;
    public final CouponAdapter2 adapter;
    public final AdDghyYhqBindingBase panel;

    public PaymentTask(PriceSummary owner, RequestBodyHygmTongyong req, float amt,
                CouponAdapter2 adapter, AdDghyYhqBindingBase panel) {
        this.owner = owner;
        this.request = req;
        this.amount = amt;
        this.adapter = adapter;
        this.panel = panel;
    }

    @Override
    public final void execute() {
        // The price is stored as the float's decimal string; for example, 30f becomes "30.0".
        this.request.setQ71_dgjg(String.valueOf(this.amount));
        this.request.setQ71_yhqjym("");
        String label = "\u652f\u4ed8  \u00a5" + this.request.getQ71_dgjg();
        CouponAdapter2 ad = this.adapter;
        int idx = ad.selectedPosition;
        // Only a real row index is refreshed, with the payload string passed as a partial-update
        // hint. -1 means no selection and is stored afterward.
        if (idx >= 0) {
            ad.notifyItemChanged(idx, (Object) "FLAG_NOTIFY_IV_CHECK_CHANGED");
        }
        ad.selectedPosition = -1;
        PriceSummary.showPayLabels("\u4e0d\u4f7f\u7528\u4f18\u60e0\u5238", label, this.panel);
    }
}
