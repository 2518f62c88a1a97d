/*
 * Prepares a crop overlay that sits beside a gesture image view. It sets the overlay's border
 * width to zero, takes the border color from a resource, clears the x and y offsets and requests a
 * redraw. It then computes the movement area from the image view's settings into a local rect and
 * stores the scroll, zoom and rotate switches the caller passed in.
 */
package gesture;

import android.content.Context;
import android.graphics.Rect;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview.Q71CropAreaView;

import com.alexvasilkov.gestures.utils.GravityUtils;

/**
 * 裁剪手势辅助：初始化裁剪框样式并保存手势开关。
 */
public final class CropGestureHelper {
    public final GestureImageView imageView;
    public final Q71CropAreaView cropView;
    public boolean allowScroll;
    public boolean allowZoom;
    public boolean allowRotate;

    public CropGestureHelper(Context context, Q71GestureImageView imageView, Q71CropAreaView cropView, boolean allowScroll, boolean allowZoom, boolean allowRotate) {
        Rect imageRect = new Rect();
        new Rect();
        this.imageView = imageView;
        this.cropView = cropView;

        /* 初始化裁剪区域 */
        cropView.setBorderWidth(0.0F);
        cropView.setBorderColor(context.getResources().getColor(2131035308));
        cropView.offsetX = 0;
        cropView.offsetY = 0;

        // The border and offsets were changed by direct writes, so invalidate is needed for them
        // to appear on screen.
        cropView.invalidate();

        GravityUtils.getMovementAreaPosition(imageView.getController().getSettings(), imageRect);
        this.allowScroll = allowScroll;
        this.allowZoom = allowZoom;
        this.allowRotate = allowRotate;
    }
}
