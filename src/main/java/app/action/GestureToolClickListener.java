/*
 * Handles taps on the image tool buttons that ToolViewHolder creates, with behaviour chosen by
 * mode. Modes 0 and 1 zoom the panel's gesture image in or out, 2 and 3 rotate it through
 * AppUtils.rotateViewByStep, and 4 swaps the drawable shown. Modes 5 to 7 toggle the scroll, zoom
 * and rotation gestures of the panel's CropGestureHelper. The holder's owning ToolPanelAdapter
 * supplies the ControlPanelAtyJiuge1 whose binding holds the image view, and after a gesture
 * toggle the holder redraws its status icons.
 */
package app.action;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;

import app.net.AppUtils;
import gesture.CropGestureHelper;

public final class GestureToolClickListener implements View.OnClickListener {
    public final int mode;
    public final ToolViewHolder holder;

    public GestureToolClickListener(ToolViewHolder holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                ToolPanelAdapter owner = this.holder.owner;
                GestureImageView imageView = owner.panel.getBinding().gestureImageView;
                float currentZoom = owner.panel.getBinding().gestureImageView.getController().getState().getZoom();
                // Zoom is multiplicative: from zoom 2.0 this button targets 2.4, and repeated taps
                // give 2.88, then 3.456, until the controller's bounds stop it.
                zoomViewTo(imageView, currentZoom * 1.2f);
                return;
            }
            case 1: {
                ToolPanelAdapter owner = this.holder.owner;
                GestureImageView imageView = owner.panel.getBinding().gestureImageView;
                float currentZoom = owner.panel.getBinding().gestureImageView.getController().getState().getZoom();
                // 0.8 does not undo 1.2: zooming in and then out from 2.0 lands at 1.92, not 2.0.
                zoomViewTo(imageView, currentZoom * 0.8f);
                return;
            }
            case 2: {
                ToolPanelAdapter owner = this.holder.owner;
                Q71GestureImageView imageView = owner.panel.getBinding().gestureImageView;
                // The two rotate buttons differ only in the step passed to
                // AppUtils.rotateViewByStep: 1 here and 2 in the next case.
                AppUtils.rotateViewByStep(imageView, 1);
                return;
            }
            case 3: {
                ToolPanelAdapter owner = this.holder.owner;
                Q71GestureImageView imageView = owner.panel.getBinding().gestureImageView;
                AppUtils.rotateViewByStep(imageView, 2);
                return;
            }
            case 4: {
                ToolViewHolder holder = this.holder;
                ControlPanelAtyJiuge1 panel = holder.owner.panel;
                // imageSaved picks the drawable and is then flipped, so repeated clicks alternate
                // between AppStartupState.splashBitmap and previewDrawable.
                if (panel.imageSaved) {
                    panel.getBinding().gestureImageView.setImageDrawable(new BitmapDrawable(holder.owner.panel.getResources(), AppStartupState.splashBitmap));
                } else {
                    panel.getBinding().gestureImageView.setImageDrawable(holder.owner.panel.previewDrawable);
                }
                holder.owner.panel.imageSaved = !holder.owner.panel.imageSaved;
                return;
            }
            case 5: {
                ToolViewHolder holder = this.holder;
                CropGestureHelper helper = holder.owner.panel.helper;
                // The flag is flipped first and then pushed into the controller settings, so the
                // helper field and the setting stay equal. updateIcons reads the same flag
                // afterwards.
                helper.allowScroll = !helper.allowScroll;

                GestureImageView imageView = helper.imageView;
                imageView.getController().getSettings().setPanEnabled(helper.allowScroll);

                // Called after every toggle so the panel B icon reflects the new flag value.
                holder.updateIcons();
                return;
            }
            case 6: {
                ToolViewHolder holder = this.holder;
                CropGestureHelper helper = holder.owner.panel.helper;
                helper.allowZoom = !helper.allowZoom;

                GestureImageView imageView = helper.imageView;
                boolean checked = helper.allowZoom;
                // One zoom flag drives two controller settings together: pinch zoom and
                // double-tap zoom.
                imageView.getController().getSettings().setZoomEnabled(checked);
                imageView.getController().getSettings().setDoubleTapEnabled(checked);

                holder.updateIcons();
                return;
            }
            // Mode 7, and any unlisted mode, toggles rotation.
            default: {
                ToolViewHolder holder = this.holder;
                CropGestureHelper helper = holder.owner.panel.helper;
                helper.allowRotate = !helper.allowRotate;

                GestureImageView imageView = helper.imageView;
                imageView.getController().getSettings().setRotationEnabled(helper.allowRotate);

                holder.updateIcons();
                return;
            }
        }
    }

    /**
     * Animates the view to the given zoom about the viewport centre. Ignored while an animation
     * runs; the controller keeps the result within the zoom bounds of its settings.
     */
    private static void zoomViewTo(GestureImageView view, float zoom) {
        GestureController controller = view.getController();
        if (controller.isAnimating()) {
            return;
        }
        // Works on a copy, so the live state is untouched until animateStateTo animates toward the
        // target.
        State state = controller.getState().copy();
        // The pivot is the viewport centre: a 1080 × 1920 viewport gives (540, 960). zoomTo and
        // setPivot both use this same point.
        float centerX = controller.getSettings().getViewportW() * 0.5f;
        float centerY = controller.getSettings().getViewportH() * 0.5f;
        state.zoomTo(zoom, centerX, centerY);
        controller.setPivot(centerX, centerY);
        controller.animateStateTo(state);
    }
}
