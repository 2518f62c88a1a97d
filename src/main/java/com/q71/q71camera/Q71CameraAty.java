/*
 * Start screen that gets a photo from the camera or the gallery and hands it to the crop screen.
 * Both sources end in the same file: a fresh Q71Application.captureFile named from a millisecond
 * timestamp in imageCacheDir. prepareCropImage then decodes that file into the static cropBitmap
 * and starts Q71CropImageAty. Results come back through onActivityResult, keyed by request code:
 * 1001 for the camera and 1002 for the gallery. A 1003 branch opens Q71HandleImageAty with a URI
 * for captureFile. onCreate also shows one of ten preview drawables, picked at random.
 */
package com.q71.q71camera;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71CameraAboutAty;
import com.q71.q71camera.q71class.ImageCacheHelper;

import app.image.ImageUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

public class Q71CameraAty extends AppCompatActivity {

    private FrameLayout pickPhotoButton;
    private FrameLayout takePhotoButton;
    private ImageView previewImage;

    /**
     * Nine backgrounds at indexes 0–8 and the logo drawable at 9, all filled in onCreate.
     */
    private int backgroundResIds[] = new int[10];

    private Uri pickedUri;

    private String pickedPath;

    /**
     * Decodes captureFile, scales it to fit within 1920×1920, rotates it by the degree its EXIF
     * orientation gives, and stores the result in the static cropBitmap. The crop screen reads the
     * bitmap from there, not from the Intent. Any failure is only printed and the crop screen is not
     * opened.
     */
    private void prepareCropImage(){
        try {
            //读取图片，缩放到 1920 以内后处理
            int degree;
            // The EXIF orientation is read through its own stream, which try-with-resources closes
            // before decodeFile opens the file again.
            try (InputStream exifStream = new BufferedInputStream(new FileInputStream(Q71Application.captureFile))) {
                degree = ImageUtils.getExifRotation(exifStream);
            }
            Q71Application.cropBitmap = ImageUtils.rotateBitmap(
                    ImageUtils.scaleDown(BitmapFactory.decodeFile(Q71Application.captureFile.getAbsolutePath()),
                            new BigDecimal(Integer.toString(1920)),
                            new BigDecimal(Integer.toString(1920))),
                    degree);
            // The crop screen is started only after cropBitmap is assigned, because its onCreate
            // reads that static field right away. If decoding or scaling throws, the screen is
            // never opened.
            startActivity(new Intent(Q71CameraAty.this, Q71CropImageAty.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an empty target named from the current millis, for example 12345 gives
     * q71_jiuge_12345_00.jpg in imageCacheDir. It passes that target as a file URI in
     * EXTRA_OUTPUT, so the camera app writes the shot there. The result returns as request 1001.
     * AppUtils.timeStamp is overwritten on each call.
     */
    private void launchCamera(){
        AppUtils.timeStamp = String.valueOf(System.currentTimeMillis());
        Q71Application.captureFile = new File(Q71Application.imageCacheDir, "q71_jiuge_" + AppUtils.timeStamp + "_00.jpg");
        if(!Q71Application.captureFile.exists()){
            try {
                Q71Application.captureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoFileUri = Uri.fromFile(Q71Application.captureFile);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFileUri);
        try {
            startActivityForResult(takePhotoIntent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every code, so cancelling the camera or
        // the picker leaves captureFile as it was.
        switch (requestCode) {
            case 1001:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    prepareCropImage();
                }
                break;
            case 1002:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    // The picked content URI is resolved to a file path by AppUtils and copied
                    // into a new timestamped captureFile. From here on, prepareCropImage reads
                    // exactly the same kind of file as after a camera shot.
                    pickedUri = data.getData();
                    pickedPath = AppUtils.getPathFromUri(this, pickedUri);

                    AppUtils.timeStamp = String.valueOf(System.currentTimeMillis());
                    Q71Application.captureFile = new File(Q71Application.imageCacheDir, "q71_jiuge_" + AppUtils.timeStamp + "_00.jpg");
                    if(!Q71Application.captureFile.exists()){
                        try {
                            Q71Application.captureFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    FileUtils.copyFile(pickedPath, Q71Application.captureFile.getAbsolutePath());
                    prepareCropImage();
                }
                break;
            case 1003:
                if (resultCode == AppCompatActivity.RESULT_OK) {
                    Intent it = new Intent(Q71CameraAty.this, Q71HandleImageAty.class);

                    Uri imageUri;
                    // From API 24, the URI for captureFile comes from FileProvider under the
                    // q71provider authority; earlier versions get a plain file URI. Either way it
                    // travels as the string extra ImgUri.
                    if (Build.VERSION.SDK_INT >= 24) {
                        imageUri = FileProvider.getUriForFile(Q71CameraAty.this,
                                "com.q71.q71camera.q71provider",
                                Q71Application.captureFile);
                    } else {
                        imageUri = Uri.fromFile(Q71Application.captureFile);
                    }

                    it.putExtra("ImgUri", imageUri.toString());
                    startActivity(it);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 强制启用了透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.q71_camera_aty);

        // The capture and pick flows below write into imageCacheDir.
        Q71Application.createDirs();

        // A VmPolicy built with no detections replaces the default one. On API 24+ this turns off
        // the file-URI exposure check, so the Uri.fromFile passed to the camera in launchCamera
        // does not throw FileUriExposedException.
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
                    .build();
            StrictMode.setVmPolicy(vmPolicy);
        }

        backgroundResIds[0] = R.drawable.q71_jiuge_bg00;
        backgroundResIds[1] = R.drawable.q71_jiuge_bg01;
        backgroundResIds[2] = R.drawable.q71_jiuge_bg02;
        backgroundResIds[3] = R.drawable.q71_jiuge_bg03;
        backgroundResIds[4] = R.drawable.q71_jiuge_bg04;
        backgroundResIds[5] = R.drawable.q71_jiuge_bg05;
        backgroundResIds[6] = R.drawable.q71_jiuge_bg06;
        backgroundResIds[7] = R.drawable.q71_jiuge_bg07;
        backgroundResIds[8] = R.drawable.q71_jiuge_bg08;
        backgroundResIds[9] = R.drawable.q71_jiuge_bg_logo;

        previewImage = findViewById(R.id.previewImage);

        double rand = Math.random();//随机数
        // Math.random is in [0, 1), so floor(rand × 10) is 0 to 9; for example, 0.37 gives 3.7,
        // which gives index 3, q71_jiuge_bg03. The range check below keeps index 0 for anything
        // else.
        int seed = (int) Math.floor(rand * 10);
        int bgId = 0;
        if (seed >= 0 && seed < 10) {
            bgId = seed;
        }
        previewImage.setImageResource(backgroundResIds[bgId]);

        pickPhotoButton = findViewById(R.id.pickPhotoButton);
        takePhotoButton = findViewById(R.id.takePhotoButton);

        pickPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageCacheHelper imageCacheHelper = new ImageCacheHelper(getApplicationContext());
                imageCacheHelper.scanDirectory(Q71Application.imageCacheDir, "image/*");
                Intent getPic = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                try {
                    // The picked image comes back in onActivityResult as request 1002; if no app
                    // handles ACTION_PICK, the exception is only printed.
                    startActivityForResult(getPic, 1002);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchCamera();
            }
        });

        View aboutAppLayout = Q71CameraAty.this.findViewById(R.id.aboutAppLayout);

        aboutAppLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Q71CameraAty.this, Q71CameraAboutAty.class));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
