/*
 * Crops the picked image into the stored cover. onCreate sizes the crop frame to the aspect of the
 * main screen's preview view, shows the static ManageMyCoverAty.croppedBitmap in a gesture view
 * and wires the buttons. The rotate buttons move the controller's state to the next multiple of 90
 * around a computed point. Confirm scales the bitmap from gestureImageView.d() to maxImageSize,
 * replaces the cover file and returns 1001; cancel returns 1002.
 */
package com.q71.q71camera.q71_main.q71cover;

import bindings.ManageMyCoverZdyBinding;

import statusbar.StatusBarHelper;

import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.TipPopup;

import e.d_2;

import java.math.BigDecimal;

import theme.ThemeManager;

import cover.CoverStore;

import listener.SafeClickListener;

import imageutil.ImageUtils;

import feedback.ViewFeedbackHelper;

/**
 * 自定义封面裁剪界面
 */
public class ManageMyCoverZDYAty extends AppCompatActivity {

    ManageMyCoverZdyBinding binding;


    /**
     * Targets for rotateImage: LEFTJS steps down and RIGHTJS steps up to a multiple of 90, and YBB
     * steps to a multiple of 180.
     */
    private enum RotateDirection {
        LEFTJS, RIGHTJS, YBB;
    }

    /**
     * Returns the point at half of the two values read from the controller's n() object;
     * rotateImage passes this point to both k and Q.
     */
    public static PointF computeImageCenter(GestureImageView imageView) {
        PointF imagePoint = new PointF();
        imagePoint.x = imageView.getController().n().u() * 0.5f;
        imagePoint.y = imageView.getController().n().t() * 0.5f;
        return imagePoint;
    }

    private void rotateImage(GestureImageView imageView, RotateDirection rotateDirection) {

        float destinationAngle = 0.0f;

        // When q() is true, the method returns before reading or changing any state.
        if (imageView.getController().q()) {
            return;
        }
        d_2 rState = imageView.getController().o().b();
        final PointF imageView_imageCenterPoint = computeImageCenter(imageView);

        switch (rotateDirection) {
            case LEFTJS:
                // Math.round absorbs float noise: 89.6 rounds to 90 and counts as aligned, giving
                // 89.6 - 90 = -0.4. 100 is not aligned, so floor(100/90) = 1 gives 90, and -30
                // gives floor(-0.33) = -1, so -90.
                if (Math.round(rState.e()) % 90 == 0) {
                    // 已处于90°整数倍的角度,此时旋转90度即可.
                    destinationAngle = rState.e() - 90;

                } else {
                    // 以达到要旋转的终止位置.
                    destinationAngle = ((float) (Math.floor(rState.e() / 90))) * 90;
                }

                break;

            case RIGHTJS:
                // For example, 90 gives 180, 100 gives (1 + 1) * 90 = 180, and -30 gives (-1 + 1)
                // * 90 = 0.
                if (Math.round(rState.e()) % 90 == 0) {
                    // 已处于90°整数倍的角度,此时旋转90度即可.
                    destinationAngle = rState.e() + 90;

                } else {
                    // 增加一次旋转，以达到要旋转的终止位置.
                    destinationAngle = (((float) (Math.floor(rState.e() / 90)) + 1)) * 90;
                }

                break;

            case YBB:
                // For example, 270 counts as aligned and gives 90, while 100 gives floor(100/180)
                // * 180 = 0.
                if (Math.round(rState.e()) % 90 == 0) {
                    // 已处于90°整数倍的角度,此时旋转180度即可.
                    destinationAngle = rState.e() - 180;

                } else {
                    // 以达到要旋转的终止位置.
                    destinationAngle = ((float) (Math.floor(rState.e() / 180))) * 180;
                }

                break;

            default:
                break;

        }

        // The new value is written into the rState object taken from o().b(). Q gets the same
        // point first, and l receives the modified rState last.
        rState.k(destinationAngle, imageView_imageCenterPoint.x, imageView_imageCenterPoint.y);
        imageView.getController().Q(imageView_imageCenterPoint.x, imageView_imageCenterPoint.y);
        imageView.getController().l(rState);
    }


    /**
     * Lazy, so repeated calls from onCreate and the confirm listener reuse one binding.
     */
    public ManageMyCoverZdyBinding initBinding() {
        if (binding == null) {
            binding = (ManageMyCoverZdyBinding) DataBindingUtil.setContentView(this, 2131427374);
        }
        return binding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        StatusBarHelper.getInstance().setStatusBarStyle(ManageMyCoverZDYAty.this, false);

        initBinding();

        ThemeManager.getInstance().applyTheme(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, ThemeManager.getInstance().resolveStatusBarColor(this).resourceId));
        }

        ViewFeedbackHelper.getInstance().prepare(initBinding().loadingLayout.loadingView);

        int width;
        int height;

        try {
            width = Q71Application.getMainActivity().getBinding().previewView.getWidth();
            height = Q71Application.getMainActivity().getBinding().previewView.getHeight();

            // The limit only grows: screens of 1080x2400 with a current limit of 1920 give 2400.
            TipPopup.maxImageSize = Math.max(Math.max(TipPopup.screenWidth, TipPopup.screenHeight), TipPopup.maxImageSize);

            // For example, a 1080x1440 preview gives 0.75, which setAspect then applies to the
            // crop frame.
            TipPopup.coverAspect = (float) (width * 1.0) / height;

        } catch (Exception e) {
            e.printStackTrace();
            // If reading the preview throws, a 1920 limit and a square frame are used instead.
            TipPopup.maxImageSize = 1920;
            TipPopup.coverAspect = 1.0f;
        }

        binding.cropAreaView.setAspect(TipPopup.coverAspect);

        binding.gestureImageView.getController().n().S(1000.0f, 1000.0f).O(Gravity.CENTER);
        // The bitmap prepared in ManageMyCoverAty.croppedBitmap is shown as it is; no intent
        // extras are read on this screen.
        binding.gestureImageView.setImageBitmap(ManageMyCoverAty.croppedBitmap);

        binding.cropAreaView.setImageView(binding.gestureImageView);


        binding.rotateLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 左转
                rotateImage(binding.gestureImageView, RotateDirection.LEFTJS);
            }
        });

        binding.rotateRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 右转
                rotateImage(binding.gestureImageView, RotateDirection.RIGHTJS);
            }
        });


        binding.confirmButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                ViewFeedbackHelper.getInstance().perform(initBinding().loadingLayout.loadingView);

                // The work runs 200 ms later on the main looper, after perform has been called on
                // the loading view.
                new Handler(getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The result is set before the work, so it stays 1001 even if scaling
                        // fails.
                        setResult(1001);

                        try {
                            // If this throws, croppedBitmap keeps its earlier value, and that
                            // bitmap is the one saved below.
                            ManageMyCoverAty.croppedBitmap = ImageUtils.scaleBitmap(ManageMyCoverZDYAty.this, binding.gestureImageView.d(), new BigDecimal(TipPopup.maxImageSize), new BigDecimal(TipPopup.maxImageSize));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Any existing cover file is removed first, and the bitmap is then written
                        // to the same absolute path.
                        if (CoverStore.getInstance().getCoverFile().exists()) {
                            CoverStore.getInstance().getCoverFile().delete();
                        }

                        ImageUtils.saveBitmap(CoverStore.getInstance().getCoverFile().getAbsolutePath(), ManageMyCoverAty.croppedBitmap);

                        finish();

                    }
                }, 200);
            }
        });

        binding.cancelButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Cancel leaves croppedBitmap and the cover file untouched.
                setResult(1002);
                finish();

            }
        });


    }


}
