/*
 * Turns images into styled tiles, encrypts and decrypts bytes with DESede, and bundles small
 * helpers for preferences, a member-price request, views and integer ranges. applyFilter creates a
 * shared set of GPUImage filter instances once, then for each call sets the parameters of the
 * chosen style and runs them as a filter group over a copy of the input. It passes the result to
 * ImageUtils.splitNineGrid, except for BODIAN, which masks each bitmap in the styles list into a
 * white-backed square. All filter state lives in this object's fields, and applyFilter holds a
 * lock for the whole time it uses them. The remaining methods share no state with one another.
 */
package app.filter

import util.CryptoUtil
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSmoothToonFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import app.image.ImageUtils
import app.member.MemberPriceLoader
import app.ads.SplashAdsController
import app.net.postForm
import codec.StringCodec

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.google.gson.Gson
import com.q71.q71camera.R
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyHQHYJGB

import java.io.ByteArrayInputStream
import java.security.Key
import java.util.ArrayList
import java.util.HashMap

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Singleton holder; the filter fields below are its only mutable state, and applyFilter is the
 * only method here that touches them.
 */
object ImageFilterHelper {
    /**
     * The filter fields start as null and are filled the first time applyFilter runs; after that
     * the same instances are reused by every call. Each field's declared type, not its name,
     * decides what effect it applies: for example, vibranceFilter holds a sepia-tone filter and
     * grayscaleFilter holds a sketch filter.
     */
    @JvmField
    var softFocusFilter: GPUImageSharpenFilter? = null
    @JvmField
    var brightnessFilter: GPUImageBrightnessFilter? = null
    @JvmField
    var contrastFilter: GPUImageContrastFilter? = null
    @JvmField
    var saturationFilter: GPUImageSaturationFilter? = null
    @JvmField
    var exposureFilter: GPUImageHighlightShadowFilter? = null
    @JvmField
    var highlightFilter: GPUImageVibranceFilter? = null
    @JvmField
    var temperatureFilter: GPUImageWhiteBalanceFilter? = null
    @JvmField
    var tintFilter: GPUImageHueFilter? = null
    @JvmField
    var sharpenFilter: GPUImageSharpenFilter? = null
    @JvmField
    var vibranceFilter: GPUImageSepiaToneFilter? = null
    @JvmField
    var sepiaFilter: GPUImageGrayscaleFilter? = null
    @JvmField
    var shadowFilter: GPUImageHighlightShadowFilter? = null
    @JvmField
    var fadeFilter: GPUImageColorInvertFilter? = null
    @JvmField
    var blurFilter: GPUImageSmoothToonFilter? = null
    @JvmField
    var vignetteFilter: GPUImageVignetteFilter? = null
    @JvmField
    var curveFilter: GPUImageKuwaharaFilter? = null
    @JvmField
    var grayscaleFilter: GPUImageSketchFilter? = null
    @JvmField
    var whiteBalanceFilter: GPUImageWhiteBalanceFilter? = null
    @JvmField
    var monochromeFilter: GPUImageEmbossFilter? = null
    @JvmField
    var gammaFilter: GPUImageGammaFilter? = null

    /**
     * 将字符串解码为图片并创建Drawable
     */
    @JvmStatic
    fun createDrawable(context: Context, resName: String): BitmapDrawable? {
        // Declared outside the try so the finally block can close the stream even when decoding
        // throws partway through.
        var inputStream: ByteArrayInputStream? = null
        try {
            // StringCodec turns resName into the raw encoded image bytes; a failure there is
            // caught below like any other error and gives null.
            inputStream = ByteArrayInputStream(StringCodec.decode(resName))

            // inDensity 480 with the screen's density as target makes BitmapFactory scale while
            // decoding. For example, a 96-pixel-wide image shown on a 320 dpi screen decodes to 96
            // * 320 / 480 = 64 pixels wide.
            val opt = BitmapFactory.Options().apply {
                inDensity = 480
                inTargetDensity = context.resources.displayMetrics.densityDpi
            }
            val bitmap = BitmapFactory.decodeStream(inputStream, null, opt)
            return BitmapDrawable(context.resources, bitmap)
        } catch (e: Throwable) {
            // Catches Throwable, so even an OutOfMemoryError while decoding ends up as a null
            // result for the caller rather than a crash.
            return null
        } finally {
            try {
                // Closing is wrapped on its own so that an error here cannot replace the return
                // value chosen above.
                inputStream?.close()
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * 解密
     */
    @JvmStatic
    fun decryptDesede(keyStr: String, ivStr: String, content: ByteArray): ByteArray? {
        // Returns the plaintext, or null when any JCE step throws, such as a key length the DESede
        // provider rejects, a wrong key or IV that breaks the padding check, or content whose
        // length is not a multiple of the 8-byte block.
        var bytes: ByteArray? = null
        try {
            // The key bytes come straight from the string's UTF-8 encoding, so the string's byte
            // length, not its character count, must suit DESede.
            val key: Key = SecretKeySpec(keyStr.toByteArray(), "DESede")
            val cipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            // The IV bytes come from CryptoUtil.getIv, which is given the cipher; encryptDesede
            // builds its IV the same way, so the same ivStr must be passed to both for a round
            // trip.
            cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(CryptoUtil.getIv(cipher, ivStr)))
            bytes = cipher.doFinal(content)
        } catch (e: Exception) {
            return null
        }

        return bytes
    }

    /**
     * 加密
     */
    @JvmStatic
    fun encryptDesede(keyStr: String, ivStr: String, content: ByteArray): ByteArray? {
        // Mirror of decryptDesede with the same key and IV rules. PKCS5 padding always adds at
        // least one byte, so the output is the input length rounded up to the next multiple of 8:
        // 13 bytes become 16, and 16 bytes become 24.
        var bytes: ByteArray? = null
        try {
            val key: Key = SecretKeySpec(keyStr.toByteArray(), "DESede")
            val cipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(CryptoUtil.getIv(cipher, ivStr)))
            bytes = cipher.doFinal(content)
        } catch (e: Exception) {
            // Only Exception is caught, so an Error raised by the cipher still propagates to the
            // caller.
            return null
        }

        return bytes
    }

    // ======================== 滤镜效果处理 ========================

    /**
     * 处理滤镜效果
     * @param bitmap 位图
     * @param styles 位图列表
     * @param style 当前风格
     */
    @JvmStatic
    fun applyFilter(
        context: Context,
        bitmap: Bitmap,
        styles: ArrayList<Bitmap>?,
        style: FilterStyle
    ): ArrayList<Bitmap> {
        // The whole method runs under a lock on this object's class, because every style mutates
        // the same shared filter instances. Two concurrent calls would otherwise overwrite each
        // other's parameters before rendering. An exception, such as a null styles list for
        // BODIAN, releases the lock as it propagates.
        return synchronized(this.javaClass) {
            // Lazy creation inside the lock guarantees each field is non-null below, which is what
            // makes the !! calls in the branches hold.
            if (softFocusFilter == null) {
                softFocusFilter = GPUImageSharpenFilter()
            }
            if (brightnessFilter == null) {
                brightnessFilter = GPUImageBrightnessFilter()
            }
            if (contrastFilter == null) {
                contrastFilter = GPUImageContrastFilter()
            }
            if (saturationFilter == null) {
                saturationFilter = GPUImageSaturationFilter()
            }

            if (exposureFilter == null) {
                exposureFilter = GPUImageHighlightShadowFilter()
            }

            if (highlightFilter == null) {
                highlightFilter = GPUImageVibranceFilter()
            }
            if (temperatureFilter == null) {
                temperatureFilter = GPUImageWhiteBalanceFilter()
            }

            if (tintFilter == null) {
                tintFilter = GPUImageHueFilter()
            }

            if (sharpenFilter == null) {
                sharpenFilter = GPUImageSharpenFilter()
            }

            if (vibranceFilter == null) {
                vibranceFilter = GPUImageSepiaToneFilter()
            }

            if (sepiaFilter == null) {
                sepiaFilter = GPUImageGrayscaleFilter()
            }

            if (shadowFilter == null) {
                shadowFilter = GPUImageHighlightShadowFilter()
            }

            if (fadeFilter == null) {
                fadeFilter = GPUImageColorInvertFilter()
            }

            if (blurFilter == null) {
                blurFilter = GPUImageSmoothToonFilter()
            }

            if (vignetteFilter == null) {
                vignetteFilter = GPUImageVignetteFilter()
            }

            if (curveFilter == null) {
                curveFilter = GPUImageKuwaharaFilter()
            }

            if (grayscaleFilter == null) {
                grayscaleFilter = GPUImageSketchFilter()
            }

            if (whiteBalanceFilter == null) {
                whiteBalanceFilter = GPUImageWhiteBalanceFilter()
            }

            if (monochromeFilter == null) {
                monochromeFilter = GPUImageEmbossFilter()
            }

            if (gammaFilter == null) {
                gammaFilter = GPUImageGammaFilter()
            }

        // Assigned separately in each branch that builds a group; ORIG, BODIAN and the else branch
        // return without one.
        val chain: GPUImageFilterGroup

        // The filters and the split work on a mutable ARGB_8888 copy, so the caller's bitmap is
        // never changed, whatever its own config. BODIAN uses this copy only for the size of its
        // white rectangle.
        val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        when (style) {
            // No filtering; the copy is split as is, the same as the else branch below.
            FilterStyle.ORIG -> return ImageUtils.splitNineGrid(copyBitmap)
            // Each branch sets a shared filter's parameters right before adding it, because the
            // instance still carries whatever values the style run last left on it. Filters in a
            // group run in the order they are added, so here sharpening comes first and the hue
            // shift comes last.
            FilterStyle.SHENGDONG -> {
                // 清新
                chain = GPUImageFilterGroup()

                softFocusFilter!!.setSharpness(0.05f)
                chain.addFilter(softFocusFilter)

                brightnessFilter!!.setBrightness(0.03f)
                chain.addFilter(brightnessFilter)

                contrastFilter!!.setContrast(1.2f)
                chain.addFilter(contrastFilter)

                saturationFilter!!.setSaturation(1.15f)
                chain.addFilter(saturationFilter)

                highlightFilter!!.setVibrance(1.05F)
                chain.addFilter(highlightFilter)

                temperatureFilter!!.setTemperature(5100F)
                temperatureFilter!!.setTint(0F)
                chain.addFilter(temperatureFilter)

                tintFilter!!.setHue(356F)
                chain.addFilter(tintFilter)

                // A new GPUImage is made per call and renders the group offscreen; its result, not
                // copyBitmap, is what gets split.
                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // Same building blocks as SHENGDONG, but this style also adds the highlight/shadow
            // filter, with shadows at 0.7 and highlights at 0, and a final sharpen pass set to 0.
            FilterStyle.NIANHUA -> {
                // 早餐
                chain = GPUImageFilterGroup()

                softFocusFilter!!.setSharpness(0.02f)
                chain.addFilter(softFocusFilter)

                brightnessFilter!!.setBrightness(0.1f)
                chain.addFilter(brightnessFilter)

                contrastFilter!!.setContrast(1.2f)
                chain.addFilter(contrastFilter)

                saturationFilter!!.setSaturation(1.2f)
                chain.addFilter(saturationFilter)

                exposureFilter!!.setShadows(0.7f)
                exposureFilter!!.setHighlights(0f)
                chain.addFilter(exposureFilter)

                highlightFilter!!.setVibrance(0.2F)
                chain.addFilter(highlightFilter)

                temperatureFilter!!.setTemperature(6700F)
                temperatureFilter!!.setTint(17F)
                chain.addFilter(temperatureFilter)

                tintFilter!!.setHue(0F)
                chain.addFilter(tintFilter)

                sharpenFilter!!.setSharpness(0.0F)
                chain.addFilter(sharpenFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // Runs only the sketch filter held in grayscaleFilter. It has no parameters set here,
            // so it uses the values it was created with.
            FilterStyle.SUMIAO -> {
                // 饱和对比强树
                chain = GPUImageFilterGroup()
                chain.addFilter(grayscaleFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // Sketch first, then white balance at 4000 with tint 0, so the color shift applies to
            // the sketched output.
            FilterStyle.GANGBI -> {
                // 温馨
                chain = GPUImageFilterGroup()
                chain.addFilter(grayscaleFilter)

                temperatureFilter!!.setTemperature(4000F)
                temperatureFilter!!.setTint(0F)
                chain.addFilter(temperatureFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // Toon filter with blur size 0.3 and 50 quantization levels. MANHUA below uses the
            // same values except for a threshold of 1.2 instead of 0.2.
            FilterStyle.KATONG -> {
                // 秋夜流树
                chain = GPUImageFilterGroup()

                blurFilter!!.setBlurSize(0.3f)

                blurFilter!!.setQuantizationLevels(50f)

                blurFilter!!.setThreshold(0.2f)
                chain.addFilter(blurFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            FilterStyle.MANHUA -> {
                // 轻微
                chain = GPUImageFilterGroup()

                blurFilter!!.setBlurSize(0.3f)

                blurFilter!!.setQuantizationLevels(50f)

                blurFilter!!.setThreshold(1.2f)
                chain.addFilter(blurFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // Kuwahara with radius 10 runs before emboss with intensity 1; FUDIAO uses the same
            // emboss instance at intensity 4 and does not run Kuwahara.
            FilterStyle.YOUHUA -> {
                // 线挖复古
                chain = GPUImageFilterGroup()

                curveFilter!!.setRadius(10)
                monochromeFilter!!.setIntensity(1f)

                chain.addFilter(curveFilter)
                chain.addFilter(monochromeFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // Same chain and order as SHENGDONG, with saturation 1.1 instead of 1.15, vibrance 1.0
            // instead of 1.05, temperature 4940 instead of 5100 and hue 358 instead of 356.
            FilterStyle.LOMO -> {
                // 甜紫樱
                chain = GPUImageFilterGroup()

                softFocusFilter!!.setSharpness(0.05f)
                chain.addFilter(softFocusFilter)

                brightnessFilter!!.setBrightness(0.03f)
                chain.addFilter(brightnessFilter)

                contrastFilter!!.setContrast(1.2f)
                chain.addFilter(contrastFilter)

                saturationFilter!!.setSaturation(1.1F)
                chain.addFilter(saturationFilter)

                highlightFilter!!.setVibrance(1.0F)
                chain.addFilter(highlightFilter)

                temperatureFilter!!.setTemperature(4940F)
                temperatureFilter!!.setTint(0F)
                chain.addFilter(temperatureFilter)

                tintFilter!!.setHue(358F)
                chain.addFilter(tintFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // Ignores the filters and the split. It requires styles to be non-null, since the !!
            // throws otherwise, and returns one new bitmap per entry in styles order. An empty
            // list gives an empty result.
            FilterStyle.BODIAN -> {
                // 包覆
                val bitmaps: ArrayList<Bitmap> = ArrayList()
                for (i in styles!!.indices) {
                    // 使用绘图特性剪裁图片
                    val width: Int = styles[i].width
                    // The mask is applied to a mutable copy, so the bitmaps in styles stay
                    // unchanged.
                    val tmp =
                        styles[i].copy(Bitmap.Config.ARGB_8888, true)
                    val canvas = Canvas(tmp)
                    val paint = Paint()
                    paint.isAntiAlias = true
                    // DST_IN keeps the pixels already on tmp only where the mask is opaque,
                    // scaling their alpha by the mask's alpha, so the drawable's shape cuts out
                    // the image.
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    var bitmap1 = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_local_heng
                    )
                    // The mask is stretched to a width-by-width square. For a 300x400 entry, the
                    // mask becomes 300x300, and rows 300 to 399 are dropped when tmp is drawn onto
                    // the 300x300 output below.
                    bitmap1 = Bitmap.createScaledBitmap(bitmap1, width, width, false)
                    canvas.drawBitmap(bitmap1, 0f, 0f, paint)
                    // The output is always a square of the entry's width. It is filled white
                    // first, so areas the mask removed show white rather than transparency.
                    bitmaps.add(i, Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888))
                    val t = Canvas(bitmaps[i])
                    val p = Paint()
                    p.isAntiAlias = true
                    p.color = Color.WHITE
                    t.drawRect(0f, 0f, copyBitmap.width.toFloat(), copyBitmap.height.toFloat(), p)
                    t.drawBitmap(tmp, 0f, 0f, p)
                    // The scaled mask and the masked copy are released on every pass; only the
                    // square bitmaps in the list survive the loop.
                    bitmap1.recycle()
                    tmp.recycle()
                }
                return bitmaps
            }
            // Emboss alone at intensity 4, four times the value YOUHUA uses.
            FilterStyle.FUDIAO -> {
                // 黑桃
                chain = GPUImageFilterGroup()

                monochromeFilter!!.setIntensity(4f)
                chain.addFilter(monochromeFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // Color inversion with no parameters to set.
            FilterStyle.DIPIAN -> {
                // 粉青
                chain = GPUImageFilterGroup()
                chain.addFilter(fadeFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // The field named sepiaFilter holds a grayscale filter, so this style gives a
            // grayscale image.
            FilterStyle.HEIBAI -> {
                // 复古
                chain = GPUImageFilterGroup()
                chain.addFilter(sepiaFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            // The field named vibranceFilter holds a sepia-tone filter; intensity 1 is set on
            // every run so that no earlier value carries over.
            FilterStyle.LAOZHAOPIAN -> {
                // 绿边
                chain = GPUImageFilterGroup()

                vibranceFilter!!.setIntensity(1F)

                chain.addFilter(vibranceFilter)

                val fetcher = GPUImage(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.bitmapWithFilterApplied)
            }
            else -> return ImageUtils.splitNineGrid(copyBitmap)
        }
        }
    }

    // ======================== sp 相关操作 ========================

    @JvmStatic
    fun getAppPreferences(context: Context): SharedPreferences {
        // Every caller gets the same private preferences file, whichever Context it passes,
        // because the file name is fixed.
        return context.getSharedPreferences("q71dzy_global_the_sp", Context.MODE_PRIVATE)
    }

    /**
     * Serializes the request with Gson, sends it as a single form field through postForm to a
     * fixed endpoint, and hands the reply to a SplashAdsController built with the code 1 and the
     * given callback. Nothing is returned; any result reaches the caller only through that
     * controller.
     */
    @JvmStatic
    fun fetchMemberInfo(
        q71mcj: RequestBodyHQHYJGB, callback: MemberPriceLoader
    ) {
        val gson = Gson()
        // This local shadows the parameter, so from here on q71mcj means the JSON string, not the
        // request object.
        val q71mcj = gson.toJson(q71mcj)
        // Empty map for URL parameters; all data goes in the form map below.
        val hashMapURLFromJson = HashMap<String, String>(0)
        val hashMapDataFromJson = HashMap<String, String>(0)
        hashMapDataFromJson["q71mcj"] = q71mcj
        postForm(
            "https://203.0.113.10:15933/tongyong/wxdldxyzyw/huoquhuiyuanjgb",
            hashMapURLFromJson,
            hashMapDataFromJson,
            SplashAdsController(1, callback)
        )
    }

    /**
     * 将 [fromIndex, toIndex) 范围内的元素置为 null
     */
    @JvmStatic
    fun <T> Array<T?>.clearRange(fromIndex: Int, toIndex: Int) {
        // Clears [fromIndex, toIndex). Nothing happens when fromIndex >= toIndex. Indices are not
        // checked up front: on a 5-element array, clearRange(3, 7) nulls slots 3 and 4, then
        // throws at 5, leaving those two slots cleared.
        var index = fromIndex
        while (index < toIndex) {
            this[index] = null
            index++
        }
    }

    /**
     * Keeps the range's start and end and its direction but replaces the step size.
     * (1..10).withStep(3) yields 1, 4, 7, 10, and (10 downTo 1).withStep(3) yields 10, 7, 4, 1.
     * fromClosedRange recomputes the last value, so (1..10).withStep(4) stops at 9. A step of zero
     * or less throws IllegalArgumentException.
     */
    @JvmStatic
    fun IntProgression.withStep(step: Int): IntProgression {
        require(step > 0) { "Step must be positive, was: $step." }
        return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
    }

    /**
     * Resetting alpha to 0 and making the view visible before animating means the fade always
     * starts from fully transparent, even if the view was already showing. setListener(null)
     * removes any listener an earlier animation left on the view's reused animator, so it cannot
     * fire when this fade ends.
     */
    @JvmStatic
    fun View.fadeIn(duration: Int) {
        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .setDuration(duration.toLong())
            .setListener(null)
    }

    /**
     * Returns this..to-1, so 5 until 8 covers 5, 6, 7, and 5 until 5 is empty. The MIN_VALUE check
     * is needed because to - 1 would overflow to Int.MAX_VALUE and produce a huge range instead of
     * an empty one.
     */
    @JvmStatic
    infix fun Int.until(to: Int): IntRange {
        if (to <= Int.MIN_VALUE) return IntRange.EMPTY
        return IntRange(this, to - 1)
    }
}
