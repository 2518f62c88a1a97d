/*
 * Reacts to splash ad events on SplashAdsAtyKSLM. A skip, a normal end and a show error all call
 * navigateToMain. A click copies goToMain into pendingJump, the start of the ad hides adContainer,
 * and download tip dialog events are ignored.
 */
package app.action;

import android.view.View;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.q71.q71camera.q71_main.SplashAdsAtyKSLM;

public final class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public final SplashAdsAtyKSLM activity;

    public SplashInteractionListener(SplashAdsAtyKSLM activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdShowStart() {
        this.activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdClicked() {
        // No navigation happens here; the target is only recorded in pendingJump.
        this.activity.pendingJump = this.activity.goToMain;
    }

    @Override
    public final void onDownloadTipsDialogShow() {
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {
    }

    @Override
    public final void onDownloadTipsDialogCancel() {
    }

    @Override
    public final void onSkippedAd() {
        this.activity.navigateToMain();
    }

    @Override
    public final void onAdShowEnd() {
        this.activity.navigateToMain();
    }

    @Override
    public final void onAdShowError(int ignoredI, String s) {
        // The error code and message are ignored, so an error leaves the same way as a skip.
        this.activity.navigateToMain();
    }
}
