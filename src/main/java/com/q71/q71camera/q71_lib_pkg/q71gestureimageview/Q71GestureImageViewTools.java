/*
 * Rotates a GestureImageView about its viewport centre with animation, either snapping to a nearby
 * multiple of 90 or 180 degrees or turning by a given angle. Both rotate methods return at once
 * while an animation runs. Otherwise they copy the controller's State, rotate the copy about
 * getCenterPoint, set that point as pivot and animate to the copy.
 */
package com.q71.q71camera.q71_lib_pkg.q71gestureimageview;

import android.graphics.PointF;

import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureImageView;

/**
 * 图片缩放控件工具类
 */
public class Q71GestureImageViewTools {

    /**
     * A 1080x1920 viewport gives (540, 960).
     */
    public static PointF getCenterPoint(GestureImageView view) {
        PointF pointF = new PointF();
        pointF.x = view.getController().getSettings().getViewportW() * 0.5f;
        pointF.y = view.getController().getSettings().getViewportH() * 0.5f;
        return pointF;
    }

    public enum EditRotation {
        LEFTJS,
        RIGHTJS,
        YBB,
    }

    public static void rotateByStep(GestureImageView view, EditRotation type) {
        if (view.getController().isAnimating()) {
            return;
        }

        State state = view.getController().getState().copy();
        PointF centerPoint = getCenterPoint(view);
        float targetAngle = 0f;
        switch (type) {
            case LEFTJS: {
                float angle = state.getRotation();
                // An angle that rounds to a multiple of 90 steps down by 90, e.g. 90 to 0.
                // Otherwise it snaps to the lower multiple, e.g. 100 to 90 and -100 to -180.
                if (Math.round(angle) % 90 == 0) {
                    angle = angle - 90;
                } else {
                    angle = (float) Math.floor(angle / 90) * 90;
                }
                targetAngle = angle;
                break;
            }
            case RIGHTJS: {
                float angle = state.getRotation();
                // Aligned angles step up by 90; others snap to the next multiple above, e.g. 100
                // to 180.
                if (Math.round(angle) % 90 == 0) {
                    angle = angle + 90;
                } else {
                    angle = (float) Math.floor(angle / 90) * 90 + 90;
                }
                targetAngle = angle;
                break;
            }
            case YBB: {
                float angle = state.getRotation();
                // Aligned angles turn back 180 (90 to -90); others snap down to a multiple of 180,
                // e.g. 200 to 180.
                if (Math.round(angle) % 90 == 0) {
                    angle = angle - 180;
                } else {
                    angle = (float) Math.floor(angle / 180) * 180;
                }
                targetAngle = angle;
                break;
            }
        }
        state.rotateTo(targetAngle, centerPoint.x, centerPoint.y);
        view.getController().setPivot(centerPoint.x, centerPoint.y);
        view.getController().animateStateTo(state);
    }

    public static void rotateBy(GestureImageView view, float degree) {
        if (view.getController().isAnimating()) {
            return;
        }

        State state = view.getController().getState().copy();
        PointF centerPoint = getCenterPoint(view);
        // A relative turn with no snapping: a current 30 and degree 15 give 45.
        state.rotateBy(degree, centerPoint.x, centerPoint.y);
        view.getController().setPivot(centerPoint.x, centerPoint.y);
        view.getController().animateStateTo(state);
    }
}
