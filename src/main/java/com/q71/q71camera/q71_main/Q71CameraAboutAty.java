/*
 * Shows the about page. It prints the installed version name from Q71Application. A new-version
 * badge appears only when both version codes are positive and the installed one is lower:
 * installed 5 with latest 7 shows it, while latest equal to installed, as right after
 * Q71Application.onCreate, shows nothing. The back button, license entry and list items are wired
 * to action listeners.
 */
package com.q71.q71camera.q71_main;

import app.vip.ActionClickListener;

import touch.TouchListeners;

import theme.ThemeManager;

import app.binding.AboutBinding;

import app.dialog.ActivityHandler;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.q71.q71camera.R;

import app.action.AboutDialogAction;
import app.action.AboutPageAction;
import app.action.DownloadProgressAction;

public class Q71CameraAboutAty extends AppCompatActivity {
    public AboutBinding binding;
    public RoundCornerProgressBar progressBar;
    public AlertDialog dialog;
    public final ActivityHandler handler = new ActivityHandler(Looper.myLooper(), this);

    /**
     * The first call sets the content view and caches the binding; later calls reuse it.
     */
    public final AboutBinding getBinding() {
        if (binding == null)
            binding = (AboutBinding) DataBindingUtil.setContentView(this, R.layout.about);
        return binding;
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Reads Q71Application.currentVersion and latestVersion without null checks. This relies on
     * the Application's onCreate, which Android runs before any activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, false);
        getBinding();

        // Version display
        String versionStr = "版本：" + Q71Application.currentVersion.versionName;
        getBinding().versionText.setText(versionStr);

        // New version indicator
        if (Q71Application.currentVersion.versionCode > 0
                && Q71Application.latestVersion.versionCode > 0
                && Q71Application.currentVersion.versionCode < Q71Application.latestVersion.versionCode) {
            getBinding().newVersionBadge.setVisibility(View.VISIBLE);
            String newVersionStr = "新版本：" + Q71Application.latestVersion.versionName;
            getBinding().newVersionText.setText(newVersionStr);
        }

        getBinding().backButton.setOnTouchListener(TouchListeners.pressListener);
        getBinding().backButton.setOnClickListener(new DownloadProgressAction(this));

        // The six AboutPageAction items get indices 0 to 5, and the index is the only thing that
        // tells them apart.
        getBinding().itemOne.setOnClickListener(new AboutPageAction(this, 0));

        getBinding().itemTwo.setOnClickListener(new AboutPageAction(this, 1));

        getBinding().licenseItem.setOnTouchListener(TouchListeners.pressListener);
        // licenseItem and backButton are the only views here that get the shared touch listener.
        getBinding().licenseItem.setOnClickListener(new AboutDialogAction(this));

        getBinding().itemThree.setOnClickListener(new AboutPageAction(this, 2));

        getBinding().itemFour.setOnClickListener(new AboutPageAction(this, 3));

        getBinding().dialogItem.setOnClickListener(new ActionClickListener(9, this));

        getBinding().itemFive.setOnClickListener(new AboutPageAction(this, 4));

        getBinding().itemSix.setOnClickListener(new AboutPageAction(this, 5));
    }
}
