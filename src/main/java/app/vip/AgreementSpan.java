/*
 * A clickable text span that opens the member service agreement activity and passes it the
 * agreement's HTML file name. Kind 0 launches from the PriceSummary host directly. Every other
 * kind first casts the host to VIPAty, so for those kinds the host must also be a VIPAty.
 */
package app.vip;

import android.text.style.ClickableSpan;
import android.view.View;

import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71lib.agreement_and_policy.MemberServiceAgreementAty;

import app.util2.AppUtils;

public final class AgreementSpan extends ClickableSpan {
    public final int kind;
    public final PriceSummary host;

    public AgreementSpan(PriceSummary priceSummary, int i) {
        this.kind = i;
        this.host = priceSummary;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PriceSummary priceSummary = this.host;
                // getClass() here only forces a null check, so a null host throws before any
                // activity is started.
                priceSummary.getClass();
                AppUtils.startActivityWithFileName(priceSummary, MemberServiceAgreementAty.class, "member_service_agreement_20240305.html");
                break;
            default:
                AppUtils.startActivityWithFileName((VIPAty) this.host, MemberServiceAgreementAty.class, "member_service_agreement_20240305.html");
                break;
        }
    }
}
