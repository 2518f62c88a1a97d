/*
 * Turns a bitmap into a list of nine tiles after an optional GPU filter preset chosen by
 * FilterStyle. applyFilter lazily builds one shared static instance of each filter through
 * initFilters and copies the input. It then hands the copy to a per-preset method that sets
 * parameters on some of those shared filters, chains them in a new GPUImageFilterGroup and renders
 * them through a new GPUImage. The result goes to ImageUtils.splitNineGrid. Because the filter
 * objects are shared across calls, a preset must set every parameter it depends on, since an
 * earlier preset may have left another value. BODIAN skips rendering and masks the caller's
 * existing tiles instead.
 */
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

import app.filter.FilterStyle;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

import app.image.ImageUtils;

/**
 * 滤镜工具
 */
public class Q71FilterTools {

    /**
     * Static, shared by every call and created only in initFilters. Several declared types differ
     * from the names, so go by type: exposureFilter is a saturation filter, saturationFilter a
     * highlight/shadow filter, vignetteFilter a second sharpen filter, grayscaleFilter sepia,
     * glowFilter grayscale, hazeFilter color invert, bilateralFilter smooth toon, brightnessFilter
     * Kuwahara, colorFilter sketch, contrastBoostFilter emboss and shadowFilter gamma.
     */
    private static GPUImageSharpenFilter sharpenFilter;
    private static GPUImageBrightnessFilter highlightFilter;
    private static GPUImageContrastFilter contrastFilter;
    private static GPUImageSaturationFilter exposureFilter;
    private static GPUImageHighlightShadowFilter saturationFilter;
    private static GPUImageVibranceFilter vibranceFilter;
    private static GPUImageWhiteBalanceFilter whiteBalanceFilter;
    private static GPUImageHueFilter hueFilter;
    private static GPUImageSharpenFilter vignetteFilter;
    private static GPUImageSepiaToneFilter grayscaleFilter;
    private static GPUImageGrayscaleFilter glowFilter;
    private static GPUImageToneCurveFilter toneCurveFilter;
    private static GPUImageColorInvertFilter hazeFilter;
    private static GPUImageSmoothToonFilter bilateralFilter;
    private static GPUImageSepiaToneFilter sepiaFilter;
    private static GPUImageKuwaharaFilter brightnessFilter;
    private static GPUImageSketchFilter colorFilter;
    private static GPUImageLevelsFilter levelsFilter;
    private static GPUImageEmbossFilter contrastBoostFilter;
    private static GPUImageGammaFilter shadowFilter;

    /**
     * Builds one output per tile of gridList, in the same order. bitmap is read only for the
     * extent of the white fill, and an empty gridList gives an empty list.
     */
    private static List<Bitmap> applyCircleMask(Context context, Bitmap bitmap, List<Bitmap> gridList) {
        List<Bitmap> rstList = new ArrayList<>();
        for (int i = 0; i < gridList.size(); i++) {
            // The tile width serves as both sides of the mask and of the output, so a 300x200 tile
            // gives a 300x300 output whose last 100 rows stay white.
            int size = gridList.get(i).getWidth();
            Bitmap newGrid = gridList.get(i).copy(Bitmap.Config.ARGB_8888, true);
            Canvas mCanvas = new Canvas(newGrid);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            // DST_IN keeps each tile pixel scaled by the mask's alpha at that spot, so pixels
            // under transparent parts of the mask become transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            // The resource is decoded and scaled again for every tile, because each tile may have
            // a different width.
            Bitmap maskBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.dl_bj_3), size, size, false);
            mCanvas.drawBitmap(maskBitmap, 0, 0, paint);
            // Adding at index i is the same as appending, since the list grows by exactly one per
            // pass.
            rstList.add(i, Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
            mCanvas = new Canvas(rstList.get(i));
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            // White is painted first so the areas cut away by the mask show white instead of
            // transparency. The rectangle spans bitmap's size and is clipped to the size x size
            // canvas.
            mCanvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);
            mCanvas.drawBitmap(newGrid, 0, 0, paint);
            // Both intermediates are recycled once drawn, so only the new output bitmaps are kept.
            maskBitmap.recycle();
            newGrid.recycle();
        }
        return rstList;
    }

    private static Bitmap applyDipianFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        //add filter
        chain.addFilter(hazeFilter);
        // A fresh GPUImage per call renders the group off-screen, and getBitmapWithFilterApplied
        // returns the rendered bitmap that applyFilter then splits.
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * FUDIAO uses the same emboss filter as YOUHUA, but at 4.0 instead of 1.0 and with no
     * Kuwahara step.
     */
    private static Bitmap applyFudiaoFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        // Set on every use because YOUHUA sets the same shared emboss filter to 1.0.
        contrastBoostFilter.setIntensity(4.0f);
        chain.addFilter(contrastBoostFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static Bitmap applyGangbiFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        // Filters render in the order they are added, so the sketch output is what the white
        // balance step then shifts to temperature 4000 with tint 0.
        chain.addFilter(colorFilter);
        whiteBalanceFilter.setTemperature(4000.0f);
        whiteBalanceFilter.setTint(0.0f);
        chain.addFilter(whiteBalanceFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static Bitmap applyHeibaiFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        // glowFilter holds a grayscale filter, and with no parameters it is the whole HEIBAI
        // effect.
        chain.addFilter(glowFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * KATONG and MANHUA share these smooth-toon settings and differ only in threshold: 0.2 here,
     * 1.2 there.
     */
    private static Bitmap applyKatongFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        // All three smooth-toon values are written even though only the threshold differs from
        // MANHUA, so the result does not depend on which preset ran before.
        bilateralFilter.setBlurSize(0.3f);
        bilateralFilter.setQuantizationLevels(50.0f);
        bilateralFilter.setThreshold(0.2f);
        chain.addFilter(bilateralFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * LOMO matches SHENGDONG except for saturation 1.1 vs 1.15, vibrance 1.0 vs 1.05, temperature
     * 4940 vs 5100 and hue 358 vs 356.
     */
    private static Bitmap applyLomoFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        // Seven stages run in this order: sharpen, brightness (highlightFilter), contrast,
        // saturation (exposureFilter), vibrance, white balance and hue. Each stage reads the
        // previous stage's output.
        sharpenFilter.setSharpness(0.05f);
        chain.addFilter(sharpenFilter);
        highlightFilter.setBrightness(0.03f);
        chain.addFilter(highlightFilter);
        contrastFilter.setContrast(1.2f);
        chain.addFilter(contrastFilter);
        exposureFilter.setSaturation(1.1f);
        chain.addFilter(exposureFilter);
        vibranceFilter.setVibrance(1.0f);
        chain.addFilter(vibranceFilter);
        whiteBalanceFilter.setTemperature(4940.0f);
        // Tint is reset to 0 because NIANHUA leaves 17 on the shared white balance filter.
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
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        // grayscaleFilter is a sepia tone filter, and intensity 1.0 applies the sepia at full
        // strength.
        grayscaleFilter.setIntensity(1.0f);
        chain.addFilter(grayscaleFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static Bitmap applyManhuaFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        bilateralFilter.setBlurSize(0.3f);
        bilateralFilter.setQuantizationLevels(50.0f);
        bilateralFilter.setThreshold(1.2f);
        chain.addFilter(bilateralFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * NIANHUA is the only preset that uses the highlight/shadow filter and the second sharpen
     * filter (vignetteFilter, at 0).
     */
    private static Bitmap applyNianhuaFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        sharpenFilter.setSharpness(0.02f);
        chain.addFilter(sharpenFilter);
        highlightFilter.setBrightness(0.1f);
        chain.addFilter(highlightFilter);
        contrastFilter.setContrast(1.2f);
        chain.addFilter(contrastFilter);
        exposureFilter.setSaturation(1.2f);
        chain.addFilter(exposureFilter);
        // saturationFilter holds the highlight/shadow filter, so these calls set shadow and
        // highlight levels, not saturation. Saturation itself comes from exposureFilter at 1.2
        // above.
        saturationFilter.setShadows(0.7f);
        saturationFilter.setHighlights(0.0f);
        chain.addFilter(saturationFilter);
        vibranceFilter.setVibrance(0.2f);
        chain.addFilter(vibranceFilter);
        // Both temperature and tint are written, since other presets leave 4000, 4940 or 5100 with
        // tint 0 on this shared instance.
        whiteBalanceFilter.setTemperature(6700.0f);
        whiteBalanceFilter.setTint(17.0f);
        chain.addFilter(whiteBalanceFilter);
        // Hue 0 must be set explicitly: hueFilter is shared, and without this call the 356 or 358
        // left by SHENGDONG or LOMO would carry into NIANHUA.
        hueFilter.setHue(0.0f);
        chain.addFilter(hueFilter);
        vignetteFilter.setSharpness(0.0f);
        chain.addFilter(vignetteFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static Bitmap applyShengdongFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        sharpenFilter.setSharpness(0.05f);
        chain.addFilter(sharpenFilter);
        highlightFilter.setBrightness(0.03f);
        chain.addFilter(highlightFilter);
        contrastFilter.setContrast(1.2f);
        chain.addFilter(contrastFilter);
        exposureFilter.setSaturation(1.15f);
        chain.addFilter(exposureFilter);
        vibranceFilter.setVibrance(1.05f);
        chain.addFilter(vibranceFilter);
        // Temperature and tint are both rewritten so that NIANHUA's 6700 and 17, or GANGBI's 4000,
        // do not linger on the shared filter.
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

    private static Bitmap applySumiaoFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        // No method here sets parameters on colorFilter, so the sketch filter runs with its
        // library defaults. SUMIAO is the GANGBI chain without the white balance step.
        chain.addFilter(colorFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    private static Bitmap applyYouhuaFilter(Context context, Bitmap bitmap) {
        GPUImageFilterGroup chain = new GPUImageFilterGroup();
        // Radius 10 goes to the Kuwahara filter held in brightnessFilter. It is added before the
        // emboss, so the embossing works on the Kuwahara output.
        brightnessFilter.setRadius(10);
        contrastBoostFilter.setIntensity(1.0f);
        chain.addFilter(brightnessFilter);
        chain.addFilter(contrastBoostFilter);
        GPUImage mGPUImage = new GPUImage(context);
        mGPUImage.setFilter(chain);
        mGPUImage.setImage(bitmap);
        return mGPUImage.getBitmapWithFilterApplied();
    }

    /**
     * Applies the chosen preset to a copy of bitmap and returns the result through
     * ImageUtils.splitNineGrid. gridList is read only for BODIAN. A null type throws
     * NullPointerException at the switch.
     */
    public static List<Bitmap> applyFilter(
            Context context,
            Bitmap bitmap,
            List<Bitmap> gridList,
            FilterStyle type
    ) {
        // Must run first, because the filter fields start out null and the preset methods
        // dereference them.
        initFilters();
        // The presets work on a mutable ARGB_8888 copy, so the caller's bitmap is not itself
        // handed to a filter or to the mask.
        Bitmap newGrid = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap rstBitmap;
        // ORIG and any unlisted style skip filtering and split the plain copy.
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
                // BODIAN returns the masked tiles directly, without splitNineGrid. The copy only
                // sets the extent of the white fill, and a null gridList fails at gridList.size().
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
            default:
                rstBitmap = newGrid;
                break;
        }
        // Every branch except BODIAN ends here, handing the filtered or plain copy to
        // ImageUtils.splitNineGrid.
        return ImageUtils.splitNineGrid(rstBitmap);
    }

    /**
     * Synchronized so that concurrent first calls create each filter at most once. After the first
     * call every field is set, and later calls only run the null checks.
     */
    private static synchronized void initFilters() {
        if (sharpenFilter == null) {
            sharpenFilter = new GPUImageSharpenFilter();
        }
        if (highlightFilter == null) {
            highlightFilter = new GPUImageBrightnessFilter();
        }
        if (contrastFilter == null) {
            contrastFilter = new GPUImageContrastFilter();
        }
        if (exposureFilter == null) {
            exposureFilter = new GPUImageSaturationFilter();
        }
        if (saturationFilter == null) {
            saturationFilter = new GPUImageHighlightShadowFilter();
        }
        if (vibranceFilter == null) {
            vibranceFilter = new GPUImageVibranceFilter();
        }
        if (whiteBalanceFilter == null) {
            whiteBalanceFilter = new GPUImageWhiteBalanceFilter();
        }
        if (hueFilter == null) {
            hueFilter = new GPUImageHueFilter();
        }
        if (vignetteFilter == null) {
            vignetteFilter = new GPUImageSharpenFilter();
        }
        if (grayscaleFilter == null) {
            grayscaleFilter = new GPUImageSepiaToneFilter();
        }
        if (glowFilter == null) {
            glowFilter = new GPUImageGrayscaleFilter();
        }
        if (toneCurveFilter == null) {
            toneCurveFilter = new GPUImageToneCurveFilter();
        }
        if (hazeFilter == null) {
            hazeFilter = new GPUImageColorInvertFilter();
        }
        if (bilateralFilter == null) {
            bilateralFilter = new GPUImageSmoothToonFilter();
        }
        if (sepiaFilter == null) {
            sepiaFilter = new GPUImageSepiaToneFilter();
        }
        if (brightnessFilter == null) {
            brightnessFilter = new GPUImageKuwaharaFilter();
        }
        if (colorFilter == null) {
            colorFilter = new GPUImageSketchFilter();
        }
        if (levelsFilter == null) {
            levelsFilter = new GPUImageLevelsFilter();
        }
        if (contrastBoostFilter == null) {
            contrastBoostFilter = new GPUImageEmbossFilter();
        }
        if (shadowFilter == null) {
            shadowFilter = new GPUImageGammaFilter();
        }
    }

}
