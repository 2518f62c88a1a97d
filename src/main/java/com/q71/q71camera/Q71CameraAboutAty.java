/*
 * About screen with a sized status bar placeholder, the app version, and rows that open a mail
 * app, an app store page or the privacy policy screen. The last row empties the image cache.
 * Clearing the cache asks for confirmation in an AlertDialog. On confirm it deletes every file in
 * Q71Application.imageCacheDir, the directory that the camera and crop screens write their
 * captures and grid PNGs into, and then rescans that directory through ImageCacheHelper. The
 * screen reads the shared static fields of Q71Application and keeps no state of its own besides
 * the views and the dialog.
 */
package com.q71.q71camera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.q71.q71camera.policy.PrivacyPolicy_Aty;
import com.q71.q71camera.q71class.ImageCacheHelper;

import java.io.File;

public class Q71CameraAboutAty extends AppCompatActivity {

    private LinearLayout backButton;
    private TextView versionText;
    private LinearLayout feedbackButton;
    private LinearLayout rateButton;
    private LinearLayout privacyButton;
    private LinearLayout clearCacheButton;

    private TextView mailLinkText;
    private TextView marketLinkText;
    private TextView policyLinkText;

    /**
     * Kept in a field so its two buttons can be recoloured right after show().
     */
    private AlertDialog clearCacheDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 强制启用了透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.q71_camera_about_aty);

        // This view stands in for the translucent status bar. On API 19+ it gets the primary
        // colour and Q71Application.statusBarHeight as its height, so the content starts below the
        // bar. Below 19 the bar is not translucent, and the view is removed with GONE.
        LinearLayout statusBarLinearLayout = findViewById(R.id.status_bar_layout);
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarLinearLayout.setBackground(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
            // 动态设置 状态栏高度
            ViewGroup.LayoutParams linearLayoutParams = statusBarLinearLayout.getLayoutParams();
            linearLayoutParams.height = Q71Application.statusBarHeight;
            statusBarLinearLayout.setLayoutParams(linearLayoutParams);
        } else {
            statusBarLinearLayout.setVisibility(View.GONE);
        }

        backButton = findViewById(R.id.aboutAty_backButton);
        versionText = findViewById(R.id.aboutAty_versionText);
        feedbackButton = findViewById(R.id.aboutAty_sendFeedback);
        rateButton = findViewById(R.id.aboutAty_couldYouRate);
        privacyButton = findViewById(R.id.aboutAty_privacy);
        clearCacheButton = findViewById(R.id.aboutAty_clearCache);

        mailLinkText = findViewById(R.id.aboutAty_mailLink);
        marketLinkText = findViewById(R.id.aboutAty_marketLink);
        policyLinkText = findViewById(R.id.aboutAty_policyLink);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The label is a fixed prefix followed by whatever AppUtils.getVersionName returns for
        // this package.
        versionText.setText("版本：" + AppUtils.getVersionName(this));

        // Paint.setFlags replaces the whole flag set, including anti-aliasing, so each underlined
        // link turns anti-aliasing back on right after.
        mailLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mailLinkText.getPaint().setAntiAlias(true);//抗锯齿
        marketLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        marketLinkText.getPaint().setAntiAlias(true);//抗锯齿
        policyLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        policyLinkText.getPaint().setAntiAlias(true);//抗锯齿

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_SENDTO with a mailto URI is matched only by email apps. With none
                    // installed, startActivity throws ActivityNotFoundException, which the catch
                    // turns into a toast.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:feedback@mail.example"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, "标题");
                    intent.putExtra(Intent.EXTRA_TEXT, "期待您宝贵的意见和建议。");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Q71CameraAboutAty.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Q71CameraAboutAty.this, "请检查是否安装了电子邮箱类软件", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The market scheme opens this package's store page; with no app that handles
                    // it, the catch shows a toast instead of crashing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Q71CameraAboutAty.this.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(Q71CameraAboutAty.this, "请检查是否安装了应用市场类软件", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Q71CameraAboutAty.this, PrivacyPolicy_Aty.class));
            }
        });

        clearCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the positive button is pressed; the negative button has
                // no listener and only dismisses the dialog.
                clearCacheDialog = new AlertDialog.Builder(Q71CameraAboutAty.this)
                        .setMessage("确定要将九格相机保存的图片全部清除吗？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ImageCacheHelper imageCacheHelper = new ImageCacheHelper(getApplicationContext());
                                try {
                                    File[] imageCache;
                                    // listFiles returns null when the directory is missing or is
                                    // not a directory. The for loop then throws, and the catch
                                    // rescans the directory instead.
                                    imageCache = Q71Application.imageCacheDir.listFiles();
                                    // Every file in the directory is deleted, which includes the
                                    // camera captures, picked copies and saved grid PNGs that the
                                    // other screens put there. The result of delete is not
                                    // checked.
                                    for (File file: imageCache){
                                        file.delete();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    imageCacheHelper.scanDirectory(Q71Application.imageCacheDir, "image/*");
                                }
                                // The rescan and the toast run on both paths, whether or not the
                                // loop finished.
                                imageCacheHelper.scanDirectory(Q71Application.imageCacheDir, "image/*");
                                Toast.makeText(Q71CameraAboutAty.this, "缓存图片已清空", Toast.LENGTH_LONG).show();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                // An AlertDialog's buttons exist only after show(), so getButton is called on the
                // dialog that show() returned.
                clearCacheDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Q71CameraAboutAty.this.getResources().getColor(R.color.colorAccent));
                clearCacheDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Q71CameraAboutAty.this.getResources().getColor(R.color.colorAccent));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
