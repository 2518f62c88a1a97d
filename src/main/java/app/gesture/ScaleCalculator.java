/*
 * Derives the fit, minimum and maximum zoom for an image from the settings' image and area sizes
 * and the transform's rotation. updateScale writes all three fields. Min and max start from the
 * configured zoom limits, and a limit that is zero or negative falls back to the fit scale.
 */
package app.gesture;

import android.graphics.Matrix;
import android.graphics.RectF;

import control.GestureSettings;
import control.ImageModeHelper;
import control.TransformState;

public final class ScaleCalculator {
    public final GestureSettings state;
    public float fitScale;
    public float minScale;
    public float maxScale;
    public static final Matrix st = new Matrix();
    public static final RectF st_ = new RectF();
    public ScaleCalculator(GestureSettings state) {
        super();
        this.state = state;
    }

    public final void updateScale(TransformState transform) {
        boolean p;
        float fitScale;
        float scaledWidth;
        float scaledHeight;
        float width = state.imageWidth;
        float height = state.imageHeight;
        float padding = state.getAreaWidth();
        float padding1 = state.getAreaHeight();
        // A zero size would make the ratios meaningless, so all three scales become 1.
        if (width == 0.0F || height == 0.0F || padding == 0.0F || padding1 == 0.0F) {
            this.fitScale = this.maxScale = this.minScale = 1.0F;
            return;
        }

        this.minScale = state.minZoom;
        this.maxScale = state.maxZoom;
        float rotation = transform.rotation;
        // With a rotation, fit mode 4 measures the area turned back by the rotation, and other
        // modes measure the turned image. Both use the bounding box, so a 200x100 image turned 90°
        // counts as 100x200.
        if (!TransformState.isEqual(rotation, 0.0F)) {
            if (state.fitMode == 4) {
                st.setRotate(-rotation);
                st_.set(0.0F, 0.0F, padding, padding1);
                st.mapRect(st_);
                padding = st_.width();
                padding1 = st_.height();
            } else {
                st.setRotate(rotation);
                st_.set(0.0F, 0.0F, width, height);
                st.mapRect(st_);
                width = st_.width();
                height = st_.height();
            }
        }

        switch (ImageModeHelper.indexOf(state.fitMode)) {
            case 0:
                fitScale = padding / width;
                break;
            case 1:
                fitScale = padding1 / height;
                break;
            // Case 2 fits inside the area and case 3 covers it. For area 1000x500 and image
            // 2000x2000 they give 0.25 and 0.5.
            case 2:
                fitScale = Math.min(padding1 / height, padding / width);
                break;
            case 3:
                scaledWidth = padding / width;
                scaledHeight = padding1 / height;
                fitScale = Math.max(scaledHeight, scaledWidth);
                break;
            default:
                p = this.minScale > 0.0F;
                fitScale = p ? this.minScale : 1.0F;
        }

        if (this.minScale <= 0.0F) {
            this.minScale = fitScale;
        }

        if (this.maxScale <= 0.0F) {
            this.maxScale = fitScale;
        }

        // With overzoom the limits widen to include the fit scale; otherwise the fit scale is
        // clamped. For example, fit 0.25 with minZoom 0.5 and no overzoom ends at 0.5.
        if (fitScale > this.maxScale) {
            if (this.state.overzoomEnabled) {
                this.maxScale = fitScale;
            } else {
                fitScale = this.maxScale;
            }
        }

        if (this.minScale > this.maxScale) {
            this.minScale = this.maxScale;
        }

        if (fitScale < this.minScale) {
            if (this.state.overzoomEnabled) {
                this.minScale = fitScale;
            } else {
                fitScale = this.minScale;
            }
        }

        this.fitScale = fitScale;
    }

}
