/*
 * Hosts a crop editor screen built on a lazily created data binding. A gesture image view shows
 * the startup splash bitmap, and a crop area is laid over it with a rule grid. Button clicks and
 * the root layout's global layout passes are handed to listener objects that receive this
 * activity. updatePreview redraws the preview image at the size of its shorter side. The Back key
 * opens a confirmation dialog instead of closing the screen directly.
 */
package com.q71.q71camera.q71_main;

import app.binding.EditorBindingBase;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.sidesheet.a;
import com.q71.q71camera.R;

import theme.ThemeManager;

import com.alexvasilkov.gestures.Settings;

import gesture.CropGestureHelper;

import app.action.AppStartupState;
import app.action.DelayedCloseAction;
import app.action.ControlPanelToggleListener;
import app.action.ExitDialogClickListener;
import app.action.EditorLayoutListener;
import app.action.MenuItem;

import app.databinding.AlertDialogConfirmBindingBase;

import touch.TouchListeners;

import touch.TouchListener;

public class ControlPanelAtyJiuge1 extends AppCompatActivity {



    /**
     * Created on the first getBinding call, which also makes the inflated layout the content view.
     * Later calls return the same binding, so every caller works on one view tree.
     */
    public EditorBindingBase binding;
    public final EditorBindingBase getBinding() {
        if (binding==null)
            binding = DataBindingUtil.setContentView(this, R.layout.control_panel_aty_jiuge1);
        return binding;
    }


    public CropGestureHelper helper;

    /**
     * cropMode and cropInfo must both be set before updatePreview runs, because cropInfo's fields
     * are read there without a null check.
     */
    public Integer cropMode;
    public MenuItem cropInfo;
    /**
     * Sizes the preview to the shorter side of previewImage. For example, 1080 by 720 gives 720,
     * and before layout both sides are 0. When a.previewBitmap returns null, the old image is
     * replaced by a transparent drawable rather than left on screen.
     */
    public final void updatePreview(){

        int min = Math.min(getBinding().previewImage.getWidth(), getBinding().previewImage.getHeight());

        Bitmap src =
        a.previewBitmap(this, cropMode, cropInfo.type, cropInfo.iconFirst, min);

        if (src==null){
            getBinding().previewImage.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
            return;
        }


        getBinding().previewImage.setImageBitmap(src);

    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before getBinding inflates the layout, so the views are created
        // with the theme already set.
        ThemeManager.getInstance().applyTheme(this, false);

        getBinding();


        // Rotation restriction is changed first, and then updateState makes the controller
        // re-apply its state. Overzoom and gravity are set after that call.
        Settings settings = getBinding().gestureImageView.getController().getSettings();

        settings.setRestrictRotation(false);

        getBinding().gestureImageView.getController().updateState();




        settings.setOverzoomFactor(2.0f);
        settings.setGravity(Gravity.CENTER); // 显示居中即可



        // The gesture view starts with AppStartupState.splashBitmap. It is wrapped with this
        // activity's resources so it is scaled for the screen density.
        getBinding().gestureImageView.setImageDrawable(
                new BitmapDrawable(getResources(), AppStartupState.splashBitmap));


        // Linking cropArea to the gesture view ties the crop frame to the shown image. invalidate
        // then redraws the area with the new rule counts.
        getBinding().cropArea.setImageView(getBinding().gestureImageView);

        // 2x2 rule grid.
        getBinding().cropArea.setRulesCount(2, 2);
        getBinding().cropArea.invalidate();




        // Work that needs measured sizes is left to EditorLayoutListener, which runs on global
        // layout passes of rootLayout.
        getBinding().rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new EditorLayoutListener(this));






        // One listener class serves three buttons, and the second argument picks the action: 0 for
        // optionButton0, 1 for hiding the panel and 2 for showing it.
        getBinding().optionButton0.setOnClickListener(
                new ControlPanelToggleListener(this, 0)
        );

        getBinding().exitButton.setOnClickListener(
                new ExitDialogClickListener(this)
        );



        getBinding().hidePanelButton.setOnClickListener(
                new ControlPanelToggleListener(this, 1)
        );


        getBinding().showPanelButton.setOnClickListener(
                new ControlPanelToggleListener(this, 2)
        );



    }


    public BitmapDrawable previewDrawable = null;
    public boolean imageSaved = false;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back builds a confirm dialog from alertdialog_confirm_general. The window animation and
        // background are set after show.
        if (keyCode==KeyEvent.KEYCODE_BACK){


            
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            
            

            AlertDialogConfirmBindingBase d2binding =
                    DataBindingUtil.inflate(
                            LayoutInflater.from(this),
                            R.layout.alertdialog_confirm_general, null, false);

            View v = d2binding.getRoot();
            View ll_no = d2binding.llNo;
            View ll_yes = d2binding.llYes;

            dialog.setView(v);
            
            dialog.show();
            
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.alert_dialog_animation);
            window.setBackgroundDrawableResource(R.color.md_theme_primary_inverse);

            d2binding.tvInfo.setText("图片还未保存，确认要退出当前进度吗？");


            // Both buttons share pressListener for touch feedback. DelayedCloseAction gets the
            // dialog with code 0 for yes and 1 for no, and closing is done there.
            TouchListener listener = TouchListeners.pressListener;
            //ll_yes
            ll_yes.setOnTouchListener(listener);
            ll_yes.setOnClickListener(
                    new DelayedCloseAction(
                            this, dialog, 0));



            //ll_no
            ll_no.setOnTouchListener(listener);
            ll_no.setOnClickListener(
                    new DelayedCloseAction(
                            this, dialog, 1));



            // Returning false without calling super keeps Back from closing the activity, so what
            // follows is up to the dialog buttons. Other keys go to the default handling.
            return false;
        }


        return super.onKeyDown(keyCode, event);
    }
}
