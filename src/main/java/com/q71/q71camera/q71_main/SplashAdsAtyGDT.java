/*
 * Requests a splash ad through the ad SDK's SplashAD when created, then opens Q71MainAty once the
 * ad is dismissed or no ad arrives. canJump links the ad callbacks with the lifecycle: a dismissal
 * while the activity is not resumed only sets the flag, and onResume performs the navigation
 * instead. When no ad is returned, the jump is delayed so the splash stays up at least
 * minSplashTimeWhenNoAD since the fetch began. That delayed jump is posted on mainHandler, which
 * is cleared in onDestroy.
 */
package com.q71.q71camera.q71_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.q71.q71camera.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashAdsAtyGDT extends Activity implements SplashADListener {
    private ViewGroup adContainer;
    private ImageView logoView;
    private TextView skipText;

    // 控制当前开屏页面是否可以跳转到主页
    public boolean canJump = false;
    /**
     * Kept so that onADLoaded can read the loaded ad's eCPM level.
     */
    private SplashAD splashAd;

    /**
     * 为防止无广告时造成视觉上类似于"闪退"的情况，无广告时页面跳转延迟一定时间，
     * 从拉取广告开始算开屏最少持续多久（单位ms）
     **/
    private int minSplashTimeWhenNoAD = 2000;
    /**
     * 记录拉取广告的时间
     */
    private long fetchSplashADTime = 0;
    /**
     * Bound to the main looper. It carries only the delayed jump from onNoAD, and onDestroy clears
     * it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private boolean firstLoad = true;
    /**
     * With false, the ad is fetched and shown in the container. With true, it would only be
     * fetched.
     */
    private boolean fetchAdOnly = false; // 用于配置是否仅拉单不展示
    private boolean adShown = false;

    /**
     * The fetch time is recorded before the request so onNoAD can measure elapsed time. onCreate
     * passes 3000 as fetchDelay.
     */
    private void loadSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, String position_id, SplashADListener splashADListener, int fetchDelay) {
        fetchSplashADTime = System.currentTimeMillis();
        splashAd = new SplashAD(activity, position_id, splashADListener, fetchDelay);
        if (fetchAdOnly) {
            splashAd.fetchAdOnly();
        } else {
            splashAd.fetchAndShowIn(adContainer);
        }
    }

    /**
     * A two-step handshake. When resumed, canJump is true and a dismissal navigates at once. For
     * example, pause sets false, a later dismissal sets it true without navigating, and the next
     * onResume sees true and calls back in to navigate.
     */
    private void jumpToMain() {
        if (canJump) {
            this.startActivity(new Intent(this, Q71MainAty.class));
            this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            this.finish();
        } else {
            canJump = true;
        }
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked clickUrl: ");
    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        jumpToMain();
    }

    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // 广告成功拉取
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAd.getECPMLevel());
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    /**
     * The SDK reports the remaining time in milliseconds. The skip label is updated only when
     * skipText is set.
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO",
                "SplashADTick " + millisUntilFinished + "ms");
        if (skipText != null) {
            skipText.setText(String.format("跳过",
                    Math.round(millisUntilFinished / 1000f)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(SplashAdsAtyGDT.this, R.color.colorPrimary));
        }
        adContainer = this.findViewById(R.id.fl_ads);
        // The ad container fades in with a delayed animation before the ad request begins.
        adContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_delay));
        logoView = this.findViewById(R.id.iv_logo);

        loadSplashAd(SplashAdsAtyGDT.this, adContainer, skipText, "YOUR_GDT_POSITION_ID", this, 3000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes a pending delayed jump from onNoAD, so it cannot start the main screen after
        // this activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for these key codes, so the default handling does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i("AD_DEMO", "");
        long alreadyDelayMills = System.currentTimeMillis() - fetchSplashADTime;//从拉广告开始到onNoAD已经消耗了多少时间
        long shouldDelayMills = alreadyDelayMills > minSplashTimeWhenNoAD ? 0 : minSplashTimeWhenNoAD - alreadyDelayMills;//为防止加载广告失败后立即跳入App形成闪屏的情况，设定了一个加载广告失败以后的最短展示时间（minSplashTimeWhenNoAD），
        // 如从拉取广告到失败回调仅耗时100ms，而最短展示时间为2000ms，则延迟1900ms再跳转，以达到2000ms的展示时长
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashAdsAtyGDT.this.startActivity(new Intent(SplashAdsAtyGDT.this, Q71MainAty.class));
                SplashAdsAtyGDT.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                SplashAdsAtyGDT.this.finish();
            }
        }, shouldDelayMills);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, a dismissal callback only arms canJump instead of navigating.
        this.canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // True here only if a dismissal arrived while paused. Otherwise the flag is set so the
        // next dismissal navigates immediately.
        if (canJump) {
            this.jumpToMain();
        }
        this.canJump = true;
    }

}
