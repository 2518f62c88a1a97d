/*
 * Shows a chosen cover image in a gesture image view that can be panned, zoomed and rotated.
 * onCreate reads the input type and the target background size from the intent. It then loads a
 * bitmap off the main thread, either from a stored cover file or from a content Uri, and hands the
 * result on the main thread to a BitmapConsumer built with this activity and that size.
 * setupCoverImage scales the bitmap and applies its EXIF rotation, stores the screen width and
 * aspect ratio in AppUtils, and wires the source and cover buttons. rotateView animates the
 * image's rotation in 90 or 180 degree steps.
 */
package com.q71.q71lib.covertools;

import loaders.FileBitmapLoader;

import app.image.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.q71.q71lib.R;

import app.mode.ImageModeHelper;

import app.network2.NetworkCallbackHolder;

import theme.ThemeManager;

import app.util2.AppUtils;

import download.DownloadListener2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;

import app.cover.CoverDialogManager;
import app.cover.BitmapConsumer;
import app.cover.BitmapLoader;
import app.cover.SourceClickListener;
import app.cover.CoverCallback;
import app.cover.SourceType;
import app.cover.SelectionState;

import coverfile.CoverFileStore;

import app.databinding.MycoverZdyBindingBase;

public class ManageMyCoverZDYAty extends AppCompatActivity {

    /**
     * Holds 0, assigned in the static block below.
     */
    public static final int DEFAULT_MODE;

    public MycoverZdyBindingBase binding;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Inflates the layout and sets it as the content view on the first call only; every later call
     * returns the cached binding.
     */
    public final MycoverZdyBindingBase getBinding() {
        if (binding == null) binding =
                DataBindingUtil.setContentView(this, R.layout.aty___mycover_zixuan_aty);
        return binding;
    }

    /**
     * Returns at once while an animation runs, so turns never stack on a moving state. Otherwise
     * it copies the current state and rotates the copy about the viewport center, then animates
     * from the live state to the copy.
     */
    public static void rotateView(final ManageMyCoverZDYAty aty, final GestureImageView targetImageView, final int mode) {
        if (targetImageView.getController().isAnimatingState()) { return; }
        State currentState = targetImageView.getController().getState();
        State stateNew = new State();
        stateNew.set(currentState);
        PointF pivotPoint = new PointF();
        pivotPoint.x = targetImageView.getController().getSettings().getViewportW() * 0.5f;
        pivotPoint.y = targetImageView.getController().getSettings().getViewportH() * 0.5f;
        // Stays 0 when the mode's ordinal matches no case, so such a mode turns the image back to
        // 0 degrees.
        float toValue = 0f;
        // Turns by 90 or 180 degrees; an angle off the grid snaps to the grid first
        switch (ImageModeHelper.ordinal(mode)) {
            // The on-grid test uses the rounded angle, so 89.6 counts as on-grid and becomes -0.4.
            // In this case an on-grid 90 turns back to 0, while an off-grid 100 floors to 90 and
            // only snaps, without a further turn.
            case 0:
                if (Math.round(stateNew.getRotation()) % 90.0f == 0.0f) {
                    toValue = stateNew.getRotation() - 90f;
                } else {
                    toValue = (float) Math.floor(stateNew.getRotation() / 90f) * 90f;
                }
                break;
            // An on-grid 90 becomes 180; an off-grid 100 gives floor(100/90)=1, plus 1, times 90,
            // which is also 180.
            case 1:
                if (Math.round(stateNew.getRotation()) % 90.0f == 0.0f) {
                    toValue = stateNew.getRotation() + 90f;
                } else {
                    toValue = ((float) Math.floor(stateNew.getRotation() / 90f) + 1.0f) * 90f;
                }
                break;
            // An on-grid 90 becomes -90; an off-grid 100 floors by 180 to 0.
            case 2:
                if (Math.round(stateNew.getRotation()) % 90.0f == 0.0f) {
                    toValue = stateNew.getRotation() - 180f;
                } else {
                    toValue = (float) Math.floor(stateNew.getRotation() / 180f) * 180f;
                }
                break;
        }
        stateNew.rotateTo(toValue, pivotPoint.x, pivotPoint.y);
        GestureController controller = targetImageView.getController();
        // The pivot is set on the live controller as well, so the animation turns about the same
        // viewport center as the new state.
        controller.setPivot(pivotPoint.x, pivotPoint.y);
        targetImageView.getController().animateStateTo(stateNew);
    }

    /**
     * The stream is read only for its EXIF rotation and is closed here. Any exception anywhere in
     * the method is printed and swallowed, leaving the view unchanged.
     */
    public final void setupCoverImage(final Bitmap source, final InputStream inputStream,
                                 final int ifvBkgWidth, final int ifvBkgHeight) {
        try {
            Bitmap display;
            int rotationAngle = 0;
            // Both scaleDown bounds take the display's longer side; a 1080x2400 screen gives 2400
            // for each.
            int screenWidth = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
            if (inputStream != null) { rotationAngle = ImageUtils.getExifRotation(inputStream); inputStream.close(); }
            if (AppUtils.initialized) {
                display = ImageUtils.rotateBitmap(ImageUtils.scaleDown(source, BigDecimal.valueOf(screenWidth), BigDecimal.valueOf(screenWidth)), rotationAngle);
            } else {
                display = ImageUtils.rotateBitmap(ImageUtils.scaleDown(source, BigDecimal.valueOf(screenWidth), BigDecimal.valueOf(screenWidth)), rotationAngle);
            }
            try {
                // AppUtils.screenWidth never shrinks here, because it keeps the larger of the
                // stored value and the current longer side. The scale is the background's width
                // over its height; for example, 1080 by 1920 gives 0.5625.
                int screenWidthCurrent = Math.max(
                        Math.max(getResources().getDisplayMetrics().widthPixels,
                        getResources().getDisplayMetrics().heightPixels), AppUtils.screenWidth);
                AppUtils.screenWidth = screenWidthCurrent;
                float photoWidth = ifvBkgWidth * 1.0f;
                float photoHeight = ifvBkgHeight * 1.0f;
                AppUtils.scale = photoWidth / photoHeight;
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback values when sizing fails: width 1920 and a square aspect of 1.
                AppUtils.screenWidth = 1920;
                AppUtils.scale = 1f;
            }
            getBinding().aspectView.setAspect(AppUtils.scale);
            Settings settings = getBinding().coverImage.getController().getSettings();
            settings.setOverscrollDistance(1000f, 1000f); settings.setGravity(Gravity.CENTER);
            // The view gets a mutable ARGB_8888 copy. The source bitmap is recycled only when the
            // copy is a distinct object, so the displayed bitmap is never recycled.
            Bitmap displayCopy = display.copy(Bitmap.Config.ARGB_8888, true);
            getBinding().coverImage.setImageBitmap(displayCopy);
            getBinding().aspectView.setImageView(getBinding().coverImage);
            if (display != displayCopy) display.recycle();
            // Index 0 and 1 tell the two source listeners, and likewise the two cover callbacks,
            // apart.
            getBinding().btnFirstSource.setOnClickListener(new SourceClickListener(ManageMyCoverZDYAty.this, 0));
            getBinding().btnSecondSource.setOnClickListener(new SourceClickListener(ManageMyCoverZDYAty.this, 1));
            getBinding().btnFirstCover.setOnClickListener(new CoverCallback(ManageMyCoverZDYAty.this, 0));
            getBinding().btnSecondCover.setOnClickListener(new CoverCallback(ManageMyCoverZDYAty.this, 1));
            // Pairs with the notifyViewShown call in onCreate on the same footer layout.
            NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(getBinding().progressbarBinding.footerLayout);
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, false);
        getBinding();
        NetworkCallbackHolder.getSyncInstance().notifyViewShown(getBinding().progressbarBinding.footerLayout);
        // The result is set before any early return, so every path through onCreate leaves code
        // 1002.
        setResult(1002);
        try {
            Intent i = getIntent();
            if (i == null) return;
            Serializable type = i.getSerializableExtra("COVERIMG_INPUT_TYPE");
            // A missing size extra reads as 0, and the size checks below then skip loading
            // altogether.
            int ifvBkgWidth = i.getIntExtra("IFVBKG_WIDTH", 0);
            int ifvBkgHeight = i.getIntExtra("IFVBKG_HEIGHT", 0);
            if (!(type instanceof SourceType)) return;
            switch ((SourceType) type) {
                case FILE:
                    SelectionState selection = CoverDialogManager.getInstance(this).loadConfig();
                    int selectionType = selection.type;
                    // Only saved selection types 3, 4 and 5 resolve to a stored cover file; any
                    // other type loads nothing.
                    if (selectionType == 3 || selectionType == 4 || selectionType == 5) {
                        CoverFileStore.getInstance(this);
                        File coverFile = CoverFileStore.resolveFile(selection);
                        // Requiring both sizes to be positive keeps the width-over-height scale in
                        // setupCoverImage from dividing by zero.
                        if (coverFile != null && ifvBkgWidth > 0 && ifvBkgHeight > 0) {
                            // The loader runs on an io thread and its result is consumed on the
                            // main thread. The subscription is registered with DownloadListener2
                            // under this activity, and errors are only printed. The final 0 marks
                            // a file source, against 1 for a Uri.
                            DownloadListener2.getInstance()
                                    .addDisposable(this, Observable.create(new FileBitmapLoader(coverFile))
                                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new BitmapConsumer(
                                            ManageMyCoverZDYAty.this, coverFile, ifvBkgWidth, ifvBkgHeight,
                                            0), Throwable::printStackTrace));
                        }
                    }
                    break;
                case URI:
                    Parcelable content = i.getParcelableExtra("COVERIMG_INPUT");
                    // A missing or non-Uri extra ends onCreate without loading anything.
                    if (!(content instanceof Uri)) return;
                    Uri contentUri = (Uri) content;
                    if (ifvBkgWidth > 0 && ifvBkgHeight > 0) {
                        DownloadListener2.getInstance()
                                .addDisposable(this, Observable.create(new BitmapLoader(this, contentUri))
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BitmapConsumer(
                                        ManageMyCoverZDYAty.this, contentUri, ifvBkgWidth, ifvBkgHeight,
                                        1), Throwable::printStackTrace));
                    }
                    break;
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

}
