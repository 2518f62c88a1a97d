// Stand-in for the Kuaishou ad SDK: ad loader; every load reports "no ad" through onError on the main looper.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Unlike the real SDK, which requests ads and may pass them to the load callbacks, no load here
 * ever calls onRequestResult or an ad-load callback.
 */
public final class KsLoadManager {
    public static final int ERROR_NO_AD = -1;
    public static final String MSG_NO_AD = "no ad";

    KsLoadManager() {
    }

    public void loadSplashScreenAd(KsScene scene, final SplashScreenAdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, MSG_NO_AD);
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, final InterstitialAdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, MSG_NO_AD);
            }
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List ads);

        void onRewardVideoResult(List ads);
    }
}
