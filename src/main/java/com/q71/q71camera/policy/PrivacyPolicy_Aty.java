/*
 * Shows the bundled privacy policy HTML in a WebView under a translucent status bar. On API 19 and
 * above the window draws beneath the status bar, so a placeholder bar is colored and sized to
 * Q71Application.statusBarHeight to fill that space; below 19 it is hidden. A back button finishes
 * the activity, and a progress bar stays visible until the page finishes loading.
 */
package com.q71.q71camera.policy;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.R;

public class PrivacyPolicy_Aty extends AppCompatActivity {

    private ProgressBar progressBar;
    private LinearLayout backButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= 19){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }


        setContentView(R.layout.as_privacy_policy);

        LinearLayout statusBar = findViewById(R.id.as_privacy_statusBar);
        if (Build.VERSION.SDK_INT >= 19) {
            // Only meaningful with the translucent flag above, since the content would otherwise
            // not extend under the status bar.
            statusBar.setBackground(new ColorDrawable(getResources().getColor(R.color.agreement_notification)));
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = Q71Application.statusBarHeight;
            statusBar.setLayoutParams(layoutParams);
        }else {
            statusBar.setVisibility(View.GONE);
        }

        backButton = this.findViewById(R.id.yonghuqianshu_as_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });  // 返回按钮


        WebView webView = this.findViewById(R.id.as_yonghuyinsizhengce_webview);
        webView.loadUrl("file:///android_asset/privacy_policy_20200613.html");
        progressBar = this.findViewById(R.id.as_yonghuyinsizhengce_pb);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageFinished can fire for every page load, but once hidden the bar is never
                // shown again.
                progressBar.setVisibility(View.GONE);
            }


        });

    }
}
