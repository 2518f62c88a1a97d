/*
 * Decides at launch whether to show the agreement screen. onCreate colors the status bar, creates
 * a ServiceHolder and tries to parse a JSON file in AppDirs.dataDir into a UserAgreementPolicy. If
 * that works, it hands an SdkBridge to ConfigLoader and inflates no layout. Any exception on that
 * path, such as a missing file or bad JSON, lands in the catch block. That block builds the
 * agreement screen with two tappable titles and wires the buttons to DelayedActionTask. goToSplash
 * replaces this activity with SplashAdsAtyKSLM.
 */
package com.q71.q71camera.q71_main;

import app.sdk.auth.SdkBridge;

import app.dialog.ActivityHandler;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AppCompatActivity;

import com.q71.q71camera.R;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.action.AgreementLinkSpan;
import app.action.DelayedActionTask;

import app.init.ConfigLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Objects;

import app.databinding.AgreementAlertDialogBindingBase;

import app.model.UserAgreementPolicy;

import touch.TouchListeners;

import jsbridge.ServiceHolder;

import storage.AppDirs;

public class RequestPermissionAty extends AppCompatActivity {

    /**
     * Filled once, in the failure branch of onCreate. Spans are attached by character offset, so
     * the text must not change after they are set.
     */
    public final SpannableStringBuilder agreementText = new SpannableStringBuilder();
    public boolean isAgreed = false;
    public AgreementAlertDialogBindingBase binding;

    public ServiceHolder dialogHelper;

    public static final int DEFAULT_MODE = 0;

    /**
     * Bound to the looper of the thread that constructs the activity, which the framework does on
     * the main thread.
     */
    public final ActivityHandler handler = new ActivityHandler(Looper.myLooper(), this);

    /**
     * Swaps in the fade animations right after startActivity, then finishes this activity so Back
     * does not return here.
     */
    public final void goToSplash() {
        Intent intent = new Intent(RequestPermissionAty.this, SplashAdsAtyKSLM.class);
        startActivity(intent);
        overridePendingTransition(R.anim.permission_enter_fade_in, R.anim.exit_fade_out_hold);
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 强制设置状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // 只在Android 5.0及以上版本设置
            getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131034527));
        }
        dialogHelper = new ServiceHolder(9, this);

        // 基本初始化代码。
        Gson gson = new GsonBuilder().create();
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(new File(AppDirs.dataDir, "yonghuqianshuxieyihezhengce.json")))) {
            // 协议文件可读取时直接初始化，不再显示协议内容
            UserAgreementPolicy userAgreementPrivacyPolicy = gson.fromJson(bufferedReader, UserAgreementPolicy.class);
            // Gson yields null for an empty file. Turning that null into an exception sends an
            // empty file to the agreement screen as well.
            Objects.requireNonNull(userAgreementPrivacyPolicy);

            if (dialogHelper != null) {
                // The cast needs mInner to be a RequestPermissionAty. A ClassCastException here,
                // or any failure inside init, is also caught below and shows the agreement.
                ConfigLoader.getInstance().init(new SdkBridge(10, (RequestPermissionAty) dialogHelper.mInner));
            }
        } catch (Exception e) {
            e.printStackTrace();

            // 读取失败时显示用户协议和隐私政策
            if(binding == null) binding = DataBindingUtil.setContentView(this, 2131427386);
            binding.ivLogo.setImageResource(2131165304);
            // The same string resource is inserted four times. Both bracketed titles are literals,
            // so the indexOf lookups below always find them.
            String text = ("欢迎使用"
                    + getResources().getString(2131755047)
                    + "！"
                    + getResources().getString(2131755047)
                    + "非常重视您的隐私和个人信息保护。在您使用"
                    + getResources().getString(2131755047)
                    + "前，请认真阅读《用户服务协议》及《隐私政策》，您同意并接受全部条款后方可开始使用"
                    + getResources().getString(2131755047)
                    + "。");
            agreementText.append(text);

            AgreementLinkSpan agreementSpan = new AgreementLinkSpan(this, 0);
            AgreementLinkSpan privacySpan = new AgreementLinkSpan(this, 1);

            // 设置超链接
            agreementText.setSpan(agreementSpan, agreementText.toString().indexOf("《用户服务协议》"),
                    agreementText.toString().indexOf("《用户服务协议》") + "《用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Each range runs from indexOf to indexOf plus the title length: 8 characters for the
            // service agreement title and 6 for the privacy title. EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge out of the span.
            agreementText.setSpan(privacySpan, agreementText.toString().indexOf("《隐私政策》"),
                    agreementText.toString().indexOf("《隐私政策》") + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置文字颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(2131034519));
            // Two color span objects are needed, because attaching one span object a second time
            // moves it rather than copying it.
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(getResources().getColor(2131034519));
            agreementText.setSpan(colorSpan, agreementText.toString().indexOf("《用户服务协议》"),
                    agreementText.toString().indexOf("《用户服务协议》") + "《用户服务协议》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setSpan(colorSpan1, agreementText.toString().indexOf("《隐私政策》"),
                    agreementText.toString().indexOf("《隐私政策》") + "《隐私政策》".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 给TextView设置用户协议文本
            binding.tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            // The LinkMovementMethod set just above is what routes taps inside the text to the
            // link spans.
            binding.tvAgreement.setText(agreementText);

            // Both buttons share the press-feedback touch listener. Their click tasks differ only
            // in mode: 0 for disagree and 1 for agree.
            binding.btnDisagree.setOnTouchListener(TouchListeners.pressListener);
            binding.btnDisagree.setOnClickListener(new DelayedActionTask(RequestPermissionAty.this, DEFAULT_MODE));

            binding.btnAgree.setOnTouchListener(TouchListeners.pressListener);
            binding.btnAgree.setOnClickListener(new DelayedActionTask(RequestPermissionAty.this, 1));
        }
    }
}
