/*
 * Handles the splash ad load result for SplashAdsAtyKSLM. On a load it shows placeholderView,
 * then, unless the activity is finishing, puts the ad's view full size into the
 * splash_content_mask container, replacing its contents. A null view goes straight to
 * navigateToMain. A load error also goes to navigateToMain, after hiding the placeholder and
 * showing adContainer.
 */
package app.action;

import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.q71.q71camera.R;
import com.q71.q71camera.q71_main.SplashAdsAtyKSLM;

public final class SplashLoadListener implements KsLoadManager.SplashScreenAdListener {
    public final SplashAdsAtyKSLM activity;

    public SplashLoadListener(SplashAdsAtyKSLM activity) {
        this.activity = activity;
    }

    @Override
    public final void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        final SplashAdsAtyKSLM self = this.activity;
        // Made visible before the finishing check, so it changes even when the method returns
        // early.
        self.placeholderView.setVisibility(View.VISIBLE);

        // A finishing activity gets no ad view, and no navigation starts from here.
        if (self.isFinishing()) {
            return;
        }

        // Show ad using view from KsSplashScreenAd
        View view = ksSplashScreenAd.getView(self.instance, self.adListener);
        if (view == null) {
            self.navigateToMain();
            return;
        }
        ViewGroup container = self.findViewById(R.id.splash_content_mask);
        // Clears earlier children so the container holds only this ad view.
        container.removeAllViews();


        // 视图的大小
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        view.setLayoutParams(layoutParams);
        container.addView(view);
    }

    @Override
    public final void onRequestResult(int ignoredI) {}

    @Override
    public final void onError(int code, String message) {
        SplashAdsAtyKSLM self = this.activity;
        self.placeholderView.setVisibility(View.GONE);
        self.adContainer.setVisibility(View.VISIBLE);
        self.navigateToMain();
    }
}
