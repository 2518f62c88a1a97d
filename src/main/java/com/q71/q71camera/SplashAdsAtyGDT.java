/*
 * Shows a splash ad through the SplashAD SDK and then opens Q71CameraAty. onCreate inflates the
 * layout, animates the ad container and calls loadSplashAd, and the SDK then reports back through
 * the listener methods. When the ad is dismissed, jumpToMain runs; when no ad arrives, onNoAD does
 * the same jump after a minimum delay. The canJump flag is shared by onPause, onResume and
 * jumpToMain so that the jump only happens while the activity is in the foreground, otherwise it
 * is deferred to the next onResume.
 */
package com.q71.q71camera;

import android.app.Activity;
import android.content.Intent;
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

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * 广点通广告
 */
public class SplashAdsAtyGDT extends Activity implements SplashADListener {


    private ViewGroup adContainer;

    private SplashAD splashAD;

    private TextView skipView;
    private ImageView logoView;

    public boolean canJump = false;
    private boolean shouldStartMain = true;//是否会跳转到主页面
    private boolean fetchOnly = false;//是否只加载开屏广告
    private int minShowTime = 2000;   //开屏最小时间
    private long fetchStartTime = 0;//计时统计
    /**
     * Bound to the main looper so the delayed jump in onNoAD runs on the UI thread; its pending
     * callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper());


    // 屏蔽返回键和 Home 键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back cannot leave the splash before the ad flow
        // ends.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadSplashAd(Activity activity, ViewGroup adContainer, View skipContainer, String posId, SplashADListener adListener, int fetchDelay) {
        // Recorded before the ad object is created so onNoAD can measure how long the failed fetch
        // took.
        fetchStartTime = System.currentTimeMillis();//简单时间统计
        splashAD = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);//创建开屏广告对象
        if (fetchOnly) {
            splashAD.fetchAdOnly();//只加载广告不展示
        } else {
            splashAD.fetchAndShowIn(adContainer);//拉取并展示广告
        }
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
    }

    @Override
    public void onADClicked() {
        // getExt may be null, so an empty string is logged instead of dereferencing it.
        Log.i("AD_DEMO", "SplashADClicked clickUrl: " + (splashAD.getExt() != null ? splashAD.getExt().get("clickUrl") : ""));
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        if (skipView != null) {
            skipView.setText(String.format("跳过", Math.round(millisUntilFinished / 1000f)));
        }
    }

    /**
     * 广告被关闭时回调
     */
    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        jumpToMain();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i("AD_DEMO", "");
        // Pads the wait up to minShowTime: a failure after 500 ms waits 1500 ms more, while one
        // after 2500 ms waits 0.
        long alreadyDelay = System.currentTimeMillis() - fetchStartTime;
        long shouldDelay = alreadyDelay > minShowTime ? 0 : minShowTime - alreadyDelay;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shouldStartMain) {
                    startActivity(new Intent(SplashAdsAtyGDT.this, Q71CameraAty.class));
                }
                // Called after startActivity and before finish so the custom enter and exit
                // animations replace the default transition.
                SplashAdsAtyGDT.this.overridePendingTransition(R.anim.as_sui_ming_zhuang_tai, R.anim.gui_dong_jie_shuo);
                finish();
            }
        }, shouldDelay);
    }


    /**
     * 广告曝光回调
     */
    @Override
    public void onADExposure() {
        Log.i("AD_DEMO", "SplashADExposure");
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        Log.i("AD_DEMO", "SplashADFetch expireTimestamp: " + expireTimestamp + ", eCPMLevel = " + splashAD.getECPMLevel());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.as_ad);

        adContainer = (ViewGroup) this.findViewById(R.id.ad_container);
        adContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.as_shua_xin_kai_miao));

        logoView = (ImageView) findViewById(R.id.splash_holder);


        loadSplashAd(this, adContainer, skipView, "YOUR_POS_ID", this, 3000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so a dismissal that arrives while paused only arms the flag in jumpToMain
        // instead of leaving.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume canJump is still false, so nothing happens; after a pause where
        // jumpToMain already set it true, the deferred jump runs here.
        if (canJump) {
            jumpToMain();
        }
        canJump = true;
    }



    private void jumpToMain() {
        // If the ad is dismissed while the activity is visible, canJump is true and the jump is
        // immediate; if paused, it becomes true and onResume performs the jump.
        if (canJump) {
            if (shouldStartMain) {
                startActivity(new Intent(this, Q71CameraAty.class));
            }
            this.overridePendingTransition(R.anim.as_sui_ming_zhuang_tai, R.anim.gui_dong_jie_shuo);
            finish();
        } else {
            canJump = true;
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending runnable from onNoAD so it cannot start the main screen or finish
        // after destruction.
        handler.removeCallbacksAndMessages(null);
    }

}
