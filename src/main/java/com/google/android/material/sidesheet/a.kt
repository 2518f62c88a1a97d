/*
 * Holds side-sheet edge geometry along with a set of unrelated static helpers. Each instance of a
 * wraps a SideSheetBehavior and a side flag. Every instance method branches on that flag: 0 gives
 * the values for a sheet on the left edge, and any other value gives the right edge. Each result
 * is built from the behavior's parent width, child width and inner margin. The companion holds
 * helpers for a counter stored in shared preferences, log line formatting, opening files through
 * view intents, tinted icon rendering, duration text, joining coroutine contexts and an
 * account-removal request.
 */
package com.google.android.material.sidesheet

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import app.util2.AppUtils
import app.net.SharedPrefs
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import app.util.AppHelper
import app.network3.LegacyClientHolder
import app.mode.ImageModeHelper
import app.ads.SplashAdsController
import logging.LogMessage
import logging.LogTag
import tasks.Logger

import java.io.File
import java.lang.reflect.Method
import java.util.Locale

/**
 * No method checks the flag against a fixed set of values, so 1, 5 and -1 all yield the right-edge
 * results.
 */
class a(@JvmField val b: SideSheetBehavior<*>,
        @JvmField val a: Int) {

    companion object {

        @JvmField
        var c: Method? = null

        /**
         * The counter is synchronized on the companion, so concurrent callers each get a distinct
         * value within this process. A missing, empty or unparsable stored value counts as 0, so
         * the first call returns 1. A stored "41" returns 42 and stores "42". If saving fails, the
         * incremented value is still returned but is not persisted, so the next call can return
         * the same number.
         */
        @JvmStatic
        @Synchronized
        fun a(context: Context, key: String): Long {
            val value = try {
                val oldData = SharedPrefs.readFromPrefs(null, context, key, null)
                if (!TextUtils.isEmpty(oldData)) java.lang.Long.parseLong(oldData) else 0L
            } catch (t: Throwable) {
                0L
            }
            val newValue = value + 1L
            return try {
                SharedPrefs.saveToPrefs(null, context, key, newValue.toString())
                newValue
            } catch (t: Throwable) {
                newValue
            }
        }

        /**
         * The name is left-aligned and padded to 22 characters, so tag "T", name "load" and
         * message "ok" log as "T load" followed by 18 spaces, then ": ok".
         */
        @JvmStatic
        fun log(logMessage: LogMessage, tag: LogTag, name: String) {
            val logMessageStr = logMessage.message
            Logger.log.fine(tag.tag + " " + String.format("%-22s", name) + ": " + logMessageStr)
        }

        @JvmStatic
        fun openWith(context: Context, file: File, type: String) {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets this start from a non-activity context such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            AppUtils.setFileDataAndType(context, intent, type, file, true)
            context.startActivity(intent)
        }

        /**
         * Returns null only for a null icon. Otherwise it renders the icon into an iconSize
         * square, and when gravity is not 1 it paints the gravitycolor resource over it.
         */
        @JvmStatic
        fun previewBitmap(
            context: Context,
            icon: Int?,
            gravity: Int,
            gravitycolor: Int?,
            iconSize: Int,
        ): Bitmap? {
            if (icon == null) return null
            val bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
            try {
                var drawable: Drawable? = ContextCompat.getDrawable(context, icon)
                // mutate gives the wrapped drawable its own state on pre-21 devices, so bounds or
                // tint changes do not leak to other users of the same resource.
                if (Build.VERSION.SDK_INT < 21) drawable = DrawableCompat.wrap(drawable!!).mutate()
                val canvas = Canvas(bitmap)
                drawable!!.setBounds(0, 0, canvas.getWidth(), canvas.getHeight())
                drawable.draw(canvas)
                if (gravity != 1) {
                    val paint = Paint()
                    paint.setAntiAlias(true)
                    // SRC_IN keeps overlay pixels only where the icon is already opaque, so the
                    // overlay takes the icon's shape.
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
                    // Here gravitycolor is decoded as a bitmap resource and stretched to the
                    // square. The else branch instead renders it as a drawable.
                    if (ImageModeHelper.ordinal(gravity) != 1) {
                        canvas.drawBitmap(
                            Bitmap.createScaledBitmap(
                                BitmapFactory.decodeResource(
                                    context.resources,
                                    gravitycolor!!
                                ),
                                iconSize,
                                iconSize,
                                false
                            ),
                            0f,
                            0f,
                            paint
                        )
                    } else {
                        val overlay = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888)
                        var overlayDrawable: Drawable? = ContextCompat.getDrawable(context, gravitycolor!!)
                        if (Build.VERSION.SDK_INT < 21) overlayDrawable = DrawableCompat.wrap(overlayDrawable!!).mutate()
                        val overlayCanvas = Canvas(overlay)
                        overlayDrawable!!.setBounds(0, 0, overlayCanvas.getWidth(), overlayCanvas.getHeight())
                        overlayDrawable.draw(overlayCanvas)
                        canvas.drawBitmap(overlay, 0f, 0f, paint)
                    }
                    paint.setXfermode(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return bitmap
        }

        /**
         * The input is in nanoseconds, and values are rounded half away from zero. 999,499 gives
         * (999499+500)/1000 = 999 µs, while 1,499,999 gives (1499999+500000)/1000000 = 1 ms. -1500
         * gives (-1500-500)/1000 = -2 µs. The 999,500 thresholds switch units once rounding would
         * reach 1000. The trailing space on seconds keeps them as wide as "ms" and "µs".
         */
        @JvmStatic
        fun formatDuration(duration: Long): String {
            val durationString = when {
                duration <= -999500000 -> "${(duration - 500000000) / 1000000000} s "
                duration <= -999500 -> "${(duration - 500000) / 1000000} ms"
                duration <= 0 -> "${(duration - 500) / 1000} µs"
                duration < 999500 -> "${(duration + 500) / 1000} µs"
                duration < 999500000 -> "${(duration + 500000) / 1000000} ms"
                else -> "${(duration + 500000000) / 1000000000} s "
            }
            return String.format("%6s", durationString)
        }

        /**
         * android 打开文件
         */
        @JvmStatic
        fun openFile(context: Context, file: File) {
            // A missing file is ignored silently, and no activity is started.
            if (!file.exists()) {
                return
            }
            val ext = file.name.substring(file.name.lastIndexOf(".") + 1, file.name.length)
                .lowercase(Locale.getDefault())
            when (ext) {
                "3gp", "mp4" -> {
                    // Video and audio build their own intent with CLEAR_TOP instead of NEW_TASK
                    // and pass false where openWith passes true.
                    val intent = Intent("android.intent.action.VIEW")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("oneshot", 0)
                    intent.putExtra("configchange", 0)
                    AppUtils.setFileDataAndType(context, intent, "video/*", file, false)
                    context.startActivity(intent)
                }

                "bmp", "gif", "jpeg", "jpg", "png" -> openWith(
                    context,
                    file,
                    "image/*"
                )

                "chm" -> openWith(context, file, "application/x-chm")
                "doc", "docx" -> openWith(context, file, "application/msword")
                "htm", "html" -> openWith(context, file, "text/html")
                "m4a", "mid", "mp3", "ogg", "wav", "xmf" -> {
                    val intentAudio = Intent(Intent.ACTION_VIEW)
                    intentAudio.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intentAudio.putExtra("oneshot", 0)
                    intentAudio.putExtra("configchange", 0)
                    AppUtils.setFileDataAndType(context, intentAudio, "audio/*", file, false)
                    context.startActivity(intentAudio)
                }

                "pdf" -> openWith(context, file, "application/pdf")
                "ppt" -> openWith(context, file, "application/vnd.ms-powerpoint")
                "txt" -> openWith(context, file, "text/plain")
                "xls", "xlsx" -> openWith(context, file, "application/vnd.ms-excel")
                "apk" -> openWith(context, file, "application/vnd.android.package-archive")
                else -> openWith(context, file, "*/*")
            }
        }

        // Combines both contexts; an empty right-hand context leaves the left one as is.
        @JvmStatic
        fun k(
            left: CoroutineContext,
            right: CoroutineContext
        ): CoroutineContext {
            if (right === EmptyCoroutineContext) {
                return left
            }
            return left + right
        }

        @JvmStatic
        fun deleteAccount(context: Context, completeListener: SplashAdsController) {
            val actoken = AppHelper.getActToken(context)
            // An empty access token skips the request and notifies the listener at once.
            if ("" == actoken) {
                completeListener.notifyUpdate()
                return
            }
            val header = HashMap<String, String>(0)
            val postParams = HashMap<String, String>(0)
            // Both tokens travel as headers, and the form body is empty. The response is handed to
            // LegacyClientHolder along with the listener.
            header["Q71-Actoken"] = actoken
            header["Q71-Rftoken"] = AppHelper.getRefreshToken(context)
            app.net.postFormWithTimeouts(
                "https://203.0.113.10:15933/tongyong/zhuxiaoyonghu",
                header,
                postParams,
                60000L,
                60000L,
                60000L,
                60000L,
                60000,
                60000,
                LegacyClientHolder(
                    1,
                    completeListener
                )
            )
        }
    }

    // Material 1.9.0 keeps no parent inner edge: offsets are in the parent's frame, whose left edge is 0.
    fun f(): Int = when (a) {
        // For a parent of 1080, a child of 400 and a margin of 16, the left side gives 16 and the
        // right side gives 1080 - 400 - 16 = 664. The max clamps a child wider than its parent to
        // 0.
        0 ->
            Math.max(0, b.getInnerMargin())

        else ->
            Math.max(0, b.getParentWidth() - b.getChildWidth() - b.getInnerMargin())
    }

    /**
     * This position places the child just outside the parent. With the numbers above, the left
     * side gives -416 and the right side gives 1080.
     */
    fun g(): Int = when (a) {
        0 -> -b.getChildWidth() - b.getInnerMargin()
        else -> b.getParentWidth()
    }

    /**
     * Adds the margin beyond the view's inner edge: right + margin on the left side, left - margin
     * on the right side.
     */
    fun h(view: View): Int = when (a) {
        0 -> view.getRight() + b.getInnerMargin()
        else -> view.getLeft() - b.getInnerMargin()
    }

    fun i(): Int = when (a) {
        0 -> 1
        else -> 0
    }

    /**
     * Writes only the margin on the sheet's own side and leaves the opposite margin unchanged.
     */
    fun m(p: ViewGroup.MarginLayoutParams, margin: Int) {
        when (a) {
            0 -> p.leftMargin = margin
            else -> p.rightMargin = margin
        }
    }


}
