/*
 * Reward video listener in which only the map-based onRewardVerify acts; every other callback is
 * empty. On a verified reward it walks from the stored AppTaskHandler through a
 * NetworkCallbackHolder and a DelayedRunnable to the VipActionTask. If the VIP activity reports a
 * logged-in, ready user, it sends a member request for the amount RewardPolicy gives. The reply
 * goes to a LegacyClientHolder that wraps the same handler.
 */
package app.vip;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyJLHY;

import java.util.Map;

import app.core.AppTaskHandler;
import app.network2.NetworkCallbackHolder;
import app.network3.LegacyClientHolder;
import task.DelayedRunnable;
import app.util.AppHelper;

public final class RewardVerifyListener implements KsRewardVideoAd.RewardAdInteractionListener {
    public final AppTaskHandler controller;

    public RewardVerifyListener(AppTaskHandler appTaskHandler) {
        this.controller = appTaskHandler;
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onAdClicked() {
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onExtraRewardVerify(int i) {
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onPageDismiss() {
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onRewardStepVerify(int i, int i2) {
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onRewardVerify() {
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onVideoPlayError(int i, int i2) {
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onVideoPlayStart() {
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onVideoSkipToEnd(long j) {
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onVideoPlayEnd() {
    }

    @Override // com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener
    public final void onRewardVerify(Map map) {
        AppTaskHandler appTaskHandler = this.controller;
        // The handler's secondary is cast before the try, so a wrong type there propagates out of
        // this callback. Mismatches further down the chain are printed and swallowed, and then no
        // request is sent.
        NetworkCallbackHolder callbackHolder = (NetworkCallbackHolder) appTaskHandler.secondary;
        try {
            DelayedRunnable delayedRunnable = (DelayedRunnable) callbackHolder.delegate;
            VipActionTask vipActionTask = (VipActionTask) delayedRunnable.target;
            if (((VipActionTask) delayedRunnable.target).activity.isLoggedIn() && vipActionTask.activity.isUserReady()) {
                int amount = RewardPolicy.amountFor(vipActionTask.activity);
                // A zero or negative amount sends nothing. A positive amount goes into the request
                // as its decimal string; for example, 5 becomes "5".
                if (amount > 0) {
                    RequestBodyJLHY requestBodyJLHY = new RequestBodyJLHY(String.valueOf(amount));
                    AppHelper.sendMemberRequest(vipActionTask.activity, requestBodyJLHY, new LegacyClientHolder(2, appTaskHandler));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
