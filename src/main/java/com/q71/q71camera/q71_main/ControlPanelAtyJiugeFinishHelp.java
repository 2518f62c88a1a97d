package com.q71.q71camera.q71_main;

import app.vip.ActionClickListener;

import theme.ThemeManager;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import transform.ImageTransformation;

import com.bumptech.glide.Glide;
import com.q71.q71camera.R;

import request.RequestOptions;

/**
 * Help page showing four example images.
 */
public class ControlPanelAtyJiugeFinishHelp extends AppCompatActivity {



    public ImageView image0,image1,image2,image3;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeManager.getInstance().applyTheme(this, false);

        setContentView(R.layout.control_panel_aty_jiuge_finish_help);

        image0 = findViewById(R.id.image0);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);

        // All four images share one options object with ImageTransformation(20), so they are all
        // transformed the same way.
        RequestOptions options = RequestOptions.bitmapTransform(new ImageTransformation(20));
        Glide.c(this).f(this)
                .l(R.drawable.help0).a(options).t(image0);

        Glide.c(this).f(this)
                .l(R.drawable.help1).a(options).t(image1);

        Glide.c(this).f(this)
                .l(R.drawable.help2).a(options).t(image2);

        Glide.c(this).f(this)
                .l(R.drawable.help3).a(options).t(image3);

        // The back button uses ActionClickListener mode 8.
        findViewById(R.id.help_back_button).setOnClickListener(
                new ActionClickListener(8, this));


    }
}
