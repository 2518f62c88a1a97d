/*
 * The click and show callbacks of this ad interaction listener are both empty, so registering it
 * gives those ad events no effect in the app.
 */
package app.vip;

import com.kwad.sdk.api.KsInnerAd;

public final class InnerAdListener implements KsInnerAd.KsInnerAdInteractionListener {
    @Override // com.kwad.sdk.api.KsInnerAd.KsInnerAdInteractionListener
    public final void onAdClicked(KsInnerAd ksInnerAd) {
    }

    @Override // com.kwad.sdk.api.KsInnerAd.KsInnerAdInteractionListener
    public final void onAdShow(KsInnerAd ksInnerAd) {
    }
}
