/*
 * Presents the nine finished tiles as thumbnails and opens any of them in one shared gesture image
 * view. loadImages configures that view, starts the thumbnail's ViewsTransitionAnimator and loads
 * the tile bitmap, showing the thumbnail bitmap until it is ready. setOverlayAlpha fades the
 * overlay and the gesture view together. Back exits the first animator that is not already leaving
 * and only then leaves the screen. After layout and click setup, onCreate schedules an ad step
 * unless the pure option is set, and most ad callbacks only log.
 */
package com.q71.q71camera.q71_main;

import theme.ThemeManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.dialog.ActivityHandler;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsScene;
import com.q71.q71camera.R;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import com.alexvasilkov.gestures.Settings;

import app.action.ShareImagesAction;
import app.action.ImageViewClickListener;
import app.action.ControlPanelTask;
import app.action.InterstitialLoadListener;

import app.ads.AdSdkInitializer;

import app.init.OptionCatalog;
import app.init.ConfigLoader;

import app.layout.LayoutSetupListener;

import com.bumptech.glide.request.RequestOptions;

import touch.TouchListeners;

import java.util.Locale;

import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator;

/**
 * Finish screen with nine thumbnails, each opened into a shared gesture view through its own
 * ViewsTransitionAnimator, plus interstitial ad callbacks.
 */
public class ControlPanelAtyJiugeFinish extends AppCompatActivity implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    /**
     * Bound to the looper of the thread that constructs the activity. The local Handler in
     * onCreate uses the main looper and is a separate object that shadows this field's name.
     */
    public final ActivityHandler handler = new ActivityHandler(Looper.myLooper(), this);


    /**
     * thumbnail0 to thumbnail8 hold the grid cells, and gestureImage is the single full view that
     * each of them opens into.
     */
    public ImageView thumbnail0,thumbnail1,thumbnail2;
    public ImageView thumbnail3,thumbnail4,thumbnail5;
    public ImageView thumbnail6,thumbnail7,thumbnail8;
    public Q71GestureImageView gestureImage;
    public FrameLayout frame;
    public RelativeLayout rootLayout;




    /**
     * tileBitmap0 to tileBitmap8 and guard0 to guard8 pair up with the thumbnails by number.
     * onBackPressed walks the guards in index order.
     */
    public Bitmap tileBitmap1,tileBitmap2,tileBitmap3;
    public ViewsTransitionAnimator guard0;
    public ViewsTransitionAnimator guard1;
    public ViewsTransitionAnimator guard2;

    public Bitmap tileBitmap0,tileBitmap4,tileBitmap5;

    /**
     * Opens image in the shared gesture view. If the view is still empty, it first takes the
     * thumbnail's drawable so the transition has content. Max zoom is three times the current
     * zoom, so 1.2 gives 3.6. updateState follows the rotation settings, and the fit and gravity
     * settings set afterwards are applied by resetState.
     */
    public static void loadImages(

            ControlPanelAtyJiugeFinish act,
            ImageView image,
            Bitmap fromBitmap, Bitmap toBitmap, ViewsTransitionAnimator guard
    ){
        if (act.gestureImage.getDrawable() == null)
            act.gestureImage.setImageDrawable(image.getDrawable());



        float zoom = act.gestureImage.getController().getState().getZoom();

        Settings settings = act.gestureImage.getController().getSettings();
        settings.setPanEnabled(true);
        settings.setZoomEnabled(true);
        settings.setMaxZoom(zoom*3.0f);
        settings.setDoubleTapEnabled(true);


        settings.setRotationEnabled(false);
        settings.setRestrictRotation(false);
        act.gestureImage.getController().updateState();

        settings.setOverzoomFactor(2.0f);

        settings.setFillViewport(true);
        settings.setFitMethod(Settings.Fit.INSIDE);

        settings.setGravity(Gravity.CENTER);




        act.gestureImage.getController().resetState();


        // The previous request is cleared before both ends are asked for their views.
        guard.enterSingle(true);
        ImageView view = act.gestureImage;
        // Bitmaps go to Glide without disk caching and without fit or crop transforms. They load
        // at original size, because Integer.MIN_VALUE is Glide's SIZE_ORIGINAL.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .dontTransform();
        RequestBuilder fromRequest = Glide.with(view).load(fromBitmap).apply(options);
        RequestBuilder toRequest = Glide.with(view).load(toBitmap).apply(options);
        // the first image is shown as thumbnail until the second one is loaded
        toRequest = toRequest.thumbnail(fromRequest);
        toRequest.into(view);




    }


    public Bitmap tileBitmap6, tileBitmap7, tileBitmap8;




    public View overlayView;
    /**
     * Sets the overlay alpha. The overlay and the gesture view both become INVISIBLE only when a
     * is exactly 0 and flag is true. With a at 0 and flag false they stay VISIBLE but fully
     * transparent, and any nonzero a shows them.
     */
    public static void setOverlayAlpha(ControlPanelAtyJiugeFinish act, float a, boolean flag){
        act.overlayView.setAlpha(a);
        act.overlayView.setVisibility(a==0&&flag?View.INVISIBLE:View.VISIBLE);
        act.gestureImage.setVisibility(a==0&&flag?View.INVISIBLE:View.VISIBLE);
    }


    /**
     * Each Back press exits at most one opened tile. The first guard from guard0 to guard8 that is
     * not leaving gets exit(true). Only when all nine report leaving does the default Back run, so
     * all nine guards must be set before Back is pressed.
     */
    @Override
    public final void onBackPressed() {
        if (!guard0.isLeaving()){
            guard0.exit(true);
        } else if (!guard1.isLeaving()){
            guard1.exit(true);
        } else if (!guard2.isLeaving()){
            guard2.exit(true);
        } else if (!guard3.isLeaving()) {
            guard3.exit(true);
        } else if (!guard4.isLeaving()) {
            guard4.exit(true);
        } else if (!guard5.isLeaving()) {
            guard5.exit(true);
        } else if (!guard6.isLeaving()) {
            guard6.exit(true);
        } else if (!guard7.isLeaving()) {
            guard7.exit(true);
        } else if (!guard8.isLeaving()) {
            guard8.exit(true);
        } else {
            super.onBackPressed();
        }

    }

    public ViewsTransitionAnimator guard3;
    public ViewsTransitionAnimator guard4;
    public ViewsTransitionAnimator guard5;



    public ViewsTransitionAnimator guard6;
    public ViewsTransitionAnimator guard7;

    public ViewsTransitionAnimator guard8;

    /**
     * Flips between landscape and portrait. Any requested orientation other than landscape,
     * including the unspecified default, switches to landscape.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void changeLandscape(View view) {



        // 在横屏与竖屏之间切换
        setRequestedOrientation(
                getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        );




    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ThemeManager.getInstance().applyTheme(this, false);

        setContentView(R.layout.control_panel_aty_jiuge_finish);





        frame = findViewById(R.id.frame);
        gestureImage = findViewById(R.id.gesture_image);
        overlayView = findViewById(R.id.overlay_view);


        rootLayout = findViewById(R.id.root_layout);





        {
            // Applies the same gesture settings as loadImages once, before any tile opens. These
            // are max zoom at three times the starting zoom, rotation off, fill viewport with
            // INSIDE fit, and centered gravity.
            float zoom = gestureImage.getController().getState().getZoom();

            Settings settings = gestureImage.getController().getSettings();
            settings.setPanEnabled(true);
            settings.setZoomEnabled(true);
            settings.setMaxZoom(zoom*3.0f);
            settings.setDoubleTapEnabled(true);


            settings.setRotationEnabled(false);
            settings.setRestrictRotation(false);
            gestureImage.getController().updateState();

            settings.setOverzoomFactor(2.0f);

            settings.setFillViewport(true);
            settings.setFitMethod(Settings.Fit.INSIDE);

            settings.setGravity(Gravity.CENTER);

        }


        // LayoutSetupListener with code 3 runs on global layout passes of rootLayout, once views
        // have been measured.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new LayoutSetupListener(3, this));












        // ShareImagesAction serves two controls: code 0 for the save button and code 1 for frame,
        // which also gets press feedback from pressListener.
        findViewById(R.id.save_button).setOnClickListener(
                new ShareImagesAction(this, 0));




        frame.setOnTouchListener(TouchListeners.pressListener);
        frame.setOnClickListener(
                new ShareImagesAction(this, 1));




        findViewById(R.id.finish_back_button).setOnClickListener(
                new ImageViewClickListener(this, 0));













        // When the pure option is set, onCreate ends here and no ad task is scheduled.
        if (ConfigLoader.getInstance().shouldSkip(OptionCatalog.pureOption)) return;



        // ControlPanelTask(this, 0) runs on the main looper 50 ms later, after onCreate has
        // returned.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ControlPanelTask(this, 0), 50);

    }

    public KsInterstitialAd interstitialAd;
    /**
     * Drops any earlier interstitial and initializes the ad SDK when AdSdkInitializer.initialized
     * is false. It then requests an interstitial for the built scene, and the result arrives
     * through InterstitialLoadListener, which receives this activity.
     */
    public final void loadInterstitial() {
        interstitialAd = null;
        
        //快手sdk初始化
        Q71Application application = Q71Application.instance;

        if (!AdSdkInitializer.initialized)
            AdSdkInitializer.init(application);




        long posId = 6189000005L;
        KsScene scene = new KsScene.Builder(posId)
                .setBackUrl("ksad://returnback")
                .build();



        KsAdSDK.getLoadManager().loadInterstitialAd(scene,
                new InterstitialLoadListener(this));
                
                
                
    }
    
    
    
    
    
    



    @Override
    public final void onADReceive() {
        throw null;
    }

    @Override
    public final void onNoAD(AdError error) {
        String msg = String.format(
                Locale.getDefault(),
                "onNoAD, error code: %d, error msg: %s",
                error.getErrorCode(),
                error.getErrorMsg()
        );
    }

    /**
     * This and the remaining ad and video callbacks only write their event to the log under the
     * tag CPAJF.
     */
    @Override
    public final void onADExposure() {
        Log.i("CPAJF", "onADExposure");
    }

    @Override
    public final void onADClicked() {
        Log.i("CPAJF", "onADClicked");
    }

    @Override
    public final void onADClosed() {
        Log.i("CPAJF", "onADClosed");
    }

    @Override
    public final void onRenderSuccess() {
        Log.i("CPAJF", "onRenderSuccess，建议在此回调后再调用展示方法");
    }

    @Override
    public final void onRenderFail() {
        Log.i("CPAJF", "onRenderFail");
    }

    @Override
    public final void onVideoInit() {
        Log.i("CPAJF", "onVideoInit");
    }

    @Override
    public final void onVideoLoading() {
        Log.i("CPAJF", "onVideoLoading");
    }

    @Override
    public final void onVideoReady(long duration) {
        Log.i("CPAJF", "onVideoReady, duration = " + duration);
    }

    @Override
    public final void onVideoStart() {
        Log.i("CPAJF", "onVideoStart");
    }

    @Override
    public final void onVideoPause() {
        Log.i("CPAJF", "onVideoPause");
    }

    @Override
    public final void onVideoComplete() {
        Log.i("CPAJF", "onVideoComplete");
    }

    @Override
    public final void onVideoError(AdError error) {
        String msg = "onVideoError, code = " + error.getErrorCode() + ", msg = " + error.getErrorMsg();
        Log.i("CPAJF", msg);
    }

    @Override
    public final void onVideoPageOpen() {
        Log.i("CPAJF", "onVideoPageOpen");
    }

    @Override
    public final void onVideoPageClose() {
        Log.i("CPAJF", "onVideoPageClose");
    }

    @Override
    public final void onADLeftApplication() {
        Log.i("CPAJF", "onADLeftApplication");
    }

    @Override
    public final void onADOpened() {
        Log.i("CPAJF", "onADOpened");
    }

    @Override
    public final void onVideoCached() {
        Log.i("CPAJF", "onVideoCached");
    }
}
