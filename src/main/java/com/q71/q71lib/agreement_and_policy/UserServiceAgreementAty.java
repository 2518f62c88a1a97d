/*
 * Shows the user service agreement from the app's bundled assets in a web view. The asset name
 * comes from the "XIEYI_FILENAME" intent extra. onCreate applies the theme, builds the layout
 * through getBinding, and gives the cancel row an ActionClickListener with code 12. It then loads
 * the asset when the name is usable and installs an AgreementWebViewClient with code 3.
 */
package com.q71.q71lib.agreement_and_policy;

import app.vip.ActionClickListener;

import webclient.AgreementWebViewClient;

import util.CryptoUtil;

import theme.ThemeManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.q71.q71lib.R;


import app.databinding.WebAgreementBindingBase;

public class UserServiceAgreementAty extends AppCompatActivity {

    public WebAgreementBindingBase binding;

    public String fileName;

    /**
     * Inflates the layout and sets it as the content view on the first call only; every later call
     * returns the cached binding.
     */
    public final WebAgreementBindingBase getBinding() {
        if (binding == null) binding =
                DataBindingUtil.setContentView(this, R.layout.aty___user_service_agreement_aty);
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When applying the theme throws, the screen falls back to the red theme style. It
        // reapplies the theme and paints the decor background with the resolved status bar color
        // under a translucent status bar.
        try { ThemeManager.getInstance().applyTheme(this, false); } catch (Exception e) {
            setTheme(R.style.Q71ThemeRed);
            ThemeManager.getInstance().applyTheme(this, false);
            getWindow().getDecorView().setBackgroundResource(ThemeManager.getInstance().resolveStatusBarColor(this).resourceId);
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getBinding();
        fileName = getIntent().getStringExtra("XIEYI_FILENAME");
        getBinding().cancelLayout.setOnClickListener(new ActionClickListener(12, this));
        // A null name, or one that CryptoUtil.trim reduces to an empty string, loads nothing and
        // leaves the web view blank.
        if (fileName != null && !"".equals(CryptoUtil.trim(fileName))) getBinding().webView.loadUrl("file:///android_asset/" + fileName);
        getBinding().webView.setWebViewClient(new AgreementWebViewClient(this, 3));
    }

}
