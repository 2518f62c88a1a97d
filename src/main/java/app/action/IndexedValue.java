package app.action;

import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;

import app.layout.LayoutSetupListener;

/**
 * Immutable pairing of an int index with any value. The constructor accepts a null value.
 * Registered on the finish screen's nine thumbnail transitions (index = cell 0 to 8, value = the
 * LayoutSetupListener whose target is that screen), it fades the overlay and the shared gesture
 * view with the transition position.
 */
public final class IndexedValue implements ViewPositionAnimator.PositionUpdateListener {

    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    @Override
    public void onPositionUpdate(float position, boolean isLeaving) {
        ControlPanelAtyJiugeFinish.setOverlayAlpha(
                (ControlPanelAtyJiugeFinish) ((LayoutSetupListener) this.value).target, position, isLeaving);
    }
}
