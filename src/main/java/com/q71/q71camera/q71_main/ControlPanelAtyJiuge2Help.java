/*
 * Shows a help screen with two rounded-corner example images loaded by Glide and a back button
 * handled by ActionClickListener with code 7.
 */
package com.q71.q71camera.q71_main;

import app.vip.ActionClickListener;

import theme.ThemeManager;

import app.binding.FilterPairBinding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.transform.CornerTransform;

import com.bumptech.glide.Glide;
import com.q71.q71camera.R;

import com.bumptech.glide.request.RequestOptions;

public class ControlPanelAtyJiuge2Help extends AppCompatActivity {



    /**
     * Created on the first getBinding call, which also sets the layout as the content view.
     * onCreate calls it after the theme is applied.
     */
    public FilterPairBinding binding;

    public final FilterPairBinding getBinding() {
        if (binding == null)
            binding = DataBindingUtil.setContentView(this, R.layout.control_panel_aty_jiuge2_help);
        return binding;
    }
    



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.getInstance().applyTheme(this, false);

        getBinding();

        // One options object with CornerTransform(20) is shared by both images.
        RequestOptions options =
                RequestOptions.bitmapTransform(
                        new CornerTransform(20));

        // The loads run asynchronously, and each request is tied to this activity's lifecycle
        // through Glide.with(this).
        Glide.with(this)
                .load(R.drawable.help_before1).apply(options).into(getBinding().helpImage1);
        Glide.with(this)
                .load(R.drawable.help_before0).apply(options).into(getBinding().helpImage0);


        
        getBinding().backButton.setOnClickListener(
                new ActionClickListener(7, this));


    }

}
