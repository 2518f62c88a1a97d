/*
 * Shows a splash ad and then moves on to Q71MainAty. onCreate inflates the layout, initializes
 * AdSdkInitializer if needed and asks KsAdSDK to load a splash ad. SplashLoadListener receives the
 * load result, and adListener holds a SplashInteractionListener. navigateToMain and the pause
 * callbacks share isPaused and pendingJump, so a jump requested while paused waits until the
 * activity resumes.
 */
package com.q71.q71camera.q71_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.q71.q71camera.R;

import app.action.SplashLoadListener;
import app.action.SplashInteractionListener;

import app.ads.AdSdkInitializer;

public class SplashAdsAtyKSLM extends Activity {
    public ViewGroup adContainer; // 广告容器
    public ViewGroup placeholderView; // 占位视图
    public boolean isPaused = false; // 标志Activity是否暂停
    public boolean pendingJump = false; // 标志是否需要在恢复时立即跳转
    public SplashAdsAtyKSLM instance; // 当前实例
    public static final int DEFAULT_MODE = 0;
    public boolean goToMain;

    public final void navigateToMain() {
        // Example: the ad ends while the user is in another app. onPause has already set isPaused,
        // so only pendingJump is set, and onResume later performs the jump.
        if (isPaused) {
            // 如果Activity暂停，标记为需要在恢复时跳转
            pendingJump = true;
        } else {
            // 直接跳转到主界面
            Intent mainIntent = new Intent(SplashAdsAtyKSLM.this, Q71MainAty.class);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.enter_fade_in, R.anim.exit_fade_out);
            super.finish();
        }
    }

    public final SplashInteractionListener adListener = new SplashInteractionListener(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // 设置布局文件
        setContentView(2131427357);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131034495));

        // Defaults to false when the launching intent has no such extra.
        goToMain = getIntent().getBooleanExtra("KEY_GO_TO_MAIN", false);
        // 初始化视图
        adContainer = findViewById(R.id.iv_splash_ads_kslm);
        placeholderView = findViewById(R.id.fl_splash_ads_kslm);

        adContainer.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);

        Q71Application application = Q71Application.instance;
        if (!AdSdkInitializer.initialized) {
            AdSdkInitializer.init(application);
        }

        // 创建广告场景
        KsScene scene = new KsScene.Builder(6189000004L)
                .setBackUrl("ksad://returnback")
                .build();

        // 加载开屏广告
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new SplashLoadListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // isPaused must be cleared before retrying, or navigateToMain would only set pendingJump
        // again.
        isPaused = false;
        if (pendingJump) {
            navigateToMain();
        }
    }
}
