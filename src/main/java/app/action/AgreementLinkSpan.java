/*
 * A clickable text span that opens one of two document screens from the permission-request
 * activity, both through AppUtils.startActivityWithFileName. Mode 0 opens UserServiceAgreementAty
 * with the user service agreement HTML file, and any other mode opens PrivacyPolicyAty with the
 * privacy policy file.
 */
package app.action;

import android.text.style.ClickableSpan;
import android.view.View;

import app.util2.AppUtils;

import com.q71.q71camera.q71_main.RequestPermissionAty;
import com.q71.q71lib.agreement_and_policy.PrivacyPolicyAty;
import com.q71.q71lib.agreement_and_policy.UserServiceAgreementAty;

public final class AgreementLinkSpan extends ClickableSpan {
    /**
     * Any value other than 0 selects the privacy policy.
     */
    public final int mode;
    public final RequestPermissionAty activity;

    public AgreementLinkSpan(RequestPermissionAty activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AppUtils.startActivityWithFileName(activity, UserServiceAgreementAty.class, "user_service_agreement_20250118.html");
                break;
            default:
                AppUtils.startActivityWithFileName(activity, PrivacyPolicyAty.class, "privacy_policy_20250118.html");
        }
    }
}
