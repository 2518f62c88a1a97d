/*
 * Shows a help screen of four rounded-corner images, loaded by Glide into image0 to image3, and a
 * back button handled by ActionClickListener with code 8.
 */
package com.q71.q71camera.q71_main;

import app.vip.ActionClickListener;

import theme.ThemeManager;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.transform.CornerTransform;

import com.bumptech.glide.Glide;
import com.q71.q71camera.R;

import com.bumptech.glide.request.RequestOptions;

public class ControlPanelAtyJiugeFinishHelp extends AppCompatActivity {



    public ImageView image0,image1,image2,image3;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is applied before the layout is set, so the views are created with it.
        ThemeManager.getInstance().applyTheme(this, false);

        setContentView(R.layout.control_panel_aty_jiuge_finish_help);

        // Views are looked up after setContentView, and the fields are null before that.
        image0 = findViewById(R.id.image0);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);

        // All four images share one options object with CornerTransform(20), so they are all
        // transformed the same way.
        RequestOptions options = RequestOptions.bitmapTransform(new CornerTransform(20));
        // Each load runs asynchronously and is tied to this activity's lifecycle through
        // Glide.with(this). The resources pair by number, help0 with image0 through help3 with
        // image3.
        Glide.with(this)
                .load(R.drawable.help0).apply(options).into(image0);

        Glide.with(this)
                .load(R.drawable.help1).apply(options).into(image1);

        Glide.with(this)
                .load(R.drawable.help2).apply(options).into(image2);

        Glide.with(this)
                .load(R.drawable.help3).apply(options).into(image3);

        findViewById(R.id.help_back_button).setOnClickListener(
                new ActionClickListener(8, this));


    }
}
