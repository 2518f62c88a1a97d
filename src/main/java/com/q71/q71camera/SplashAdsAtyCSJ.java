/*
 * Splash screen that requests an open-screen ad from the bytedance open ad SDK and then hands over
 * to the camera screen. onCreate creates the ad loader, lets an intent extra override the ad code
 * id, and starts the asynchronous load. Every exit path goes through openCameraAndFinish: a load
 * error, a timeout, a missing splash view, the user skipping, the countdown ending, or the user
 * coming back after the screen was stopped.
 */
package com.q71.q71camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashAdsAtyCSJ extends Activity {

    private FrameLayout splashContainer;
    /**
     * Set in onStop and checked in onResume, so returning from an ad's landing page or from the
     * background goes straight to the camera instead of showing the splash again.
     */
    private boolean stopped;
    private String splashCodeId = "YOUR_CSJ_SPLASH_CODE_ID";
    private TTAdNative adNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ads_csj);
        splashContainer = (FrameLayout) findViewById(R.id.splash_container);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_container_fade_in);
        splashContainer.setAnimation(animation);
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        readIntentOptions();
        loadSplashAd();
    }

    /**
     * The code id is replaced only by a non-empty "splash_rit" extra; a null intent or an empty
     * extra keeps the default value.
     */
    private void readIntentOptions() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String codeId = intent.getStringExtra("splash_rit");
        if (!TextUtils.isEmpty(codeId)) {
            splashCodeId = codeId;
        }
        boolean isExpress = intent.getBooleanExtra("is_express", false);
    }


    /**
     * The accepted image size is given as 1080x1920, and the trailing 3000 passed to loadSplashAd
     * is the load timeout in milliseconds; if it expires, onTimeout continues to the camera.
     */
    private void loadSplashAd() {
        //创建开屏广告请求参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(splashCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("SplashAdsAtyCSJ", String.valueOf(message));
                openCameraAndFinish();
            }

            @Override
            public void onTimeout() {
                openCameraAndFinish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("SplashAdsAtyCSJ", "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only when it exists, the container is present and the
                // activity is not finishing; otherwise the flow moves on to the camera, although
                // the listeners below are still attached.
                if (view != null && splashContainer != null && !SplashAdsAtyCSJ.this.isFinishing()) {
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                } else {
                    openCameraAndFinish();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d("SplashAdsAtyCSJ", "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d("SplashAdsAtyCSJ", "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d("SplashAdsAtyCSJ", "onAdSkip");
                        openCameraAndFinish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d("SplashAdsAtyCSJ", "onAdTimeOver");
                        openCameraAndFinish();
                    }
                });
                //下载类广告
                if (ad.getInteractionType() == 4) {
                    //设置SplashView的下载相关监听
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                    });
                }
            }
        }, 3000);

    }

    /**
     * Starting the camera before finishing means Back from the camera does not return to the
     * splash; clearing the container releases the ad view.
     */
    private void openCameraAndFinish() {
        Intent intent = new Intent(SplashAdsAtyCSJ.this, Q71CameraAty.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter_fade_in, R.anim.exit_fade_out_hold);//淡出淡入动画效果
        splashContainer.removeAllViews();
        finish();
    }

    @Override
    protected void onResume() {
        // The check runs before super.onResume, so a stopped splash leaves at once rather than
        // showing the ad again.
        if (stopped) {
            openCameraAndFinish();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

}
