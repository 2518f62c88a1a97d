package position;

import com.alexvasilkov.gestures.animation.ViewPosition;

/** Told when a tracked view's position on screen changes. */
public interface OnPositionChangeListener {
    void onPositionChanged(ViewPosition position);
}
