/*
 * Gives a CarouselLayoutManager's parent edges for the horizontal case. Left and right are inset
 * by the manager's padding, while top, start and bottom use 0 or the full height with no padding
 * applied.
 */
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

/** Parent bounds of the managed LayoutManager, padded on the left and right. */
public final class HorizontalOrientationHelper extends CarouselOrientation {
  public final CarouselLayoutManager layoutManager;

  public HorizontalOrientationHelper(CarouselLayoutManager layoutManager) {
    super(1);
    this.layoutManager = layoutManager;
  }

  @Override
  public final int getParentRight() {
    // Example: width 1080 with right padding 24 gives 1056.
    return layoutManager.getWidth() - layoutManager.getPaddingRight();
  }

  @Override
  public final int getParentLeft() {
    return layoutManager.getPaddingLeft();
  }

  @Override
  public final int getParentStart() {
    return 0;
  }

  @Override
  public final int getParentBottom() {
    // Bottom padding is not subtracted here, unlike the vertical helper.
    return layoutManager.getHeight();
  }

  @Override
  public final int getParentTop() {
    return 0;
  }
}
