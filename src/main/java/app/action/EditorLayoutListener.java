/*
 * Finishes setting up the crop editor once the activity's root layout has been measured. It reads
 * the pan, zoom and rotate switches from the shared ConfigRegistry.jiugeCache map, filling in
 * missing defaults, and builds the CropGestureHelper that the activity keeps. It then fixes the
 * crop frame to a square and stores a horizontally mirrored copy of the splash bitmap as the
 * activity's preview drawable. Finally it bounds zoom around the current scale and wires the tool
 * pager and tabs before the activity updates its preview.
 */
package app.action;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewTreeObserver;

import com.alexvasilkov.gestures.Settings;

import app.configdb.ConfigRegistry;
import gesture.CropGestureHelper;
import app.init.AppCore;
import app.layout.LayoutSetupListener;
import com.google.android.material.tabs.TabLayoutMediator;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView;
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.q71cropareaview.Q71CropAreaView;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;

import java.util.HashMap;

public final class EditorLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ControlPanelAtyJiuge1 activity;

    public EditorLayoutListener(ControlPanelAtyJiuge1 aty) {
        this.activity = aty;
    }

    @Override
    public final void onGlobalLayout() {
        // Unregistering first makes the setup run once; global layout fires on every layout pass,
        // so leaving it registered would rebuild the helper and adapter each time.
        this.activity.getBinding().rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Q71GestureImageView gestureImageView = this.activity.getBinding().gestureImageView;
        Q71CropAreaView cropAreaView = this.activity.getBinding().cropArea;
        HashMap mapFeature = ConfigRegistry.jiugeCache;
        // A missing colour key is stored as "0" so later readers of the cache find it; a present
        // value is parsed as an int, so a non-numeric string throws NumberFormatException here.
        String shoubing_color = (String) mapFeature.get("shoubing_color");
        if (shoubing_color == null) {
            mapFeature.put("shoubing_color", "0");
        } else {
            Integer.parseInt(shoubing_color);
        }
        // All three switches follow one rule: a missing key is written back as "1" and means
        // enabled, "0" disables, and any other string, such as "2", counts as enabled.
        String panValue = (String) mapFeature.get("freepan_available");
        boolean freePan;
        if (panValue == null) {
            mapFeature.put("freepan_available", "1");
            freePan = true;
        } else if (panValue.equals("0")) {
            freePan = false;
        } else {
            if (panValue.equals("1")) {
                freePan = true;
            }
            freePan = true;
        }
        String zoomValue = (String) mapFeature.get("freezoom_available");
        boolean freeZoom;
        if (zoomValue == null) {
            mapFeature.put("freezoom_available", "1");
            freeZoom = true;
        } else if (zoomValue.equals("0")) {
            freeZoom = false;
        } else {
            if (zoomValue.equals("1")) {
                freeZoom = true;
            }
            freeZoom = true;
        }
        String rotateValue = (String) mapFeature.get("freerotate_available");
        boolean freeRotate;
        if (rotateValue == null) {
            mapFeature.put("freerotate_available", "1");
            freeRotate = true;
        } else if (rotateValue.equals("0")) {
            freeRotate = false;
        } else {
            if (rotateValue.equals("1")) {
                freeRotate = true;
            }
            freeRotate = true;
        }
        this.activity.helper = new CropGestureHelper(this.activity, gestureImageView, cropAreaView, freePan, freeZoom, freeRotate);

        final CropGestureHelper helper = this.activity.helper;
        // Registered on the helper's image view, so LayoutSetupListener runs on that view's next
        // layout pass rather than now.
        helper.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutSetupListener(1, helper));

        // 裁剪框比例设为 1:1
        final Q71CropAreaView cropAreaView2 = this.activity.helper.cropView;
        cropAreaView2.setAspect(1.0f);
        cropAreaView2.update(true);
        Resources resources = this.activity.getResources();
        // Precondition: AppStartupState.splashBitmap must already be set, since its size is read
        // with no null check.
        Bitmap bitmap = AppStartupState.splashBitmap;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 创建和原图等大的新位图（ARGB_8888 格式保留透明通道）
        Bitmap mirrored = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mirrored);

        Matrix flipMatrix = new Matrix();
        flipMatrix.postScale(-1, 1);      // X轴取反，实现镜像

        // Scaling X by -1 keeps the size, so flipped has the same width and height as the source;
        // src and dst are then equal and the draw below copies it pixel for pixel into mirrored.
        Bitmap flipped = Bitmap.createBitmap(bitmap, 0, 0, width, height, flipMatrix, true);

        int w = flipped.getWidth();
        int h = flipped.getHeight();

        Rect src = new Rect(0, 0, w, h);
        Rect dst = new Rect(0, 0, width, height);

        canvas.drawBitmap(flipped, src, dst, null);

        BitmapDrawable drawable = new BitmapDrawable(resources, mirrored);
        this.activity.previewDrawable = drawable;
        // Limits are relative to the zoom the view has right after layout: a fitted zoom of 1.5
        // gives a maximum of 6.0 and a minimum of 0.6.
        float zoom = this.activity.getBinding().gestureImageView.getController().getState().getZoom();
        Settings settings = this.activity.getBinding().gestureImageView.getController().getSettings();
        settings.setMaxZoom(zoom * 4.0f);
        settings.setMinZoom(zoom * 0.4f);
        this.activity.getBinding().viewPager.setAdapter(new ToolPanelAdapter(this.activity));
        // With swiping off, pages change through the tabs attached below or from code.
        this.activity.getBinding().viewPager.setUserInputEnabled(false);
        new TabLayoutMediator(this.activity.getBinding().tabLayout, this.activity.getBinding().viewPager, new AppCore(11)).attach();
        this.activity.cropMode = null;
        this.activity.cropInfo = new MenuItem(1, null, null);
        // Runs last, after the drawable, crop mode and crop info above have been assigned.
        this.activity.updatePreview();
    }
}
