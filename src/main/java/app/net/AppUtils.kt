/*
 * Top-level helpers that Java callers reach as static methods of AppUtils. They cover deleting a
 * config file on external storage, forwarding analytics events while tolerating a null host,
 * animated rotation of gesture image views, small list and string helpers, and HTTP GET and form
 * POST dispatch. Every request helper uses OkHttp on API 21 and later and the loopj
 * AsyncHttpClient below that. All of them except sendGetWithTimeout pass the URL through serverUrl
 * first. sendGet and postForm share singleton clients from HttpClientHolder and
 * LegacyClientHolder, while the timeout variants build a fresh client per call.
 */
@file:JvmName("AppUtils")

package app.net

import app.analytics.AnalyticsHost
import app.task.PendingTask
import config.ConfigReader
import app.events.EventSink
import android.graphics.PointF
import android.os.Environment
import app.core.AppTaskHandler
import app.logging.ErrorReporter
import app.network2.NetworkCallbackHolder
import app.util2.EventLogger
import app.util2.HeaderHelper
import app.util2.RequestHelper
import auth.MultiTypeHandler
import com.alexvasilkov.gestures.views.GestureImageView
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.RequestParams
import com.q71.q71camera.q71_lib_pkg.q71gestureimageview.Q71GestureImageView
import app.mode.ImageModeHelper
import com.alexvasilkov.gestures.State as TransformState
import net.JsonCallback
import app.network3.LegacyClientHolder
import app.http.LegacyGetHandler
import app.network3.LegacyResponseHandler
import app.http.HttpClientHolder
import app.http.RequestBuilders
import app.download.DownloadCallback as ResponseCallback
import java.io.File
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.floor
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

// Returns null when the config file was expected but could not be found or deleted.
fun deleteConfigFile(path: String): String? {
    // System.clearProperty throws on an empty key, so errors are swallowed and the file lookup
    // still runs.
    try {
        System.clearProperty(path)
    } catch (_: Throwable) {
    }
    var result: String? = ""
    if (ConfigReader.isBlank("")) {
        // With path "a.cfg" this resolves to "<external storage>/.SystemConfig/a.cfg".
        val configPath = ".SystemConfig" + File.separator + path
        try {
            if (StorageChecker.isAvailable()) {
                val sdcard = Environment.getExternalStorageDirectory().absolutePath
                val target = File(sdcard, configPath)
                if (target.exists()) {
                    target.delete()
                    // The boolean from delete() is not checked, so finding the file is enough to
                    // return the initial value of result.
                    return result
                }
            }
        } catch (_: Exception) {
        }
        // This is reached when storage is unavailable, the file is absent, or an exception was
        // swallowed above.
        result = null
    }
    return result
}

@Synchronized
fun reportEvent(analyticsEngine: AnalyticsHost?, context: android.content.Context?, eventName: String, eventData: String) {
    if (context == null || analyticsEngine == null) return
    try {
        val tracker = analyticsEngine.logger.keyFor(eventName)
        RequestHelper.store(context, tracker, eventData)
    } catch (t: Throwable) {
        ErrorReporter.report(t)
    }
}

/**
 * The receiver is nullable, so callers can pass a missing host and the call does nothing. The
 * other record* helpers behave the same way.
 */
fun AnalyticsHost?.recordBizEvent(eventName: String) {
    if (this == null) return
    logger.record("biz", eventName)
}

fun AnalyticsHost?.recordEventPair(eventName: String, first: String, second: String) {
    if (this == null) return
    // For example, first "a" and second "b" are recorded as "a|b".
    logger.record(eventName, "$first|$second")
}

fun AnalyticsHost?.recordError(eventName: String, errorCode: String, throwable: Throwable) {
    if (this == null) return
    logger.recordDetail(eventName, errorCode, EventLogger.describe(throwable))
}

fun AnalyticsHost?.recordBizError(eventName: String, throwable: Throwable, category: String) {
    if (this == null) return
    // The detail is the category, a colon, then EventLogger's description of the throwable.
    logger.recordDetail("biz", eventName, "$category: ${EventLogger.describe(throwable)}")
}

@Synchronized
fun reportEventWithContext(analyticsEngine: AnalyticsHost?, context: android.content.Context?, eventName: String, eventData: String) {
    if (context == null || analyticsEngine == null) return
    // Unlike reportEvent, exceptions from EventSink.submit propagate to the caller.
    EventSink.submit(context, analyticsEngine.logger, eventName, eventData)
}

fun AnalyticsHost?.recordErrorDetail(eventName: String, errorCode: String, description: String) {
    if (this == null) return
    logger.recordDetail(eventName, errorCode, description)
}

var keyText: String = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"
/**
 * These flags are process-wide mutable state with no synchronization in this file.
 */
var isBusy: Boolean = false
var isDebugMode: Boolean = false
var isReady: Boolean = false

/**
 * Throws IllegalStateException if the task has a parent. ensureWritable runs before isReadOnly is
 * set, so it sees the task's state before this call. The receiver is returned for chaining.
 */
fun <T: PendingTask> T.activate(): T {
    if (parent != null) throw IllegalStateException()
    ensureWritable()
    isReadOnly = true
    return this
}

/**
 * Returns -1 for an empty list.
 */
fun <T> List<T>.getLastIndex(): Int = size - 1

fun GestureImageView.getViewCenter(): PointF {
    val center = PointF()
    // The center is in viewport coordinates, so a 1080×1920 viewport gives (540, 960), whatever
    // the image transform is.
    center.x = controller.settings.viewportW * 0.5f
    center.y = controller.settings.viewportH * 0.5f
    return center
}

// Mode 0 steps back and mode 1 steps forward by 90 degrees, mode 2 steps back by 180 degrees.
fun Q71GestureImageView.rotateViewByStep(type: Int) {
    // A step requested during an animation is dropped rather than queued.
    if (controller.isAnimating()) return
    val baseTf = controller.state
    val newTf = TransformState()
    newTf.set(baseTf)

    val center = getViewCenter()
    val mode = ImageModeHelper.ordinal(type)
    var c = 90.0f

    // A rotation rounded to a whole degree that is a multiple of 90 is treated as aligned and
    // stepped by c. Otherwise it snaps to the neighbouring multiple of c. For example, 89.6 rounds
    // to 90, counts as aligned, and mode 0 gives -0.4.
    val rotation = when (mode) {
        0 -> {
            // For example, 90 becomes 0, while 100 becomes 90 × floor(100/90) = 90.
            if (Math.round(newTf.rotation) % 90.0f == 0f) newTf.rotation - c
            else c * floor((newTf.rotation / c).toDouble()).toFloat()
        }
        1 -> {
            // For example, 90 becomes 180, while 100 becomes 90 × (1 + 1) = 180.
            if (Math.round(newTf.rotation) % 90.0f == 0f) newTf.rotation + c
            else c * (floor((newTf.rotation / c).toDouble()).toFloat() + 1.0f)
        }
        2 -> {
            c = 180.0f
            // The alignment test still uses 90. So 90 gives 90 - 180 = -90, while 100 gives 180 ×
            // floor(100/180) = 0.
            if (Math.round(newTf.rotation) % 90.0f == 0f) newTf.rotation - c
            else c * floor((newTf.rotation / c).toDouble()).toFloat()
        }
        else -> 0.0f
    }
    // rotateTo sets an absolute angle, so any other mode resets rotation to 0. The pivot is set to
    // the same center so the animation turns about it.
    newTf.rotateTo(rotation, center.x, center.y)
    controller.setPivot(center.x, center.y)
    controller.animateStateTo(newTf)
}

fun Q71GestureImageView.rotateViewBy(degrees: Float) {
    if (controller.isAnimating()) return
    val baseTf = controller.state
    val newTf = TransformState()
    newTf.set(baseTf)
    val center = getViewCenter()
    // This is relative to the current angle, with no snapping.
    newTf.rotateBy(degrees, center.x, center.y)
    controller.setPivot(center.x, center.y)
    controller.animateStateTo(newTf)
}

fun <T> singleList(element: T): List<T> = Collections.singletonList(element)

fun <T> List<T>.normalizeList(): List<T> =
  when (size) {
    0    -> emptyList()
    1    -> singleList(this[0])
    else -> this
  }

/**
 * The comparison is case-sensitive, so "get" returns true.
 */
fun String.hasRequestBody(): Boolean = !equals("GET") && !equals("HEAD")

fun sendGetWithTimeout(url: String, client: String, callback: ResponseCallback) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        // A new client is built per call, with every timeout at 300000 ms (five minutes), and the
        // URL is used as given.
        val okClient = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .callTimeout(300000, TimeUnit.MILLISECONDS)
            .connectTimeout(300000, TimeUnit.MILLISECONDS)
            .readTimeout(300000, TimeUnit.MILLISECONDS)
            .writeTimeout(300000, TimeUnit.MILLISECONDS)
            .build()
        okClient.newCall(Request.Builder().url(url).get().build())
            .enqueue(AppTaskHandler(10, callback, client))
    } else {
        val loopjClient = AsyncHttpClient()
        loopjClient.setConnectTimeout(300000)
        loopjClient.setResponseTimeout(300000)
        loopjClient.get(url, LegacyGetHandler(client, callback))
    }
}

fun sendGet(url: String, callback: JsonCallback) {
    val url = serverUrl(url)
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        val req = Request.Builder()
            .url(url)
            .get()
            .build()
        // The shared OkHttp client is used, so its configuration applies to every sendGet.
        HttpClientHolder.getInstance().client.newCall(req).enqueue(LegacyClientHolder(4, callback))
    } else {
        val client = LegacyClientHolder.getInstance().target as AsyncHttpClient
        client.get(url, LegacyResponseHandler(callback, 0))
    }
}

/**
 * The own back-end's address written in the calls, https://203.0.113.10:15933, is swapped for the
 * system property q71.server when that is set (for example a local replacement server).
 */
fun serverUrl(url: String): String {
    val base = "https://203.0.113.10:15933"
    return url.replace(base, System.getProperty("q71.server", base))
}

fun postForm(
    url: String,
    header: HashMap<String, String>,
    params: HashMap<String, String>,
    callback: JsonCallback
) {
    val url = serverUrl(url)
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        val headers: Headers = RequestBuilders.headersOf(header)
        val body: FormBody = RequestBuilders.formBodyOf(params)
        val req = Request.Builder()
            .url(url)
            .headers(headers)
            .post(body)
            .build()
        HttpClientHolder.getInstance().client.newCall(req).enqueue(NetworkCallbackHolder(4, callback))
    } else {
        val client = LegacyClientHolder.getInstance().target as AsyncHttpClient
        // The legacy client is shared, so headers from an earlier postForm are cleared before this
        // request's headers are added.
        client.removeAllHeaders()
        HeaderHelper.addHeaders(header, client)
        val requestParams = RequestParams(params)
        client.post(url, requestParams, LegacyResponseHandler(callback, 1))
    }
}

fun postFormWithTimeouts(
    url: String,
    header: HashMap<String, String>,
    params: HashMap<String, String>,
    timeout: Long,
    connectTimeout: Long,
    readTimeout: Long,
    writeTimeout: Long,
    longConnectTimeout: Int,
    longResponseTimeout: Int,
    callback: JsonCallback
) {
    val url = serverUrl(url)
    // The Long timeouts, in milliseconds, apply only to this OkHttp path. The Int ones apply only
    // to the loopj path below.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
        val client = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .callTimeout(timeout, TimeUnit.MILLISECONDS)
            .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .build()
        val headers: Headers = RequestBuilders.headersOf(header)
        val body: FormBody = RequestBuilders.formBodyOf(params)
        val req = Request.Builder()
            .url(url)
            .headers(headers)
            .post(body)
            .build()
        client.newCall(req).enqueue(MultiTypeHandler(3, callback))
    } else {
        // A fresh client is used here, so no header clearing is needed.
        val client = AsyncHttpClient()
        client.setConnectTimeout(longConnectTimeout)
        client.setResponseTimeout(longResponseTimeout)
        HeaderHelper.addHeaders(header, client)
        val requestParams = RequestParams(params)
        client.post(url, requestParams, LegacyResponseHandler(callback, 2))
    }
}

/**
 * Because it returns Nothing, this can sit in expression position, for example after ?:, and it
 * always throws.
 */
inline fun thr(): Nothing = throw ArithmeticException("Index overflow has happened.")
