package carousel;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;

import com.google.android.material.carousel.CarouselLayoutManager;

/**
 * A {@link LinearSmoothScroller} for {@link CarouselLayoutManager} that reports no offsets and no
 * scroll vector of its own.
 */
public final class CarouselSmoothScroller extends LinearSmoothScroller {
  /**
   * The layout manager argument is not stored; only the context is passed to the superclass.
   */
  public CarouselSmoothScroller(CarouselLayoutManager carouselLayoutManager, Context context) {
    super(context);
  }

  /**
   * Returns 0 on both axes, so no distance is ever added to bring a target view into view.
   */
  @Override
  public final int calculateDyToMakeVisible(View view, int snapPreference) {
    return 0;
  }

  @Override
  public final int calculateDxToMakeVisible(View view, int snapPreference) {
    return 0;
  }

  /**
   * No direction is supplied toward any target position.
   */
  @Override
  public final PointF computeScrollVectorForPosition(int targetPosition) {
    return null;
  }
}
