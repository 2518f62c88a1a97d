/*
 * Ad load listener that stores the loaded and result reward video lists directly in the owning
 * PriceSummary's fields, replacing any earlier list each time. Load errors are ignored, so the
 * fields keep their previous values.
 */
package app.vip;

import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class RewardVideoListener implements KsLoadManager.RewardVideoAdListener {
    public final PriceSummary owner;

    public RewardVideoListener(PriceSummary priceSummary) {
        this.owner = priceSummary;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
    public final void onError(int i, String str) {
    }

    @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
    public final void onRewardVideoAdLoad(List list) {
        this.owner.loadedRewardAds = list;
    }

    @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
    public final void onRewardVideoResult(List list) {
        this.owner.rewardAdResults = list;
    }
}
