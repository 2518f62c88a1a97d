package com.q71.q71camera.q71_lib_pkg.q71filtertools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.q71.q71camera.R;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import utils.BitmapUtils;

import filters.ShadowFilter;
import filters.WhiteBalanceFilter;
import filters.SharpenFilter;
import filters.HazeFilter;
import filters.ExposureFilter;
import filters.ContrastBoostFilter;
import filters.HighlightFilter;
import filters.FilterChain;
import filters.ContrastFilter;
import filters.GlowFilter;
import filters.LevelsFilter;
import filters.ToneCurveFilter;
import filters.SaturationFilter;
import filters.HueFilter;
import filters.BrightnessFilter;
import filters.VibranceFilter;
import filters.GrayscaleFilter;
import filters.VignetteFilter;
import filters.ColorFilter;
import filters.SepiaFilter;
import filters.BilateralFilter;

/**
 * 滤镜工具
 */
public class Q71FilterTools {

    /**
     * Each constant selects one branch of applyFilter; BODIAN alone returns masked grids instead
     * of a filtered copy.
     */
    public enum Q71FILTER {

        /**
         * 原档
         */
        ORIG,
        SHENGDONG,
        /**
         * 年华
         */
        NIANHUA,
        /**
         * 素描
         */
        SUMIAO,
        GANGBI,
        KATONG,
        /**
         * 漫画
         */
        MANHUA,
        YOUHUA,
        LOMO,
        BODIAN,
        /**
         * 浮雕
         */
        FUDIAO,
        /**
         * 底片
         */
        DIPIAN,
        /**
         * 黑白
         */
        HEIBAI,
        /**
         * 老照片
         */
        LAOZHAOPIAN,

    }

    /**
     * These filter instances are shared, created once by initFilters and reused by every preset. A
     * parameter set by one preset stays on the instance, so each preset must set every parameter
     * it relies on before adding the filter. For example, contrastBoostFilter keeps 4.0 after
     * FUDIAO until YOUHUA sets 1.0.
     */
    private static SharpenFilter sharpenFilter;
    private static HighlightFilter highlightFilter;
    private static ContrastFilter contrastFilter;
    private static ExposureFilter exposureFilter;
    private static SaturationFilter saturationFilter;
    private static VibranceFilter vibranceFilter;
    private static WhiteBalanceFilter whiteBalanceFilter;
    private static HueFilter hueFilter;
    private static VignetteFilter vignetteFilter;
    private static GrayscaleFilter grayscaleFilter;
    private static GlowFilter glowFilter;
    private static ToneCurveFilter toneCurveFilter;
    private static HazeFilter hazeFilter;
    private static BilateralFilter bilateralFilter;
    private static SepiaFilter sepiaFilter;
    private static BrightnessFilter brightnessFilter;
    private static ColorFilter colorFilter;
    private static LevelsFilter levelsFilter;
    private static ContrastBoostFilter contrastBoostFilter;
    private static ShadowFilter shadowFilter;

    /**
     * Masks each grid with the dl_bj_3 image and flattens it onto white. Grids are treated as
     * square: the width is used for both sides, so a taller grid is cut off after size rows.
     * bitmap only supplies the white rectangle's bounds. An empty gridList gives an empty list.
     */
    private static List<Bitmap> applyCircleMask(Context context, Bitmap bitmap, List<Bitmap> gridList) {
        List<Bitmap> rstList = new ArrayList<>();
        for (int i = 0; i < gridList.size(); i++) {
            int size = gridList.get(i).getWidth();
            // Canvas needs a mutable bitmap, so the grid is copied rather than drawn on, and the
            // caller's grid is left untouched.
            Bitmap newGrid = gridList.get(i).copy(Bitmap.Config.ARGB_8888, true);
            Canvas mCanvas = new Canvas(newGrid);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // DST_IN keeps the grid's pixels only where the mask is opaque, scaling their alpha by
            // the mask's alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            Bitmap maskBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.dl_bj_3), size, size, false);
            mCanvas.drawBitmap(maskBitmap, 0, 0, paint);
            // Index i always equals the current list size, so this appends.
            rstList.add(i, Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
            mCanvas = new Canvas(rstList.get(i));
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            // White shows through wherever the mask made the grid transparent; the canvas clips
            // this rectangle to size by size.
            mCanvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            mCanvas.drawBitmap(newGrid, 0, 0, paint);
            // Both temporaries are freed each pass, before the next grid is decoded and copied;
            // the result no longer depends on them.
            maskBitmap.recycle();
            newGrid.recycle();
        }
        return rstList;
    }

    /**
     * No parameter is set on hazeFilter anywhere in this class, so it always runs with its
     * constructor defaults.
     */
    private static Bitmap applyDipianFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        //add filter
        chain.addFilter(hazeFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * FUDIAO uses the same boost filter as YOUHUA, but at 4.0 instead of 1.0 and with no
     * brightness step.
     */
    private static Bitmap applyFudiaoFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        contrastBoostFilter.setBoost(4.0f);
        chain.addFilter(contrastBoostFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * Same colorFilter as SUMIAO, followed by white balance at 4000 with zero tint.
     */
    private static Bitmap applyGangbiFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        chain.addFilter(colorFilter);
        whiteBalanceFilter.setTemperature(4000.0f);
        whiteBalanceFilter.setTint(0.0f);
        chain.addFilter(whiteBalanceFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * glowFilter is never configured in this class, so HEIBAI uses its constructor defaults.
     */
    private static Bitmap applyHeibaiFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        chain.addFilter(glowFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * KATONG and MANHUA share these bilateral settings and differ only in intensity: 0.2 here, 1.2
     * there.
     */
    private static Bitmap applyKatongFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        bilateralFilter.setDistanceNormalizationFactor(0.3f);
        bilateralFilter.setRadius(50.0f);
        bilateralFilter.setIntensity(0.2f);
        chain.addFilter(bilateralFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * LOMO matches SHENGDONG except for exposure 1.1 vs 1.15, vibrance 1.0 vs 1.05, temperature
     * 4940 vs 5100 and hue 358 vs 356.
     */
    private static Bitmap applyLomoFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        sharpenFilter.setSharpness(0.05f);
        chain.addFilter(sharpenFilter);
        highlightFilter.setHighlights(0.03f);
        chain.addFilter(highlightFilter);
        contrastFilter.setContrast(1.2f);
        chain.addFilter(contrastFilter);
        exposureFilter.setExposure(1.1f);
        chain.addFilter(exposureFilter);
        vibranceFilter.setVibrance(1.0f);
        chain.addFilter(vibranceFilter);
        whiteBalanceFilter.setTemperature(4940.0f);
        whiteBalanceFilter.setTint(0.0f);
        chain.addFilter(whiteBalanceFilter);
        hueFilter.setHue(358.0f);
        chain.addFilter(hueFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static Bitmap applyLaozhaopianFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        grayscaleFilter.setIntensity(1.0f);
        chain.addFilter(grayscaleFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static Bitmap applyManhuaFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        bilateralFilter.setDistanceNormalizationFactor(0.3f);
        bilateralFilter.setRadius(50.0f);
        bilateralFilter.setIntensity(1.2f);
        chain.addFilter(bilateralFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * NIANHUA is the only preset that uses the saturation and vignette filters.
     */
    private static Bitmap applyNianhuaFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        sharpenFilter.setSharpness(0.02f);
        chain.addFilter(sharpenFilter);
        highlightFilter.setHighlights(0.1f);
        chain.addFilter(highlightFilter);
        contrastFilter.setContrast(1.2f);
        chain.addFilter(contrastFilter);
        exposureFilter.setExposure(1.2f);
        chain.addFilter(exposureFilter);
        saturationFilter.setSaturation(0.7f);
        saturationFilter.setSaturationShift(0.0f);
        chain.addFilter(saturationFilter);
        vibranceFilter.setVibrance(0.2f);
        chain.addFilter(vibranceFilter);
        whiteBalanceFilter.setTemperature(6700.0f);
        whiteBalanceFilter.setTint(17.0f);
        chain.addFilter(whiteBalanceFilter);
        // Hue is reset to 0 because LOMO and SHENGDONG leave 358 or 356 on the shared instance.
        hueFilter.setHue(0.0f);
        chain.addFilter(hueFilter);
        vignetteFilter.setVignetteEnd(0.0f);
        chain.addFilter(vignetteFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static Bitmap applyShengdongFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        sharpenFilter.setSharpness(0.05f);
        chain.addFilter(sharpenFilter);
        highlightFilter.setHighlights(0.03f);
        chain.addFilter(highlightFilter);
        contrastFilter.setContrast(1.2f);
        chain.addFilter(contrastFilter);
        exposureFilter.setExposure(1.15f);
        chain.addFilter(exposureFilter);
        vibranceFilter.setVibrance(1.05f);
        chain.addFilter(vibranceFilter);
        whiteBalanceFilter.setTemperature(5100.0f);
        whiteBalanceFilter.setTint(0.0f);
        chain.addFilter(whiteBalanceFilter);
        hueFilter.setHue(356.0f);
        chain.addFilter(hueFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * colorFilter is never configured in this class, so SUMIAO runs it with its constructor
     * defaults.
     */
    private static Bitmap applySumiaoFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        chain.addFilter(colorFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static Bitmap applyYouhuaFilter(Context context, Bitmap bitmap) {
        FilterChain chain = new FilterChain();
        // Both values are set before adding, since the shared contrastBoostFilter may still hold
        // 4.0 from FUDIAO.
        brightnessFilter.setBrightness(10);
        contrastBoostFilter.setBoost(1.0f);
        chain.addFilter(brightnessFilter);
        chain.addFilter(contrastBoostFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * Applies the chosen preset to a copy of bitmap and returns the result through
     * BitmapUtils.toBitmapList. gridList is read only for BODIAN. A null type throws
     * NullPointerException at the switch.
     */
    public static List<Bitmap> applyFilter(
            Context context,
            Bitmap bitmap,
            List<Bitmap> gridList,
            Q71FILTER type
    ) {
        // Must run before any preset, because the apply methods dereference the static filters
        // without null checks.
        initFilters();
        // Mutable ARGB_8888 working copy. ORIG and default return it unfiltered, and the caller's
        // bitmap is never written.
        Bitmap newGrid = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap rstBitmap;
        switch (type) {
            case ORIG:
                rstBitmap = newGrid;
                break;
            case SHENGDONG:
                rstBitmap = applyShengdongFilter(context, newGrid);
                break;
            case NIANHUA:
                rstBitmap = applyNianhuaFilter(context, newGrid);
                break;
            case SUMIAO:
                rstBitmap = applySumiaoFilter(context, newGrid);
                break;
            case GANGBI:
                rstBitmap = applyGangbiFilter(context, newGrid);
                break;
            case KATONG:
                rstBitmap = applyKatongFilter(context, newGrid);
                break;
            case MANHUA:
                rstBitmap = applyManhuaFilter(context, newGrid);
                break;
            case YOUHUA:
                rstBitmap = applyYouhuaFilter(context, newGrid);
                break;
            case LOMO:
                rstBitmap = applyLomoFilter(context, newGrid);
                break;
            case BODIAN:
                // Returns early because the masked grids are already a list; newGrid only supplies
                // its dimensions here.
                return applyCircleMask(context, newGrid, gridList);
            case FUDIAO:
                rstBitmap = applyFudiaoFilter(context, newGrid);
                break;
            case DIPIAN:
                rstBitmap = applyDipianFilter(context, newGrid);
                break;
            case HEIBAI:
                rstBitmap = applyHeibaiFilter(context, newGrid);
                break;
            case LAOZHAOPIAN:
                rstBitmap = applyLaozhaopianFilter(context, newGrid);
                break;
            // Every current constant has its own case, so a constant added without one falls back
            // to the unfiltered copy.
            default:
                rstBitmap = newGrid;
                break;
        }
        return BitmapUtils.toBitmapList(rstBitmap);
    }

    /**
     * Synchronized so that concurrent first calls create each filter only once. The apply methods
     * later set parameters on these shared instances without this lock.
     */
    private static synchronized void initFilters() {
        if (sharpenFilter == null) {
            sharpenFilter = new SharpenFilter();
        }
        if (highlightFilter == null) {
            highlightFilter = new HighlightFilter();
        }
        if (contrastFilter == null) {
            contrastFilter = new ContrastFilter();
        }
        if (exposureFilter == null) {
            exposureFilter = new ExposureFilter();
        }
        if (saturationFilter == null) {
            saturationFilter = new SaturationFilter();
        }
        if (vibranceFilter == null) {
            vibranceFilter = new VibranceFilter();
        }
        if (whiteBalanceFilter == null) {
            whiteBalanceFilter = new WhiteBalanceFilter();
        }
        if (hueFilter == null) {
            hueFilter = new HueFilter();
        }
        if (vignetteFilter == null) {
            vignetteFilter = new VignetteFilter();
        }
        if (grayscaleFilter == null) {
            grayscaleFilter = new GrayscaleFilter();
        }
        if (glowFilter == null) {
            glowFilter = new GlowFilter();
        }
        if (toneCurveFilter == null) {
            toneCurveFilter = new ToneCurveFilter();
        }
        if (hazeFilter == null) {
            hazeFilter = new HazeFilter();
        }
        if (bilateralFilter == null) {
            bilateralFilter = new BilateralFilter();
        }
        if (sepiaFilter == null) {
            sepiaFilter = new SepiaFilter();
        }
        if (brightnessFilter == null) {
            brightnessFilter = new BrightnessFilter();
        }
        if (colorFilter == null) {
            colorFilter = new ColorFilter();
        }
        if (levelsFilter == null) {
            levelsFilter = new LevelsFilter();
        }
        if (contrastBoostFilter == null) {
            contrastBoostFilter = new ContrastBoostFilter();
        }
        if (shadowFilter == null) {
            shadowFilter = new ShadowFilter();
        }
    }

}
