/*
 * Draws guide lines over a RecyclerView's children after they are drawn, one line per entry in
 * items. Each pass reads the stroke width from a dimension resource, then casts the layout manager
 * to CarouselLayoutManager. Its a() result picks a vertical line at x 0 or a horizontal line at y
 * 0. The line's ends come from the layout manager's b bounds.
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselOutlineDecoration extends RecyclerView.ItemDecoration {
  public final Paint paint = new Paint();
  public final List<CarouselItem> items = Collections.unmodifiableList(new ArrayList<>());

  public CarouselOutlineDecoration() {
    // These values last only until the first onDrawOver, which replaces the width and sets the
    // colour again for each line.
    paint.setStrokeWidth(5);
    paint.setColor(Color.MAGENTA);
  }

  @Override
  public final void onDrawOver(Canvas canvas, RecyclerView parent,
      RecyclerView.State state) {
    super.onDrawOver(canvas, parent, state);

    float root2 = parent.getResources().getDimension(2131100124);
    paint.setStrokeWidth(root2);
    float ratio = 0f;
    for (int i = 0; i < items.size(); i++) {
      // ratio stays 0 through the loop, and blendARGB at 0 returns its first colour, so each line
      // is drawn plain magenta.
      paint.setColor(ColorUtils.blendARGB(Color.MAGENTA, Color.BLUE, ratio));
      // If the RecyclerView's layout manager is not a CarouselLayoutManager, this cast throws
      // ClassCastException.
      if (((CarouselLayoutManager) parent.getLayoutManager()).a()) {
        canvas.drawLine(0f, ((CarouselLayoutManager) parent.getLayoutManager()).b.getParentTop(),
            0f, ((CarouselLayoutManager) parent.getLayoutManager()).b.getParentBottom(), paint);
      } else {
        canvas.drawLine(((CarouselLayoutManager) parent.getLayoutManager()).b.getParentLeft(), 0f,
            ((CarouselLayoutManager) parent.getLayoutManager()).b.getParentRight(), 0f, paint);
      }
    }
  }
}
