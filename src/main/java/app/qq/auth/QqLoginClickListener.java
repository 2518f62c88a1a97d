/*
 * Confirm button handler for a QQ login dialog. It builds a request Bundle from the session's
 * token and platform settings, and starts an ApiRequestThread with it when the session's activity
 * is still alive. It then dismisses the dialog and reports the stored JSON to the callback. The
 * dialog closes and the callback runs whether or not the request started, and the request's
 * outcome is not awaited here.
 */
package app.qq.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import callback.AuthCallback;

import java.lang.ref.Reference;

import org.json.JSONObject;

import platform.PfConfig;
import sdklog.SdkLog;
import openapi.ApiRequestThread;
import openapi.AppContextHolder;

public final class QqLoginClickListener extends DialogClickListener {
    public final QqLoginHelper loginHelper;
    public final AuthCallback callback;
    public final JSONObject json;

    public QqLoginClickListener(QqLoginHelper loginHelper, Dialog dialog, AuthCallback callback, JSONObject json) {
        super(dialog);
        this.loginHelper = loginHelper;
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void onClick(View view) {
        QqAuthSession authSession = this.loginHelper.session;
        Bundle bundle = new Bundle();

        QqToken qqToken = (QqToken) authSession.token;
        bundle.putString("appid", "YOUR_QQ_APP_ID");
        // The access token is sent only while unexpired; expiresIn is compared with the current
        // time in milliseconds, so it holds an absolute expiry time rather than a duration.
        if (qqToken.accessToken != null && System.currentTimeMillis() < qqToken.expiresIn) {
            bundle.putString("keystr", qqToken.accessToken);
            bundle.putString("keytype", "0x80");
        }


        // openId is added whenever present, independent of token expiry.
        String openId = qqToken.openId;
        if (openId != null) {
            bundle.putString("hopenid", openId);
        }

        bundle.putString("platform", "androidqz");

        Context context = AppContextHolder.context;
        if (context == null) {
            context = null;
        }

        // Requires AppContextHolder.context to have been set earlier; this preference store
        // supplies the saved pf value.
        SharedPreferences pref = context.getSharedPreferences("pfStore", Context.MODE_PRIVATE);

        boolean isDesktop;

        isDesktop = PfConfig.isDesktop;
        String pf;
        // Desktop mode builds pf as "desktop_m_qq-<qqVersion>-android-<osVersion>-<buildNumber>"
        // from PfConfig; otherwise the saved pf is used, defaulting to "openmobile_android".
        if (isDesktop) {
            pf = "desktop_m_qq-" + PfConfig.qqVersion + "-android-" + PfConfig.osVersion + "-" + PfConfig.buildNumber;
            bundle.putString("pf", pf);
        } else {
            bundle.putString("pf", pref.getString("pf", "openmobile_android"));
        }


        bundle.putString("sdkv", "3.5.2.lite");
        bundle.putString("sdkp", "a");
        // The activity is held through a Reference; if it is cleared, no request is sent, but the
        // dialog still closes and the callback still fires.
        Reference ref = authSession.activityRef;
        if (ref != null) {
            Activity activity = (Activity) ref.get();
            if (activity != null) {
                SdkLog.info("openSDK_LOG.HttpUtils", "OpenApi requestAsync");
                new ApiRequestThread(qqToken, activity, bundle).start();
            }
        }

        Dialog dialog = this.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        AuthCallback authCallback = callback;
        if (authCallback != null) {
            authCallback.onResult(json);
        }
    }
}
