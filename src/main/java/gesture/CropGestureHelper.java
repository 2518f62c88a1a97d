package gesture;

import android.content.Context;
import android.graphics.Rect;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview.Q71CropAreaView;

import gestureutil.MovementArea;

/**
 * 裁剪手势辅助：初始化裁剪框样式并保存手势开关。
 */
public final class CropGestureHelper {
    public final GestureImageView imageView;
    public final Q71CropAreaView cropView;
    public boolean allowScroll;
    public boolean allowRotate;
    public boolean allowZoom;

    public CropGestureHelper(Context context, Q71GestureImageView imageView, Q71CropAreaView cropView, boolean allowScroll, boolean allowRotate, boolean allowZoom) {
        Rect imageRect = new Rect();
        new Rect();
        this.imageView = imageView;
        this.cropView = cropView;

        /* 初始化裁剪区域 */
        cropView.setBorderWidth(0.0F);
        cropView.setBorderColor(context.getResources().getColor(2131035308));
        cropView.offsetX = 0;
        cropView.offsetY = 0;

        // Invalidate after all style changes so a single redraw picks them up.
        cropView.invalidate();

        MovementArea.compute(imageView.getController().settings, imageRect);
        // The gesture flags are only stored here; nothing in this constructor applies them to
        // either view.
        this.allowScroll = allowScroll;
        this.allowRotate = allowRotate;
        this.allowZoom = allowZoom;
    }
}
