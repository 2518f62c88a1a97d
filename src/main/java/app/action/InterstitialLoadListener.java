/*
 * Receives the result of an interstitial ad request for the finish activity. On load it takes the
 * first ad and stores it in finishActivity.interstitialAd. It then attaches an
 * InterstitialAdLogger and shows the ad over the activity with video sound disabled.
 * onRequestResult and onError do nothing.
 */
package app.action;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;

import java.util.List;

public final class InterstitialLoadListener implements KsLoadManager.InterstitialAdListener {

    public final ControlPanelAtyJiugeFinish finishActivity;

    public InterstitialLoadListener(ControlPanelAtyJiugeFinish finishActivity) {
        this.finishActivity = finishActivity;
    }

    @Override
    public void onRequestResult(int adNumber) {
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        // A null or empty list leaves interstitialAd unchanged and shows nothing. The null check
        // below covers a list whose first element is null.
        if (list != null && list.size() > 0) {
            finishActivity.interstitialAd = list.get(0);
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder().videoSoundEnable(false).build();
            if (finishActivity.interstitialAd != null) {
                finishActivity.interstitialAd.setAdInteractionListener(new InterstitialAdLogger());
                finishActivity.interstitialAd.showInterstitialAd(finishActivity, videoPlayConfig);
            }
        }
    }

    @Override
    public void onError(int code, String msg) {
    }
}
