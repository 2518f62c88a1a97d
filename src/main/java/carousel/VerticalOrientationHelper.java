/*
 * Gives a CarouselLayoutManager's parent edges for the vertical case. Top and bottom are inset by
 * the manager's padding, and left and right span 0 to the full width. Start depends on the
 * manager's b() result.
 */
package carousel;

import com.google.android.material.carousel.CarouselLayoutManager;

/** Parent bounds of the managed LayoutManager, padded on the top and bottom. */
public final class VerticalOrientationHelper extends CarouselOrientation {
  public final CarouselLayoutManager layoutManager;

  public VerticalOrientationHelper(CarouselLayoutManager layoutManager) {
    super(0);
    this.layoutManager = layoutManager;
  }

  @Override
  public final int getParentBottom() {
    // Example: height 1920 with bottom padding 48 gives 1872.
    return layoutManager.getHeight() - layoutManager.getPaddingBottom();
  }

  @Override
  public final int getParentTop() {
    return layoutManager.getPaddingTop();
  }

  @Override
  public final int getParentLeft() {
    return 0;
  }

  @Override
  public final int getParentRight() {
    return layoutManager.getWidth();
  }

  @Override
  public final int getParentStart() {
    // When b() returns true, start is the full width, the right edge; otherwise it is 0.
    if (layoutManager.b()) {
      return layoutManager.getWidth();
    }
    return 0;
  }
}
