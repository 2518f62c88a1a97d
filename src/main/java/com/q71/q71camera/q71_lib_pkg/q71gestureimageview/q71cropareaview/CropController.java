package com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import com.alexvasilkov.gestures.Settings;
import com.q71.q71camera.R;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;

/**
 * Crop frame of the crop screen: styles the crop area over the gesture image view, applies the
 * gesture switches, and fits the frame to the measured views. Build it once the views are laid
 * out.
 */
public class CropController {
    public final Activity activity;
    public final Q71GestureImageView imageView;
    public final Q71CropAreaView cropView;
    public final RelativeLayout rootLayout;
    /**
     * Frame colour, as the corner and edge marks take it: 1 is the theme colour, any other value
     * white.
     */
    public int strokeColor;
    /** Frame width in dp. */
    public int strokeWidth;
    public boolean allowScroll;
    public boolean allowZoom;
    public boolean allowRotate;
    public boolean allowDoubleTap;

    public CropController(Activity activity, Q71GestureImageView imageView, Q71CropAreaView cropView,
                          RelativeLayout rootLayout, int strokeColor, int strokeWidth,
                          boolean allowScroll, boolean allowZoom, boolean allowRotate, boolean allowDoubleTap) {
        this.activity = activity;
        this.imageView = imageView;
        this.cropView = cropView;
        this.rootLayout = rootLayout;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.allowScroll = allowScroll;
        this.allowZoom = allowZoom;
        this.allowRotate = allowRotate;
        this.allowDoubleTap = allowDoubleTap;

        cropView.setBorderColor(strokeColor == 1
                ? activity.getResources().getColor(R.color.theme_color) : Color.WHITE);
        cropView.setBorderWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, strokeWidth,
                activity.getResources().getDisplayMetrics()));
        cropView.offsetX = 0;
        cropView.offsetY = 0;

        Settings settings = imageView.getController().getSettings();
        settings.setPanEnabled(allowScroll);
        settings.setZoomEnabled(allowZoom);
        settings.setRotationEnabled(allowRotate);
        settings.setDoubleTapEnabled(allowDoubleTap);
    }

    /**
     * Fits the frame to the crop view's current size and moves the image into it, without
     * animation.
     */
    public void updateCropArea() {
        cropView.update(false);
    }

    /**
     * Sets the frame's width-to-height ratio (1 is square), refits it at once and resets the image
     * to fit the new frame.
     */
    public void setAspectRatio(float aspect) {
        cropView.setAspect(aspect);
        cropView.update(false);
        imageView.getController().resetState();
    }
}
