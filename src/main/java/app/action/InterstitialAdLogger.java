/*
 * Receives interaction callbacks for a shown KsInterstitialAd. Only onPageDismiss acts, logging
 * under the tag CPAJF; every other callback is left empty.
 */
package app.action;

import android.util.Log;

import com.kwad.sdk.api.KsInterstitialAd;

public final class InterstitialAdLogger implements KsInterstitialAd.AdInteractionListener {
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onPageDismiss() {
        Log.i("CPAJF", "插屏广告关闭");

    }

    @Override
    public void onVideoPlayError(int i, int i1) {

    }

    @Override
    public void onVideoPlayEnd() {

    }

    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onSkippedAd() {

    }
}
