/*
 * Crop screen that shows Q71Application.cropBitmap in a gesture image view with a square crop
 * frame. It then saves the cropped area as a set of eleven PNGs. Setup runs in two steps: onCreate
 * sets the view's gesture settings and image, and a one-time global layout listener builds the
 * CropController once the views have sizes. Save crops the view, splits the crop with
 * ImageUtils.splitNineGrid, and writes a logo image, the tiles and a closing image to
 * imageCacheDir under one shared timestamp prefix. It then opens Q71HandleImageAty with only that
 * prefix and finishes.
 */
package com.q71.q71camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.alexvasilkov.gestures.Settings;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview.CropController;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview.Q71CropAreaView;
import com.q71.q71camera.q71_main.Q71Application;

import app.image.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Q71CropImageAty extends AppCompatActivity {

    private FrameLayout cropContainer;
    Q71GestureImageView gestureImageView;
    Q71CropAreaView cropAreaView;
    RelativeLayout cropRootLayout;
    CropController cropController;
    private LinearLayout cancelButton, saveButton, contentLayout, progressLayout;
    ProgressBar progressBar;
    ImageView topCornerImage, bottomCornerImage;

    /**
     * Hides the crop UI and shows the spinner; the catch in the save task reverses both, so the
     * user can try again.
     */
    void showProgress() {
        contentLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 强制启用了透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.q71_crop_image_aty);

        cancelButton = findViewById(R.id.btnCancelCrop);
        saveButton = findViewById(R.id.btnSaveCrop);
        cropContainer = findViewById(R.id.cropContainer);
        gestureImageView = findViewById(R.id.gestureImageView);
        cropAreaView = findViewById(R.id.gestureCropAreaView);
        cropRootLayout = findViewById(R.id.cropRootLayout);
        contentLayout = findViewById(R.id.q71_crop_image_content_layout);
        progressLayout = findViewById(R.id.q71_crop_image_progress_layout);
        progressBar = findViewById(R.id.q71_crop_save_progressBar);
        topCornerImage = findViewById(R.id.q71_crop_top_corner);
        bottomCornerImage = findViewById(R.id.q71_crop_bottom_corner);

        //初始化裁剪框1
        Settings controllerSettings = gestureImageView.getController().getSettings();
        // Free rotation, 1000 of overscroll on each axis and an overzoom factor of 2 let the photo
        // move, rotate and zoom past the crop frame's edges while the user drags.
        controllerSettings.setRestrictRotation(false);
        controllerSettings.setOverscrollDistance(1000f, 1000f);
        controllerSettings.setOverzoomFactor(2f);
        controllerSettings.setGravity(Gravity.CENTER);

        // Reads the bitmap that Q71CameraAty.prepareCropImage left in the static field; this
        // screen never decodes the file itself.
        Drawable d = new BitmapDrawable(getResources(), Q71Application.cropBitmap);
        gestureImageView.setImageDrawable(d);

        cropAreaView.setImageView(gestureImageView);//初始化裁剪框2
        cropAreaView.setRulesCount(2, 2);

        ViewTreeObserver vto = cropContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the controller is built once, at the first
                // layout pass, when the container and the views have real sizes.
                cropContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                cropController = new CropController(Q71CropImageAty.this, gestureImageView, cropAreaView,
                        cropRootLayout, 0, 2, true, true, true, true);
                cropController.updateCropArea();
                cropController.setAspectRatio(1.0f);
                // After the square aspect ratio is applied, the current zoom becomes the base for
                // the zoom limits. For example, a zoom of 0.5 gives a maximum of 2.0 and a minimum
                // of 0.2.
                float minimumScale = gestureImageView.getController().getState().getZoom();
                Settings settings = gestureImageView.getController().getSettings();
                settings.setMaxZoom(minimumScale * 4f);
                settings.setMinZoom(minimumScale * 0.4f);
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgress();
                //为了让弹窗立即出现
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            ArrayList<File> saveFileList = new ArrayList<>(11);
                            ArrayList<Bitmap> bitmapArrayList = new ArrayList<>(11);
                            // The lists are sized 11, for the logo, nine tiles and the closing
                            // image. The loop below reads exactly 11 entries, so a split that
                            // returns fewer than nine tiles makes get(i) throw, which ends in the
                            // catch.
                            ArrayList<Bitmap> cutBitmapList = ImageUtils.splitNineGrid(gestureImageView.crop());
                            //裁剪图和logo图
                            Bitmap bgLogo = BitmapFactory.decodeResource(Q71CropImageAty.this.getResources(), R.drawable.q71_head_logo);
                            Bitmap bgCote = BitmapFactory.decodeResource(Q71CropImageAty.this.getResources(), R.drawable.q71_bgcote);

                            // One millisecond timestamp is the prefix of all eleven file names, so
                            // every file from one save shares the same prefix.
                            String sQianzhui = "q71_jiuge_" + System.currentTimeMillis();
                            //装编为List
                            bitmapArrayList.add(bgLogo);
                            bitmapArrayList.addAll(cutBitmapList);
                            bitmapArrayList.add(bgCote);

                            String sHouzhui = "";

                            // i runs 0..10 and becomes suffixes 01..11, zero-padded to two digits.
                            // So _01 is the logo, _02–_10 are the tiles in splitNineGrid order, and
                            // _11 is bgcote.
                            for (int i = 0; i < 11; i++) {
                                if (i + 1 <= 9) {
                                    sHouzhui = "0" + (i + 1);
                                } else {
                                    sHouzhui = "" + (i + 1);
                                }

                                saveFileList.add(i, new File(Q71Application.imageCacheDir, sQianzhui + "_" + sHouzhui + ".png"));

                                if (!saveFileList.get(i).exists()) {
                                    saveFileList.get(i).createNewFile();
                                }
                                // The stream is closed in finally, even when compress throws. For
                                // PNG, the quality value 100 has no effect, since the format is
                                // lossless.
                                FileOutputStream stream = new FileOutputStream(saveFileList.get(i));
                                try {
                                    bitmapArrayList.get(i).compress(Bitmap.CompressFormat.PNG, 100, stream);
                                    stream.flush();
                                } finally {
                                    stream.close();
                                }
                            }

                            Uri imageUri;
                            for (File file : saveFileList) {
                                if (file != null) {
                                    imageUri = FileProvider.getUriForFile(Q71CropImageAty.this,
                                            "com.q71.q71camera.q71provider",
                                            file);
                                }
                            }

                            // Only the prefix goes in the Intent; the images themselves stay in
                            // imageCacheDir as prefix_01.png to prefix_11.png.
                            Intent it = new Intent(Q71CropImageAty.this, Q71HandleImageAty.class);
                            it.putExtra("sQianzhui", sQianzhui);
                            startActivity(it);
                            // Finishing here removes the crop screen from the back stack, so
                            // leaving the next screen returns to Q71CameraAty.
                            finish();

                        } catch (Exception e) {
                            e.printStackTrace();
                            // PNGs written before the failure stay in imageCacheDir; only the view
                            // state is restored.
                            progressLayout.setVisibility(View.GONE);
                            contentLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }, 200);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling only closes the screen; the bitmap remains in
                // Q71Application.cropBitmap until the next capture or pick replaces it.
                finish();
            }
        });

    }
}
