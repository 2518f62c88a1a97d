package com.q71.q71camera.util.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Loads image files into image views.
 */
public class ImageLoader {

    /**
     * Loads the file into the view through Glide, sized to the view.
     */
    public static void load(ImageView view, File file) {
        Glide.with(view).load(file).into(view);
    }
}
