package app.filter

import effects.CoverAdapter
import effects.CoverItem
import effects.FloatFilter
import effects.BlurFilter
import effects.CurveFilter
import effects.GammaFilter
import effects.GrayscaleFilter
import effects.KelvinFilter
import effects.LevelFilter
import effects.SharpenFilter
import effects.ToneFilter
import effects.VibranceFilter
import effects.VignetteFilter
import effects.FilterChain
import crypto.CryptoUtil
import range.IntSpan
import range.Progression
import render.DownloadListener2
import app.image.ImageUtils
import member.MemberInfoCallback
import app.ads.SplashAdsController
import app.net.AppUtils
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
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyHQHYJGB

import java.io.ByteArrayInputStream
import java.security.Key
import java.util.ArrayList
import java.util.HashMap

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object ImageFilterHelper {
    @JvmField
    var softFocusFilter: FloatFilter? = null
    @JvmField
    var brightnessFilter: FloatFilter? = null
    @JvmField
    var contrastFilter: FloatFilter? = null
    @JvmField
    var saturationFilter: FloatFilter? = null
    @JvmField
    var exposureFilter: LevelFilter? = null
    @JvmField
    var highlightFilter: FloatFilter? = null
    @JvmField
    var temperatureFilter: KelvinFilter? = null
    @JvmField
    var tintFilter: FloatFilter? = null
    @JvmField
    var sharpenFilter: SharpenFilter? = null
    @JvmField
    var vibranceFilter: VibranceFilter? = null
    @JvmField
    var sepiaFilter: ToneFilter? = null
    @JvmField
    var shadowFilter: LevelFilter? = null
    @JvmField
    var fadeFilter: ToneFilter? = null
    @JvmField
    var blurFilter: BlurFilter? = null
    @JvmField
    var vignetteFilter: VignetteFilter? = null
    @JvmField
    var curveFilter: CurveFilter? = null
    @JvmField
    var grayscaleFilter: GrayscaleFilter? = null
    @JvmField
    var whiteBalanceFilter: KelvinFilter? = null
    @JvmField
    var monochromeFilter: CoverAdapter? = null
    @JvmField
    var gammaFilter: GammaFilter? = null

    /**
     * 将字符串解码为图片并创建Drawable
     */
    @JvmStatic
    fun createDrawable(context: Context, resName: String): BitmapDrawable? {
        var inputStream: ByteArrayInputStream? = null
        try {
            inputStream = ByteArrayInputStream(StringCodec.decode(resName))

            val opt = BitmapFactory.Options().apply {
                inDensity = 480
                inTargetDensity = context.resources.displayMetrics.densityDpi
            }
            val bitmap = BitmapFactory.decodeStream(inputStream, null, opt)
            return BitmapDrawable(context.resources, bitmap)
        } catch (e: Throwable) {
            return null
        } finally {
            try {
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
        var bytes: ByteArray? = null
        try {
            val key: Key = SecretKeySpec(keyStr.toByteArray(), "DESede")
            val cipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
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
        var bytes: ByteArray? = null
        try {
            val key: Key = SecretKeySpec(keyStr.toByteArray(), "DESede")
            val cipher: Cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(CryptoUtil.getIv(cipher, ivStr)))
            bytes = cipher.doFinal(content)
        } catch (e: Exception) {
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
        synchronized(this.javaClass) {
            if (softFocusFilter == null) {
                softFocusFilter = FloatFilter(0)
            }
            if (brightnessFilter == null) {
                brightnessFilter = FloatFilter(2)
            }
            if (contrastFilter == null) {
                contrastFilter = FloatFilter(3)
            }
            if (saturationFilter == null) {
                saturationFilter = FloatFilter(1)
            }

            if (exposureFilter == null) {
                exposureFilter = LevelFilter(1)
            }

            if (highlightFilter == null) {
                highlightFilter = FloatFilter(5)
            }
            if (temperatureFilter == null) {
                temperatureFilter = KelvinFilter(1)
            }

            if (tintFilter == null) {
                tintFilter = FloatFilter(4)
            }

            if (sharpenFilter == null) {
                sharpenFilter = SharpenFilter()
            }

            if (vibranceFilter == null) {
                vibranceFilter = VibranceFilter()
            }

            if (sepiaFilter == null) {
                sepiaFilter = ToneFilter(1)
            }

            if (shadowFilter == null) {
                shadowFilter = LevelFilter(0)
            }

            if (fadeFilter == null) {
                fadeFilter = ToneFilter(0)
            }

            if (blurFilter == null) {
                blurFilter = BlurFilter()
            }

            if (vignetteFilter == null) {
                vignetteFilter = VignetteFilter()
            }

            if (curveFilter == null) {
                curveFilter = CurveFilter()
            }

            if (grayscaleFilter == null) {
                grayscaleFilter = GrayscaleFilter()
            }

            if (whiteBalanceFilter == null) {
                whiteBalanceFilter = KelvinFilter(0)
            }

            if (monochromeFilter == null) {
                monochromeFilter = CoverAdapter()
            }

            if (gammaFilter == null) {
                gammaFilter = GammaFilter()
            }

        }

        val chain: FilterChain

        val copyBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        when (style) {
            FilterStyle.AFEFECT_ORIGINAL -> return ImageUtils.splitNineGrid(copyBitmap)
            FilterStyle.AFEFECT_FRESH -> {
                // 清新
                chain = FilterChain(0)

                softFocusFilter!!.amount = 0.05f
                softFocusFilter!!.adjust(softFocusFilter!!.base, softFocusFilter!!.amount)
                chain.add(softFocusFilter)

                brightnessFilter!!.amount = 0.03f
                brightnessFilter!!.adjust(brightnessFilter!!.base, brightnessFilter!!.amount)
                chain.add(brightnessFilter)

                contrastFilter!!.amount = 1.2f
                contrastFilter!!.adjust(contrastFilter!!.base, contrastFilter!!.amount)
                chain.add(contrastFilter)

                saturationFilter!!.amount = 1.15f
                saturationFilter!!.adjust(saturationFilter!!.base, saturationFilter!!.amount)
                chain.add(saturationFilter)

                highlightFilter!!.amount = 1.05F
                highlightFilter!!.adjust(highlightFilter!!.base, highlightFilter!!.amount)
                chain.add(highlightFilter)

                temperatureFilter!!.value = 5100F
                temperatureFilter!!.offset = 0F
                chain.add(temperatureFilter)

                tintFilter!!.value = 356F
                chain.add(tintFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_ZAOCAN -> {
                // 早餐
                chain = FilterChain(0)

                softFocusFilter!!.amount = 0.02f
                softFocusFilter!!.adjust(softFocusFilter!!.base, softFocusFilter!!.amount)
                chain.add(softFocusFilter)

                brightnessFilter!!.amount = 0.1f
                brightnessFilter!!.adjust(brightnessFilter!!.base, brightnessFilter!!.amount)
                chain.add(brightnessFilter)

                contrastFilter!!.amount = 1.2f
                contrastFilter!!.adjust(contrastFilter!!.base, contrastFilter!!.amount)
                chain.add(contrastFilter)

                saturationFilter!!.amount = 1.2f
                saturationFilter!!.adjust(saturationFilter!!.base, saturationFilter!!.amount)
                chain.add(saturationFilter)

                exposureFilter!!.value = 0.7f
                exposureFilter!!.adjust(exposureFilter!!.base, exposureFilter!!.value)
                exposureFilter!!.adjust(exposureFilter!!.baseAlt, 0f)
                chain.add(exposureFilter)

                highlightFilter!!.amount = 0.2F
                highlightFilter!!.adjust(highlightFilter!!.base, highlightFilter!!.amount)
                chain.add(highlightFilter)

                temperatureFilter!!.value = 6700F
                temperatureFilter!!.offset = 17F
                chain.add(temperatureFilter)

                tintFilter!!.value = 0F
                chain.add(tintFilter)

                sharpenFilter!!.adjust(sharpenFilter!!.base, 0.0F)
                chain.add(sharpenFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_BAOHEDUIBIQIANGSHU -> {
                // 饱和对比强树
                chain = FilterChain(0)
                chain.add(grayscaleFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_WENXIN -> {
                // 温馨
                chain = FilterChain(0)
                chain.add(grayscaleFilter)

                temperatureFilter!!.value = 4000F
                temperatureFilter!!.offset = 0F
                chain.add(temperatureFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_QIUYELIUSHU -> {
                // 秋夜流树
                chain = FilterChain(0)

                blurFilter!!.radius = 0.3f
                blurFilter!!.adjust(blurFilter!!.radiusBase, blurFilter!!.radius)

                blurFilter!!.size = 50f
                blurFilter!!.adjust(blurFilter!!.sizeBase, blurFilter!!.size)

                blurFilter!!.setValue(0.2f)
                chain.add(blurFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_QINGWEI -> {
                // 轻微
                chain = FilterChain(0)

                blurFilter!!.radius = 0.3f
                blurFilter!!.adjust(blurFilter!!.radiusBase, blurFilter!!.radius)

                blurFilter!!.size = 50f
                blurFilter!!.adjust(blurFilter!!.sizeBase, blurFilter!!.size)

                blurFilter!!.setValue(1.2f)
                chain.add(blurFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_XIANWAFUGU -> {
                // 线挖复古
                chain = FilterChain(0)

                curveFilter!!.levelCount = 10
                curveFilter!!.addItem(CoverItem(curveFilter!!, curveFilter!!.cursor, 10))
                monochromeFilter!!.setLevel(1f)

                chain.add(curveFilter)
                chain.add(monochromeFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_TIANZIYING -> {
                // 甜紫樱
                chain = FilterChain(0)

                softFocusFilter!!.amount = 0.05f
                softFocusFilter!!.adjust(softFocusFilter!!.base, softFocusFilter!!.amount)
                chain.add(softFocusFilter)

                brightnessFilter!!.amount = 0.03f
                brightnessFilter!!.adjust(brightnessFilter!!.base, brightnessFilter!!.amount)
                chain.add(brightnessFilter)

                contrastFilter!!.amount = 1.2f
                contrastFilter!!.adjust(contrastFilter!!.base, contrastFilter!!.amount)
                chain.add(contrastFilter)

                saturationFilter!!.amount = 1.1F
                saturationFilter!!.adjust(saturationFilter!!.base, saturationFilter!!.amount)
                chain.add(saturationFilter)

                highlightFilter!!.amount = 1.0F
                highlightFilter!!.adjust(highlightFilter!!.base, highlightFilter!!.amount)
                chain.add(highlightFilter)

                temperatureFilter!!.value = 4940F
                temperatureFilter!!.offset = 0F
                chain.add(temperatureFilter)

                tintFilter!!.value = 358F
                chain.add(tintFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_BUOF -> {
                // 包覆
                val bitmaps: ArrayList<Bitmap> = ArrayList()
                for (i in styles!!.indices) {
                    // 使用绘图特性剪裁图片
                    val width: Int = styles[i].width
                    val tmp =
                        styles[i].copy(Bitmap.Config.ARGB_8888, true)
                    val canvas = Canvas(tmp)
                    val paint = Paint()
                    paint.isAntiAlias = true
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    var bitmap1 = BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_local_heng
                    )
                    bitmap1 = Bitmap.createScaledBitmap(bitmap1, width, width, false)
                    canvas.drawBitmap(bitmap1, 0f, 0f, paint)
                    bitmaps.add(i, Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888))
                    val t = Canvas(bitmaps[i])
                    val p = Paint()
                    p.isAntiAlias = true
                    p.color = Color.WHITE
                    t.drawRect(0f, 0f, copyBitmap.width.toFloat(), copyBitmap.height.toFloat(), p)
                    t.drawBitmap(tmp, 0f, 0f, p)
                    bitmap1.recycle()
                    tmp.recycle()
                }
                return bitmaps
            }
            FilterStyle.AFEFECT_HEITAO -> {
                // 黑桃
                chain = FilterChain(0)

                monochromeFilter!!.setLevel(4f)
                chain.add(monochromeFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_FENQING -> {
                // 粉青
                chain = FilterChain(0)
                chain.add(fadeFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_FUGU -> {
                // 复古
                chain = FilterChain(0)
                chain.add(sepiaFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            FilterStyle.AFEFECT_LVBIAN -> {
                // 绿边
                chain = FilterChain(0)

                vibranceFilter!!.amount = 1F
                vibranceFilter!!.adjust(vibranceFilter!!.base, vibranceFilter!!.amount)

                chain.add(vibranceFilter)

                val fetcher = DownloadListener2(context)
                fetcher.setFilter(chain)
                fetcher.setImage(copyBitmap)
                return ImageUtils.splitNineGrid(fetcher.build())
            }
            else -> return ImageUtils.splitNineGrid(copyBitmap)
        }
    }

    // ======================== sp 相关操作 ========================

    @JvmStatic
    fun getAppPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("q71dzy_global_the_sp", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun fetchMemberInfo(
        q71mcj: RequestBodyHQHYJGB, callback: MemberInfoCallback
    ) {
        val gson = Gson()
        val q71mcj = gson.toJson(q71mcj)
        val hashMapURLFromJson = HashMap<String, String>(0)
        val hashMapDataFromJson = HashMap<String, String>(0)
        hashMapDataFromJson["q71mcj"] = q71mcj
        AppUtils.postForm(
            "http://203.0.113.10:15933/tongyong/wxdldxyzyw/huoquhuiyuanjgb",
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
        var index = fromIndex
        while (index < toIndex) {
            this[index] = null
            index++
        }
    }

    @JvmStatic
    fun Progression.withStep(step: Int): Progression {
        require(step > 0) { "Step must be positive, was: $step." }
        return Progression(first, last, if (this.step > 0) step else -step)
    }

    @JvmStatic
    fun View.fadeIn(duration: Int) {
        alpha = 0f
        visibility = View.VISIBLE
        animate()
            .alpha(1f)
            .setDuration(duration.toLong())
            .setListener(null)
    }

    @JvmStatic
    infix fun Int.until(to: Int): IntSpan {
        if (to <= Int.MIN_VALUE) return IntSpan.EMPTY
        return IntSpan(this, to - 1)
    }
}
