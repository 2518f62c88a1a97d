// Stand-in for the Kuaishou ad SDK: splash ad type and its interaction callbacks (never handed out, as no ad fills).
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public interface KsSplashScreenAd {
    View getView(Context context, SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
        void onAdShowStart();

        void onAdClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();

        void onSkippedAd();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);
    }
}
