/*
 * Entry gate that shows a privacy consent dialog unless a saved JSON record already holds
 * acceptance of the current policy file name. After consent it requests any missing runtime
 * permissions, then opens one of two splash ad screens at random. permissionStep is the shared
 * continuation: it runs at once when the saved record matches, or from the agree button otherwise.
 * createAppDirectories fills static directory fields on Q71Application that both the record file
 * and later screens rely on. The acceptance record is written only in proceedToSplash, and only
 * when the dialog was accepted during this run.
 */
package com.q71.q71camera;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.q71.q71camera.policy.PrivacyPolicy_Aty;
import com.q71.q71camera.policy.Yonghuqianshuyinsizhengce;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RequestPermissionAty extends AppCompatActivity {

    /**
     * Assigned in onCreate before showPrivacyDialog, which may call runPermissionStep
     * synchronously; the null check in runPermissionStep covers any call made before assignment.
     */
    PermissionStep permissionStep;

    private void runPermissionStep() {
        if (permissionStep != null) {
            permissionStep.run();
        }
    }

    private AlertDialog permissionDialog;
    private TextView messageText;
    private SpannableStringBuilder message = new SpannableStringBuilder();
    private LinearLayout refuseButton;
    private LinearLayout agreeButton;
    /**
     * Becomes true only when the agree button is tapped; it gates writing the acceptance record,
     * so a launch that skipped the dialog does not rewrite the file.
     */
    private boolean agreed = false;

    /**
     * Collects the permissions found not granted, which are then passed as one array to
     * requestPermissions.
     */
    private List<String> pendingPermissions = new ArrayList<String>();
    private boolean needsPermissionRequest = false;
    /**
     * Each of these is checked on API 23 and above, and any that is not yet granted is requested.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        permissionStep = new PermissionStep() {
            @Override
            public void run() {
                // Fresco is initialized only at this point, once consent has been given or found
                // on disk.
                Fresco.initialize(RequestPermissionAty.this);

                // Below API 23 permissions are granted at install time, so the flow goes straight
                // on.
                if (Build.VERSION.SDK_INT >= 23) {
                    for (String permission : REQUIRED_PERMISSIONS) {
                        if (ContextCompat.checkSelfPermission(RequestPermissionAty.this, permission) != PackageManager.PERMISSION_GRANTED) {
                            needsPermissionRequest = true;
                            pendingPermissions.add(permission);
                        }
                    }
                    if (needsPermissionRequest) {
                        // Request code 100 is matched in onRequestPermissionsResult; returning
                        // here leaves the flow waiting for that callback, which decides between
                        // finishing and proceeding.
                        ActivityCompat.requestPermissions(
                                RequestPermissionAty.this,
                                pendingPermissions.toArray(new String[pendingPermissions.size()]),
                                100);
                        return;
                    } else {
                        proceedToSplash();
                    }
                } else {
                    proceedToSplash();
                }
            }
        };
        showPrivacyDialog();
    }

    /**
     * 权限被拒绝后，关闭app，没获取权限，不给进应用
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean ifExit = false;
        // m counts the granted entries, and at the last index any shortfall sets ifExit. For
        // example, with 3 requested and 2 granted, m = 2 ≠ 3, so the activity finishes. Empty
        // result arrays, or another request code, leave ifExit false, and the flow proceeds.
        if (requestCode == 100) {
            int m = 0;
            for (int j = 0; j < permissions.length; j++) {
                if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                    m++;
                }
                if ((j == permissions.length - 1) && (m != permissions.length)) {
                    ifExit = true;
                }
            }
        }
        if (ifExit) {
            finish();
        } else {
            proceedToSplash();
        }
    }

    /**
     * 功能：用户目录初始化
     */
    void createAppDirectories() {
        // Each directory is set up in its own try, so an exception in one step does not stop the
        // later steps; saveDir and imageCacheDir are both built under tempDir.
        try {
            Q71Application.baseDir = getFilesDir();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 外部存储中的应用目录
            Q71Application.tempDir = new File(Environment.getExternalStorageDirectory(),
                    getPackageName());
            if (!Q71Application.tempDir.exists()) {
                Q71Application.tempDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 隐私策略配置保存目录
            Q71Application.saveDir = new File(Q71Application.tempDir, "policy");
            if (!Q71Application.saveDir.exists()) {
                Q71Application.saveDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 九格相机图库目录
            Q71Application.imageCacheDir = new File(Q71Application.tempDir, "九格相机图库");
            if (!Q71Application.imageCacheDir.exists()) {
                Q71Application.imageCacheDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reached either from permissionStep, when nothing needs requesting, or from
     * onRequestPermissionsResult; it re-runs directory setup so the static paths are set before
     * they are used.
     */
    public void proceedToSplash() {
        createAppDirectories();
        // On first acceptance, a Gson-serialized record holding the policy file name and the
        // agreed flag is written to saveDir. FileWriter truncates any older content. Any I/O error
        // is only printed, and the flow still continues to the splash screen.
        if (agreed) {
            Gson gson1 = new GsonBuilder().create();
            Yonghuqianshuyinsizhengce yonghuqianshuyinsizhengce = new Yonghuqianshuyinsizhengce();
            yonghuqianshuyinsizhengce.setYinsizhengce_banben("privacy_policy_20200613.html");
            yonghuqianshuyinsizhengce.setTongyi(true);
            String jiangyonghuyuyuejiexian = gson1.toJson(yonghuqianshuyinsizhengce);
            File yonghuqianshuyinsizhengceFile = new File(Q71Application.saveDir, "yonghuqianshuyinsizhengce.json");
            try {
                if (!yonghuqianshuyinsizhengceFile.exists()) {
                    yonghuqianshuyinsizhengceFile.createNewFile();
                }
                FileWriter out = new FileWriter(yonghuqianshuyinsizhengceFile);
                try {
                    out.write(jiangyonghuyuyuejiexian);
                    out.flush();
                } finally {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Random random = new Random();
        Intent intent;
        // nextInt(2) yields 0 or 1: 0 opens the CSJ splash and 1 opens the GDT splash, splitting
        // launches roughly evenly.
        int random1 = random.nextInt(2);
        if (random1 != 1) {
            intent = new Intent(RequestPermissionAty.this, SplashAdsAtyCSJ.class);
        } else {
            intent = new Intent(RequestPermissionAty.this, SplashAdsAtyGDT.class);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);//淡出淡入动画效果
        // Finishing removes this gate from the back stack, so Back from the splash does not return
        // here.
        finish();
    }


    void showPrivacyDialog() {

        createAppDirectories();
        boolean ifShowDialog = true;


        // A missing or unparsable record file throws and lands in the catch, which shows the
        // dialog. A record that parses but has a different policy name or is not agreed raises no
        // exception and leaves ifShowDialog true.
        Gson gson = new GsonBuilder().create();
        Yonghuqianshuyinsizhengce readYonghuqianshuyinsizhengce;
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(Q71Application.saveDir, "yonghuqianshuyinsizhengce.json")));
            try {
                readYonghuqianshuyinsizhengce = gson.fromJson(reader, Yonghuqianshuyinsizhengce.class);
            } finally {
                reader.close();
            }
            // Acceptance counts only for this exact policy file name; changing the name here and
            // in proceedToSplash makes every user see the dialog again.
            if (readYonghuqianshuyinsizhengce.getYinsizhengce_banben().equals("privacy_policy_20200613.html") && readYonghuqianshuyinsizhengce.isTongyi()) {
                ifShowDialog = false;
                // The saved consent skips the dialog; agreed stays false, so proceedToSplash
                // leaves the record as it is.
                runPermissionStep();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ifShowDialog = true; //弹出隐私权同意对话框
        }

        if (ifShowDialog) {
            permissionDialog = new AlertDialog.Builder(this).create();
            // With both cancel paths disabled, the only ways out of the dialog are the refuse and
            // agree buttons.
            permissionDialog.setCanceledOnTouchOutside(false); //点击外部区域不关闭
            permissionDialog.setCancelable(false);
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_aty_request_permission,null);
            permissionDialog.setView(v);
            permissionDialog.show();
            Window window = permissionDialog.getWindow();
            window.setBackgroundDrawableResource(2130968705);

            // The views are looked up through the dialog window only after show(), because that is
            // when the view set with setView is attached.
            messageText = window.findViewById(R.id.messageinterst);

            refuseButton = window.findViewById(R.id.refuse);
            agreeButton = window.findViewById(R.id.agree);

            message.append("欢迎使用九格相机！" +
                    "九格相机非常重视您的隐私和个人信息保护。" +
                    "在您使用九格相机前，请认真阅读《隐私政策》，您同意并接受全部条款后方可开始使用九格相机。");
            ClickableSpan clickableSpanPoc = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(RequestPermissionAty.this, PrivacyPolicy_Aty.class );
                    startActivity(intent);
                }
            };
            // Both spans cover the six characters of 《隐私政策》, brackets included, at its first
            // occurrence. LinkMovementMethod is what makes taps on the ClickableSpan open the
            // policy screen.
            message.setSpan(clickableSpanPoc, message.toString().indexOf("《隐私政策》"), message.toString().indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan foregroundColorSpanGreen = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
            message.setSpan(foregroundColorSpanGreen, message.toString().indexOf("《隐私政策》"), message.toString().indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            messageText.setMovementMethod(LinkMovementMethod.getInstance());
            messageText.setText(message);
            refuseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing writes nothing, so the dialog appears again on the next launch.
                    finish();
                }
            });
            agreeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // agreed is set before the step runs, so that proceedToSplash later writes the
                    // acceptance record.
                    permissionDialog.dismiss();
                    agreed = true;
                    runPermissionStep();
                }
            });
        }
    }
}
