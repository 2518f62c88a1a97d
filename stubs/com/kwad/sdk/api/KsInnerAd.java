// Stand-in for the Kuaishou ad SDK: inner ad type and its interaction callbacks (never handed out, as no ad fills).
package com.kwad.sdk.api;

public interface KsInnerAd {
    interface KsInnerAdInteractionListener {
        void onAdClicked(KsInnerAd ad);

        void onAdShow(KsInnerAd ad);
    }
}
