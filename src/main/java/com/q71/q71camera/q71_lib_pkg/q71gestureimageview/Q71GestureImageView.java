package com.q71.q71camera.q71_lib_pkg.q71gestureimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alexvasilkov.gestures.views.GestureImageView;

/**
 * The app's gesture image view: a GestureImageView that can draw an overlay drawable over the
 * image. LayoutSetupListener (case 0) fills imageMatrix from the controller state, keeps its
 * inverse, and sets the overlay bounds to imageRect mapped through that matrix.
 */
public class Q71GestureImageView extends GestureImageView {

    /** The view whose controller and layout the overlay follows: this view itself. */
    public final GestureImageView gestureView = this;
    public final Matrix imageMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final RectF imageRect = new RectF();
    /** Drawn over the image when set; null draws nothing extra. */
    public Drawable overlayDrawable;

    public Q71GestureImageView(Context context) {
        super(context);
    }

    public Q71GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Q71GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (overlayDrawable != null) {
            overlayDrawable.draw(canvas);
        }
    }
}
