package storage;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;

import com.q71.q71lib.agreement_and_policy.PrivacyPolicyAty;
import com.q71.q71lib.agreement_and_policy.UserServiceAgreementAty;

import app.util2.AppUtils;

/**
 * Clickable agreement title in the login screen's consent line: kind 0 opens the user service
 * agreement, any other kind the privacy policy.
 */
public final class AgreementSpan extends ClickableSpan {
    public final Activity activity;
    public final int kind;

    public AgreementSpan(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AppUtils.startActivityWithFileName(activity, UserServiceAgreementAty.class,
                        "user_service_agreement_20250118.html");
                break;
            default:
                AppUtils.startActivityWithFileName(activity, PrivacyPolicyAty.class,
                        "privacy_policy_20250118.html");
                break;
        }
    }
}
