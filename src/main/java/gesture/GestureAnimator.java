/*
 * Drives frame-by-frame animations on a view. postFrame queues run on the view's animation
 * timeline, and run advances whichever animation the mode selects, then queues itself again while
 * something still changed. Mode 0 and the default branch both animate a crop rectangle with its
 * border. Mode 1 advances a gesture controller's fling and its state transition in the same frame,
 * and mode 2 advances a position animator. target must be the type the mode casts it to, or the
 * first frame throws ClassCastException.
 */
package gesture;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.OverScroller;

import com.alexvasilkov.gestures.commons.CropAreaView;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview.Q71CropAreaView;

import app.gesture.BoundsCalculator;

import control.GestureController;
import control.TransformState;

import gestureutil.FloatAnimator;
import gestureutil.Interpolation;

import position.PositionAnimator;

/**
 * 通用动画驱动器：借助视图的 {@link View#postOnAnimationDelayed} 机制，
 * 每隔约 10ms 推进一帧。
 *
 * 使用说明：
 * - 通过构造函数指定绑定的视图、模式与动画目标 `target`，
 *   模式决定 `run()` 中走哪条更新分支（裁剪框动画、手势控制器的惯性滚动与状态动画、位置动画）；
 * - 外部调用 {@link #postFrame()} 开始调度；
 * - 在 `run()` 中，若本帧有更新则通过 `keepRunning` 标记并 `postFrame()` 继续调度。
 */
public final class GestureAnimator implements Runnable {
    // 模式码：决定在 run() 中执行哪种动画更新逻辑
    public int mode;
    // 绑定的 View：用于投递帧回调 postOnAnimationDelayed
    public final View view;
    // 具体动画承载对象：不同模式下进行强制类型转换后使用（Q71CropAreaView / CropAreaView / GestureController / PositionAnimator）
    public Object target;

    /**
     * 构造函数：仅绑定视图。
     *
     * @param view 绑定的 {@link View}，用于投递下一帧任务。
     */
    public GestureAnimator(View view) {
        this.view = view;
    }

    /**
     * 构造函数：同时绑定视图与动画模式，视图本身即为动画目标 `target`。
     *
     * @param view   绑定的 {@link View}
     * @param mode   动画模式代码（参考 `run()` 中的 switch 分支）
     */
    public GestureAnimator(View view, int mode) {
        this(view); // 初始化 view

        this.mode = mode;
        // With this constructor the view itself is the target, so the view has to be the type that
        // the chosen mode casts to.
        this.target = view;
    }

    /**
     * 构造函数：同时绑定视图、动画模式与具体动画对象。
     * 由调用方保证传入正确的 `target` 类型。
     *
     * @param target 动画承载对象（如 {@link GestureController}/{@link PositionAnimator} 等）
     * @param view   绑定的 {@link View}
     * @param mode   动画模式代码
     */
    public GestureAnimator(Object target, GestureImageView view, int mode) {
        this(view); // 初始化 view

        this.mode = mode;
        this.target = target;
    }

    /**
     * 帧调度：向视图投递下一帧回调执行。
     * 使用 {@code postOnAnimationDelayed(this, 10)}，以 ~10ms 的间隔驱动动画。
     */
    public void postFrame() {
        final View frameView = view;
        // Removing the pending callback first keeps at most one frame queued, so repeated
        // postFrame calls neither speed up the animation nor run two frames at once.
        frameView.removeCallbacks(this);
        frameView.postOnAnimationDelayed(this, 10L);
    }

    /**
     * 动画主循环：根据 `mode` 分发对不同对象的动画更新，
     * 若本帧没有更新，则不再调度下一帧；否则自动继续。
     */
    public void run() {
        boolean keepRunning;

        switch (this.mode) {
            case 0: {
                // 裁剪框动画：更新矩形、插值系数及边框区域
                Q71CropAreaView view = (Q71CropAreaView)this.target;
                RectF rect = view.areaRect;
                FloatAnimator animating = view.areaAnimator;

                // Once the animator has finished, this frame does nothing and the loop stops.
                // Otherwise update advances it, and value is the progress shared by all three
                // updates below.
                if (!animating.finished) {
                    animating.update();
                    float progress = animating.value;

                    // 1. 更新矩形插值
                    Interpolation.interpolateRect(rect, view.startRect, view.endRect, progress);

                    float factor = Interpolation.interpolate(view.startFactor, view.endFactor, progress);
                    rect.set(rect);

                    // 2. 更新系数插值
                    view.factor = factor;

                    // 3. 边框区域：按边框宽度的一半向外扩展
                    RectF borderRect = view.borderRect;
                    borderRect.set(rect);
                    // The negative inset grows the rect on every side. For example, a border width
                    // of 4 gives -2, so a left edge at 10 and a right edge at 110 become 8 and
                    // 112.
                    float inset = -(view.borderWidth * 0.5F);
                    borderRect.inset(inset, inset);

                    view.invalidate(); // 调度一次重绘

                    keepRunning = true;
                } else {
                    keepRunning = false;
                }
                break;
            }

            case 1: {
                // 手势控制器动画：处理惯性滚动与状态动画
                GestureController controller = (GestureController)this.target;
                FloatAnimator stateAnimating = controller.stateAnimator;
                OverScroller scroller = controller.flingScroller; // 滚动器

                // The fling and the state animation are both handled in each frame, so they can
                // advance together. keepRunning ends up true if either of them changed anything.
                if (!scroller.isFinished()) {
                    // The old coordinates are read before computeScrollOffset so that only this
                    // frame's scroll delta is added to the state. For example, a move from 120 to
                    // 150 shifts x by 30.
                    int prevX = scroller.getCurrX();
                    int prevY = scroller.getCurrY();

                    if (scroller.computeScrollOffset()) {
                        int dx = scroller.getCurrX() - prevX;
                        int dy = scroller.getCurrY() - prevY;

                        TransformState state = controller.state;
                        float x = state.x;
                        float y = state.y;
                        float newX = x + (float)dx;
                        float newY = y + (float)dy;

                        // 需要时把新位置限制在边界内
                        if (controller.settings.overscroll <= 0) {
                            BoundsCalculator bounds = controller.bounds;
                            PointF point = GestureController.TMP_POINT;
                            bounds.restrict(newX, newY, 0.0F, 0.0F, point);
                            newX = point.x;
                            newY = point.y;
                        }

                        state.translateTo(newX, newY);

                        // 位置未变化时停止惯性滚动
                        if (TransformState.areEqual(x, newX) && TransformState.areEqual(y, newY)) {
                            controller.stopFling();
                        }

                        keepRunning = true;
                    } else {
                        keepRunning = false;
                    }

                    // This check comes after computeScrollOffset, so the frame in which the fling
                    // ends also reports the fling end and the finished animation.
                    if (scroller.isFinished()) {
                        controller.onFlingEnd();
                        controller.onAnimationDone();
                    }
                } else {
                    keepRunning = false;
                }

                // 状态动画
                if (controller.isAnimatingState()) {
                    stateAnimating.update();
                    float progress = stateAnimating.value;

                    Interpolation.interpolateState(
                            controller.state,
                            controller.startState,
                            controller.startPivotX, controller.startPivotY, controller.endState, controller.endPivotX, controller.endPivotY,
                            progress
                    );

                    // update can finish the state animation, so this check after interpolating
                    // marks the final frame of the transition.
                    if (!controller.isAnimatingState()) { /* 已完成 */
                        controller.animationActive = false;

                        // The pivots are reset once the animation is done, so the next animation
                        // cannot pick up stale values.
                        controller.startPivotX = controller.startPivotY = controller.endPivotX = controller.endPivotY = Float.NaN;

                        controller.onAnimationDone();
                    }

                    keepRunning = true;
                }

                // Listeners are notified at most once per frame, after both steps have run, and
                // only when something moved or animated.
                if (keepRunning) {
                    controller.notifyStateUpdated();
                }

                break;
            }

            case 2: {
                // 位置动画：推进进度并应用
                PositionAnimator animator = (PositionAnimator)this.target;
                FloatAnimator animating = animator.positionAnimator;

                if (!animating.finished) {
                    animating.update();
                    // The progress is stored and applied before the finished check, so the last
                    // value is applied before stopAnimation runs.
                    animator.position = animating.value;
                    animator.applyPosition();
                    if (animating.finished) {
                        animator.stopAnimation();
                    }

                    keepRunning = true;
                } else {
                    keepRunning = false;
                }
                break;
            }
            // Any mode other than 0, 1 or 2 lands here and treats target as a CropAreaView,
            // following the same steps as mode 0.
            default: {
                // 裁剪框动画：更新矩形、插值系数及边框区域
                CropAreaView cropView = (CropAreaView)this.target;
                RectF rect = cropView.a;
                FloatAnimator animating = cropView.j;

                if (!animating.finished) {
                    animating.update();
                    float progress = animating.value;

                    // 1. 更新矩形插值
                    Interpolation.interpolateRect(rect, cropView.d, cropView.e, progress);
                    float factor = Interpolation.interpolate(cropView.f_3, cropView.g, progress);
                    rect.set(rect);

                    // 2. 更新系数插值
                    cropView.b = factor;

                    // 3. 边框区域：按边框宽度的一半向外扩展
                    RectF borderRect = cropView.c_3;
                    borderRect.set(rect);
                    float inset = -(cropView.n * 0.5F);
                    borderRect.inset(inset, inset);

                    cropView.invalidate();
                    keepRunning = true;
                } else {
                    keepRunning = false;
                }
                break;
            }
        }

        // Once a frame reports no change, no further frame is posted and the loop ends by itself.
        // Calling postFrame again restarts it.
        if (keepRunning) {
            this.postFrame();
        }

    }
}
