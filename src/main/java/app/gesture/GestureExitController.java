/*
 * Tracks an exit drag on a gesture image view and, on release, uses the view's position animator
 * to decide whether the view leaves or settles back. The drag flags and offsets are public fields
 * set by callers. isDragging reads them, and onRelease acts on them and then resets each to its
 * neutral value. onAnimatorUpdate pushes the controller state and positionScale into the animator
 * while an exit is possible.
 */
package app.gesture;

import android.graphics.Point;
import android.graphics.RectF;
import android.util.TypedValue;

import com.alexvasilkov.gestures.views.GestureImageView;

import control.GestureController;
import control.GestureSettings;
import control.TransformState;

import animation.PositionAnimator;

import views.PositionAnimatorHolder;

public final class GestureExitController{
    public static final RectF TMP_RECT = new RectF();
    public static final Point TMP_POINT = new Point();

    public final GestureController controller;
    public final PositionAnimatorHolder positionAnimator;
    public final float dragDistance;

    public boolean isAnimatingX;
    public float translateX;
    public boolean hasHorizontalEdge;
    public float offsetX;
    public float offsetY;
    public float positionScale;
    public boolean isAnimatingY;
    public float pivotX;
    public float pivotY;
    public boolean hasVerticalEdge;
    public boolean isFlinging;
    public float flingScale;

    public boolean isVerticalSwipe;
    public GestureExitController(GestureImageView view, GestureController controller) {
        super();
        this.positionScale = 1.0F;
        this.flingScale = 1.0F;
        this.controller = controller;
        this.positionAnimator = view;
        // dragDistance is 30 density-independent pixels converted to pixels for the view's
        // display, since unit 1 is TypedValue.COMPLEX_UNIT_DIP.
        this.dragDistance = TypedValue.applyDimension(1, 30.0F, view.getContext().getResources().getDisplayMetrics());
    }

    public final boolean canExit() {
        GestureSettings state = this.controller.settings;
        // Disabled settings count as exit mode 4. An exit therefore needs enabled settings, a mode
        // other than 4, a holder and an animator that is not running.
        int state_ = state.isEnabled() ? state.exitMode : 4;
        return state_ != 4 && this.positionAnimator != null && !this.positionAnimator.getPositionAnimator().isAnimating;
    }

    public final void onRelease() {
        GestureController controller = this.controller;
        GestureSettings state = controller.settings;
        if (this.isDragging()) {
            // The count is lowered only when a drag was in progress.
            state.disabledCount--;
            PositionAnimator positionAnimator = this.positionAnimator.getPositionAnimator();
            if (!positionAnimator.isLeaving && this.canExit()) {
                float animPos = positionAnimator.position;
                // Below 0.75 the view animates out. For example, position 0.6 exits, 0.9 is set
                // back in place, and 1.0 leaves the animator untouched.
                if (animPos < 0.75F) {
                    positionAnimator.exit(true);
                } else {
                    TransformState imgBounds = controller.state;


                    float imgX = imgBounds.x;
                    float imgY = imgBounds.y;
                    boolean hasRemainingHorizontalMovement = isAnimatingX && TransformState.isEqual(imgX, pivotX);
                    boolean hasRemainingVerticalMovement = isAnimatingY && TransformState.isEqual(imgY, pivotY);
                    if (animPos < 1.0F) {
                        positionAnimator.setPosition(animPos, false, true);
                        if (!hasRemainingHorizontalMovement && !hasRemainingVerticalMovement) {
                            // applyState runs with the count lowered once more and then restored,
                            // so on return the count is one below its value at entry.
                            state.disabledCount--;
                            controller.applyState();
                            state.disabledCount++;
                        }
                    }
                }
            }
        }

        this.isAnimatingX = false;
        this.isAnimatingY = false;
        this.isVerticalSwipe = false;
        this.positionScale = 1.0F;
        this.translateX = 0.0F;
        this.offsetX = 0.0F;
        this.offsetY = 0.0F;
        this.flingScale = 1.0F;
    }

    public final boolean isDragging() {
        return this.isAnimatingX || this.isAnimatingY;
    }

    public final void onAnimatorUpdate() {
        if (this.canExit()) {
            this.positionAnimator.getPositionAnimator().updateToState(this.controller.state, this.positionScale);
            this.positionAnimator.getPositionAnimator().setPosition(this.positionScale, false, false);
        }
    }
}
