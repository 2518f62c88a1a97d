package com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview;

import android.content.Context;
import android.util.AttributeSet;

import com.alexvasilkov.gestures.commons.CropAreaView;

/**
 * The app's crop frame over a gesture image view: GestureViews' CropAreaView (aspect, border
 * width and colour, rule grid, animated update). offsetX/offsetY hold the frame offset in pixels;
 * CropGestureHelper sets both to 0, the centred frame that CropAreaView draws.
 */
public class Q71CropAreaView extends CropAreaView {

    public int offsetX;
    public int offsetY;

    public Q71CropAreaView(Context context) {
        super(context);
    }

    public Q71CropAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
