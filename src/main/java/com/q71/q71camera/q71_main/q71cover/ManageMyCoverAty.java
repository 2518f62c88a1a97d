/*
 * Shows the cover album as a three-column grid and runs the pick-then-crop flow for a custom
 * cover. checkPermissionsAndPick opens the system photo picker where it is available. Otherwise,
 * when storage permissions are missing, it shows an explanation dialog and hands picking to
 * PermissionHelper, whose permission callback is forwarded from onRequestPermissionsResult. A
 * picked image (request 1001) is read, scaled, turned by its EXIF angle and stored in the static
 * croppedBitmap before the crop screen starts with request 1002. A 9070 result carrying code 1001
 * makes the screen restart itself.
 */
package com.q71.q71camera.q71_main.q71cover;

import app.databinding.HomeScreenBindingBase;
import app.binding.StorageDialogBinding;

import theme.ThemeManager;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.q71.q71camera.R;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71lib.covertools.ManageMyCoverZDYAty;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import app.cover.AlbumAdapter;
import app.cover.SourceType;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.util2.AppUtils;

import listener.SafeClickListener;

import app.image.ImageUtils;

/**
 * 封面管理
 */
public class ManageMyCoverAty extends AppCompatActivity {

    /**
     * Set by initBinding in onCreate; onCreate and the later listeners use it directly and assume
     * it is non-null.
     */
    HomeScreenBindingBase binding;
    AlbumAdapter adapter;
    private InputMethodManager inputMethodManager;
    /**
     * Built during field initialisation, so it uses the looper of the thread that constructs the
     * activity.
     */
    WeakHandler handler = new WeakHandler(Looper.myLooper(), this);

    /**
     * Set here before the crop screen starts. The q71cover copy of ManageMyCoverZDYAty (out of the
     * build) read it and replaced it with the cropped image; the built copy reads the picked Uri.
     */
    public static Bitmap croppedBitmap;

    /**
     * Lazy, so repeated calls return the same binding instead of setting the content view again.
     */
    public HomeScreenBindingBase initBinding() {
        if (binding == null) {
            binding = (HomeScreenBindingBase) DataBindingUtil.setContentView(this, R.layout.alertdialog___mycover);
        }
        return binding;
    }

    /**
     * Holds the activity only through a WeakReference, so queued messages do not keep a finished
     * activity reachable; once it has been collected the message is ignored.
     */
    static class WeakHandler extends Handler {
        WeakReference activityRef;

        public WeakHandler(Looper looper, ManageMyCoverAty ba) {
            super(looper);
            this.activityRef = new WeakReference(ba);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (activityRef != null && (ManageMyCoverAty) this.activityRef.get() != null) {
                int i = message.what;
            }
        }
    }


    /**
     * 打开系统相册，选择图片
     */
    public void openGalleryPicker() {

        Q71Application.createDirs();

        // Uses the same request code 1001 as openPhotoPicker, so both pickers share one branch in
        // onActivityResult.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // If no activity handles the intent, the exception is only printed and nothing visible
        // happens.
        try {
            startActivityForResult(pickPhoto, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public void openPhotoPicker() {

        Q71Application.createDirs();

        // ACTION_PICK_IMAGES is the system photo picker, which needs no storage permission;
        // checkPermissionsAndPick calls this only after its availability check passes.
        Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
        intent.setType("image/*");

        try {
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 检查读取和写入外部存储的权限。
     * <p>
     * 支持系统照片选择器时直接调用openPhotoPicker()。
     * 否则检查READ_EXTERNAL_STORAGE和WRITE_EXTERNAL_STORAGE权限的授予状态。
     * 如果两个权限都已授予，则交由PermissionHelper继续处理。
     * 如果任一权限未授予，则显示AlertDialog提示用户，关闭后再交由PermissionHelper处理。
     */
    public void checkPermissionsAndPick() {

        // The && short-circuits, so getExtensionVersion (SdkExtensions exists only from API 30) is
        // called only on API 33 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2) {

            openPhotoPicker();

        } else {

            // 检查读取和写入外部存储的权限是否均已授予
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // 展示AlertDialog，提示用户授予权限
                AlertDialog dialog = new AlertDialog.Builder(this).create();

                // The layout holds both an explanation panel and a denied panel; this path shows
                // only the explanation.
                StorageDialogBinding binding2 = (StorageDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_read_write_external_storage, null, false);

                dialog.setView(binding2.getRoot());

                dialog.show();

                Window dialogWindow = dialog.getWindow();
                dialogWindow.setWindowAnimations(2131821688);
                dialogWindow.setBackgroundDrawableResource(2131035260);

                binding2.deniedPanel.setVisibility(View.GONE);
                binding2.explainPanel.setVisibility(View.VISIBLE);

                binding2.explainConfirm.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });

                // Picking continues from onDismiss rather than from the button, so closing the
                // dialog any way, including back or an outside touch, still leads on to
                // PermissionHelper.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        PermissionHelper.pickWithPermission(ManageMyCoverAty.this);
                    }
                });

            } else {
                // Both permissions are already granted, so the request goes straight to
                // PermissionHelper with no dialog.
                PermissionHelper.pickWithPermission(ManageMyCoverAty.this);
            }

        }

    }


    /**
     * Reuses the permission layout with only its denied panel visible, offering two exits: open
     * this app's system settings page or just close.
     */
    public void showPermissionDeniedDialog() {

        AlertDialog dialog = new AlertDialog.Builder(this).create();

        StorageDialogBinding binding2 = (StorageDialogBinding) DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.alertdialog_permissions_read_write_external_storage, null, false);

        dialog.setView(binding2.getRoot());

        dialog.show();

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(2131821688);
        dialogWindow.setBackgroundDrawableResource(2131035260);

        binding2.explainPanel.setVisibility(View.GONE);
        binding2.deniedPanel.setVisibility(View.VISIBLE);

        binding2.deniedConfirm.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                //跳转设置开启权限
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The app-details settings screen is addressed with a "package:" Uri built from
                // the application's package name.
                intent.setData(Uri.parse("package:" + Q71Application.getContext().getPackageName()));
                startActivity(intent);

                // Settings is started before the dismiss, so coming back from settings lands on
                // this screen with the dialog already gone.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }

            }
        });

        binding2.deniedCancel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {

                    // The stored width only grows: for a 1080x2400 display and a stored 1920,
                    // max(max(1080, 2400), 1920) = 2400, and that value bounds both sides in
                    // scaleDown below.
                    AppUtils.screenWidth = Math.max(Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels), AppUtils.screenWidth);

                    // The content Uri is turned into a file path because both the EXIF reader and
                    // BitmapFactory.decodeFile below take a path.
                    String fileAbsolutePath = com.q71.q71camera.AppUtils.getPathFromUri(ManageMyCoverAty.this, data.getData());

                    try {

                        int degree;
                        // EXIF data is read from its own stream. Try-with-resources closes that
                        // stream before decodeFile opens the file again.
                        try (InputStream exifStream = new FileInputStream(fileAbsolutePath)) {
                            degree = ImageUtils.getExifRotation(exifStream);
                        }
                        if (AppUtils.initialized) {
                            // Decodes the file, scales it within a maxImageSize square, then
                            // rotates it by the degree read from the same path, into the static
                            // croppedBitmap. The crop screen is handed the picked Uri and the
                            // main screen's cover size.
                            croppedBitmap = ImageUtils.rotateBitmap(ImageUtils.scaleDown(BitmapFactory.decodeFile(fileAbsolutePath), new BigDecimal(Integer.toString(AppUtils.screenWidth)), new BigDecimal(Integer.toString(AppUtils.screenWidth))), degree);
                        } else {
                            croppedBitmap = ImageUtils.rotateBitmap(ImageUtils.scaleDown(BitmapFactory.decodeFile(fileAbsolutePath), new BigDecimal(Integer.toString(AppUtils.screenWidth)), new BigDecimal(Integer.toString(AppUtils.screenWidth))), degree);
                        }

                        // The crop screen receives the picked Uri, not the bitmap, plus the width
                        // and height of the main screen's coverImage view; its result returns as
                        // request 1002.
                        startActivityForResult(new Intent(ManageMyCoverAty.this, ManageMyCoverZDYAty.class)
                                .putExtra("COVERIMG_INPUT_TYPE", SourceType.URI).putExtra("COVERIMG_INPUT", data.getData())
                                .putExtra("IFVBKG_WIDTH", Q71Application.getMainAty().getBinding().coverImage.getWidth())
                                .putExtra("IFVBKG_HEIGHT", Q71Application.getMainAty().getBinding().coverImage.getHeight()), 1002);

                    } catch (Exception e) {
                        // Any failure from opening the file through the launch is only printed.
                        // croppedBitmap may keep its earlier value, and the crop screen does not
                        // open.
                        e.printStackTrace();
                    }

                }
                break;
            // The crop screen's result needs no action here, whatever its code.
            case 1002:
                break;
            case 9070:
                // Only result code 1001 triggers the restart; any other result for 9070 is
                // ignored.
                if (resultCode == 1001) {

                    Intent intent = getIntent();

                    // Finishing and then starting the same intent replaces this instance with a
                    // fresh one, so onCreate rebuilds the adapter; the slide animations replace
                    // the default transition.
                    finish();

                    startActivity(intent);

                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);


                }
                break;
        }

    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ThemeManager.getInstance().applyTheme(ManageMyCoverAty.this, false);

        initBinding();

        ThemeManager.getInstance().applyTheme(this, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The colour comes from the resourceId that the theme manager resolves, so it follows
            // the theme just applied.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, ThemeManager.getInstance().resolveStatusBarColor(this).resourceId));
        }

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        binding.rvFirst.setLayoutManager(layoutManager);
        adapter = new AlbumAdapter(this, null, binding.getRoot(), 1, AppCore.getInstance(), ConfigLoader.getInstance(), Q71Application.getMainAty());

        binding.rvFirst.setAdapter(adapter);

        // Reads selectedIndex right after the adapter is built, so the grid opens with the
        // selected cover scrolled to the top (offset 0).
        layoutManager.scrollToPositionWithOffset(adapter.selectedIndex, 0);

        binding.clReturn.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                finish();
            }
        });


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results go to PermissionHelper, which handles the permission request started by
        // pickWithPermission.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
