/*
 * Computes the range of positions an image may take relative to the gesture area and clamps points
 * into it. updateBounds fills bounds and stores the rotation and pivot it worked with. clampPoint
 * reads those same fields, so it matches the current state only after updateBounds has run. Under
 * fit mode 4 the area is turned into the image's unrotated frame; otherwise bounds are shifted at
 * the end to refer to the transform's origin point.
 */
package app.gesture;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import control.GestureSettings;
import control.ImageModeHelper;
import control.TransformState;

import utils.GravityHelper;
import utils.MatrixUtils;

public final class BoundsCalculator {
    public final GestureSettings state;
    public final RectF bounds;
    public float rotation;
    public float pivotX;
    public float pivotY;
    public static final Matrix tmpMatrix = new Matrix();
    public static final float[] bPoints = new float[2];
    public static final Point bPoint = new Point();
    public static final Rect areaRect = new Rect();
    public static final RectF bRectF = new RectF();

    public BoundsCalculator(GestureSettings state) {
        super();
        this.state = state;
        this.bounds = new RectF();
    }

    /**
     * Turns (x, y) into the bounds' frame, clamps each coordinate to the bounds widened by its
     * overhang, then turns it back. Example: left 0, right 100, overhangX 10 and x 150 give
     * min(150, 110) = 110, then max(-10, 110) = 110.
     */
    public final void clampPoint(float x, float y, float overhangX, float overhangY, PointF out) {
        bPoints[0] = x;
        bPoints[1] = y;
        if (this.rotation != 0.0F) {
            tmpMatrix.setRotate(-this.rotation, this.pivotX, this.pivotY);
            tmpMatrix.mapPoints(bPoints);
        }

        float buffer_0 = bPoints[0];
        float minX_ = this.bounds.left - overhangX;
        float maxX_ = this.bounds.right + overhangX;
        Matrix sharedMatrix = MatrixUtils.sharedMatrix;
        float min200X_ = Math.min(buffer_0, maxX_);
        float minX = Math.max(minX_, min200X_);
        bPoints[0] = minX;
        float buffer_1 = bPoints[1];
        float minY_ = this.bounds.top - overhangY;
        float maxY_ = this.bounds.bottom + overhangY;
        float min200Y_ = Math.min(buffer_1, maxY_);
        float minY = Math.max(minY_, min200Y_);
        bPoints[1] = minY;
        if (this.rotation != 0.0F) {
            tmpMatrix.setRotate(this.rotation, this.pivotX, this.pivotY);
            tmpMatrix.mapPoints(bPoints);
        }

        out.set(bPoints[0], bPoints[1]);
    }

    public final void updateBounds(TransformState transform) {
        GravityHelper.fillAreaRect(this.state, areaRect);
        bRectF.set(areaRect);
        if (this.state.fitMode == 4) {
            this.rotation = transform.rotation;
            this.pivotX = bRectF.centerX();
            this.pivotY = bRectF.centerY();

            if (!TransformState.isEqual(this.rotation, 0.0F)) {
                // mapRect keeps the bounding box of the turned area, so a rotated area measures
                // larger than the original.
                tmpMatrix.setRotate(-this.rotation, pivotX, pivotY);
                tmpMatrix.mapRect(bRectF);
            }
        } else {
            this.rotation = this.pivotX = this.pivotY = 0.0F;
        }

        transform.copyTo(tmpMatrix);
        if (!TransformState.isEqual(this.rotation, 0.0F)) {
            // The copied transform is turned the same way, so the image rect and the area rect are
            // compared in one frame.
            tmpMatrix.postRotate(-this.rotation, pivotX, pivotY);
        }

        GravityHelper.fillImageRect(tmpMatrix, this.state, areaRect);
        switch(ImageModeHelper.indexOf(this.state.boundsMode)) {
            case 0:
                // Case 0: an image wider than the area may move its left edge from area.left minus
                // the overflow up to area.left, so it always covers the area. Area 0..100 and
                // image width 300 give -200..0. A narrower image is pinned to the left edge that
                // fillImageRect reported.
                if (bRectF.width() < areaRect.width()) {
                    this.bounds.left = bRectF.left - (areaRect.width() - bRectF.width());
                    this.bounds.right = bRectF.left;
                } else {
                    this.bounds.left = this.bounds.right = areaRect.left;
                }

                if (bRectF.height() < areaRect.height()) {
                    this.bounds.top = bRectF.top - (areaRect.height() - bRectF.height());
                    this.bounds.bottom = bRectF.top;
                    break;
                } else {
                    this.bounds.top = this.bounds.bottom = areaRect.top;
                    break;
                }
            case 1:
                // Case 1 differs only for a smaller image, which may move within the area: area
                // 0..100 and width 40 give 0..60.
                if (bRectF.width() < areaRect.width()) {
                    this.bounds.left = bRectF.left - (areaRect.width() - bRectF.width());
                    this.bounds.right = bRectF.left;
                } else {
                    this.bounds.right = bRectF.right - areaRect.width();
                    this.bounds.left = bRectF.left;
                }

                if (bRectF.height() < areaRect.height()) {
                    this.bounds.top = bRectF.top - (areaRect.height() - bRectF.height());
                    this.bounds.bottom = bRectF.top;
                    break;
                } else {
                    this.bounds.bottom = bRectF.bottom - areaRect.height();
                    this.bounds.top = bRectF.top;
                    break;
                }
            case 2:
                // Case 2 allows any position where the image still overlaps the area: area 0..100
                // and width 40 give -40..100.
                this.bounds.left = bRectF.left - areaRect.width();
                this.bounds.right = bRectF.right;
                this.bounds.top = bRectF.top - areaRect.height();
                this.bounds.bottom = bRectF.bottom;
                break;
            case 3:
                // Case 3 takes the settings' pivot point into the same frame and lets the image
                // move only while it still contains that point.
                GravityHelper.fillPivot(this.state, bPoint);
                bPoints[0] = bPoint.x;
                bPoints[1] = bPoint.y;
                if (!TransformState.isEqual(this.rotation, 0.0F)) {
                    tmpMatrix.setRotate(-this.rotation, pivotX, pivotY);
                    tmpMatrix.mapPoints(bPoints);
                }
                this.bounds.left = bPoints[0] - areaRect.width();
                this.bounds.right = bPoints[0];
                this.bounds.top = bPoints[1] - areaRect.height();
                this.bounds.bottom = bPoints[1];
                break;
            default:
                // Any other mode sets a wide fixed range that leaves ordinary positions unclamped.
                this.bounds.set(-5.368709E08F, -5.368709E08F, 5.368709E08F, 5.368709E08F);
                break;
        }

        if (this.state.fitMode != 4) {
            tmpMatrix.set(transform.matrix);
            bRectF.set(0.0F, 0.0F, this.state.imageWidth, this.state.imageHeight);
            tmpMatrix.mapRect(bRectF);
            // The image origin is mapped so bounds can move from the bounding box's top-left
            // corner to where the transform puts the origin. The two points differ once the image
            // is rotated.
            bPoints[1] = 0.0F;
            bPoints[0] = 0.0F;
            tmpMatrix.mapPoints(bPoints);
            this.bounds.offset(bPoints[0] - bRectF.left, bPoints[1] - bRectF.top);
        }
    }

}
