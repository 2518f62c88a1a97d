/*
 * Android helper singleton for sharing text, checking connectivity, starting one APK download at a
 * time, comparing calendar days, adding HTTP headers, attaching file URIs to intents, putting an
 * icon inside a TextView, opening screens and walking a jsoup node tree without recursion. The
 * mutable fields are exposed to Java as static fields. Of these fields, the methods here use only
 * downloading: downloadApk reads it and only ever sets it to true.
 */
package app.util2

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.Spanned
import android.text.SpannableString
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import app.net.sendGetWithTimeout
import com.loopj.android.http.AsyncHttpClient
import app.download.DownloadCallback
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import download.DownloadListener2
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import span.IconSpan
import storage.AppDirs

object AppUtils {
    @JvmField
    var activityManager: ActivityManager? = null
    @JvmField
    var scale = 1.0f
    @JvmField
    var memoryInfo: ActivityManager.MemoryInfo? = null
    @JvmField
    var downloading = false
    @JvmField
    var screenWidth: Int = 1920

    @JvmField
    @Volatile
    var enabled: Boolean = true

    @JvmField
    var initialized = false

    // 普通分享
    @JvmStatic
    fun shareText(activity: Activity, text: String?) {
        // Any failure while starting the chooser is printed and swallowed, so the caller gets no
        // signal.
        try {
            val intent = Intent("android.intent.action.SEND")
            intent.type = "text/plain"
            intent.putExtra("android.intent.extra.SUBJECT", "")
            intent.putExtra("android.intent.extra.TEXT", text)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The result comes back to the activity's onActivityResult with request code 1000.
            activity.startActivityForResult(
                Intent.createChooser(intent, "分享到..."),
                1000
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 检查网络
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and up only Wi-Fi, cellular or Ethernet transports count. A network that has
        // only another transport, such as Bluetooth, returns false. A null capabilities object,
        // meaning no active network, also returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            return (networkCapabilities != null && (
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            || networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_ETHERNET
                    )))
        } else {
            // On older APIs a network that is still connecting already counts as available.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }
    }

    @JvmStatic
    fun checkToIndex(toIndex: Int, size: Int) {
        // toIndex is treated as an exclusive bound, so toIndex 5 with size 5 passes and 6 throws.
        // Only the upper bound is checked.
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").")
        }
    }

    @JvmStatic
    fun downloadApk(context: Context, url: String, callBack: DownloadCallback) {
        try {
            val absolutePath = AppDirs.downloadDir.absolutePath
            val calendar = getGmtPlus8Calendar()
            // timeInMillis is epoch milliseconds, the same in any time zone, so the name is the
            // package name, "_", that millisecond count and ".apk".
            val path = "$absolutePath/${context.packageName}_${calendar.timeInMillis}.apk"
            // A second call while the flag is set returns without calling the callback.
            if (downloading) {
                return
            }
            downloading = true
            sendGetWithTimeout(
                url,
                path, DownloadListener2(11, context, path, callBack)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Failures before or during the request start are reported through onFailed.
            callBack.onFailed()
        }
    }

    // GMT+8
    @JvmStatic
    fun getGmtPlus8Calendar(): Calendar {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
    }

    //判断是否是同一天
    @JvmStatic
    fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
        val calendar = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar.timeInMillis = firstMillis
        calendar2.timeInMillis = secondMillis
        // Fields 1 and 6 are Calendar.YEAR and Calendar.DAY_OF_YEAR in the default time zone. For
        // example, 23:00 and 01:00 on the next day give false, as do Dec 31 and Jan 1.
        return calendar[1] == calendar2[1] && calendar[6] == calendar2[6]
    }

    @JvmStatic
    fun removeKey(
        coroutineContext: CoroutineContext.Element,
        contextKey: CoroutineContext.Key<*>
    ): CoroutineContext {
        // Mirrors minusKey on a single element: a matching key gives the empty context, otherwise
        // the element is returned unchanged.
        return if (coroutineContext.key == contextKey) EmptyCoroutineContext else coroutineContext
    }

    @JvmStatic
    fun addHeaders(map: Map<String, String?>, asyncHttpClient: AsyncHttpClient) {
        if (!map.isEmpty()) {
            val it = map.keys.iterator()
            while (it.hasNext()) {
                val key = it.next().toString()
                // Null values are passed to the client as they are. An empty map adds nothing.
                asyncHttpClient.addHeader(key, map[key])
            }
        }
    }

    @JvmStatic
    fun setFileDataAndType(
        context: Context,
        intent: Intent,
        mimeType: String?,
        file: File,
        isWrite: Boolean
    ) {
        if (Build.VERSION.SDK_INT >= 24) {
            val uriFromFile: Uri?
            if (Build.VERSION.SDK_INT >= 24) {
                // The authority must match a FileProvider declared under that name, or
                // getUriForFile throws.
                uriFromFile = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".q71fileprovider",
                    file
                )
            } else {
                uriFromFile = Uri.fromFile(file)
            }
            intent.setDataAndType(uriFromFile, mimeType)
            // Flags 1 and 2 are FLAG_GRANT_READ_URI_PERMISSION and
            // FLAG_GRANT_WRITE_URI_PERMISSION, which let the receiving app open the content URI.
            intent.addFlags(1)
            if (isWrite) {
                intent.addFlags(2)
            }
        } else {
            // Below API 24 a plain file URI is used and no grant flags are added.
            intent.setDataAndType(Uri.fromFile(file), mimeType)
        }
    }

    @JvmStatic
    fun setTextWithIcon(context: Context, textView: TextView, text: String, iconRes: Int, suffix: String) {
        try {
            val drawable = ResourcesCompat.getDrawable(context.resources, iconRes, context.theme)
            val textSize = textView.textSize.toInt()
            drawable!!.setBounds(0, 0, textSize, textSize)
            // The space at index text.length is the character the icon span replaces. For example,
            // "abc" plus "x" gives "abc x", and the span covers index 3 to 4.
            val spannableString = SpannableString("$text $suffix")
            val defaultSize = IconSpan.defaultSize
            val density: Float = context.resources.displayMetrics.density
            // 16dp rounded to pixels, for example density 2.75 gives 44.5, which becomes 44.
            val iconSize = (16 * density + 0.5f).toInt()
            drawable.setBounds(0, 0, iconSize, iconSize)
            spannableString.setSpan(
                IconSpan(drawable),
                text.length,
                text.length + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannableString
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure, including a null drawable reaching !!, leaves the view empty.
            textView.text = ""
        }
    }

    // 跳转界面
    @JvmStatic
    fun startActivityWithFileName(activity: Activity, cls: Class<*>, name: String?) {
        val intent = Intent(activity, cls)
        // The target screen reads the name under this key, and the name may be null.
        intent.putExtra(
            "XIEYI_FILENAME",
            name
        )
        activity.startActivity(intent)
    }

    // 非递归深度优先遍历，进入和离开节点时分别回调
    @JvmStatic
    fun walkTree(treeVisitor: NodeVisitor, root: Node?) {
        var node: Node? = root
        var depth = 0
        while (node != null) {
            treeVisitor.head(node, depth)
            // The walk descends to the first child and raises depth before any tail call.
            if (node.childNodeSize() > 0) {
                node = node.childNode(0)
                depth++
                continue
            }
            var current: Node = node
            // The walk climbs out of finished subtrees, calling tail on each node it leaves. depth
            // > 0 keeps it from climbing above the root's level.
            while (current.nextSibling() == null && depth > 0) {
                treeVisitor.tail(current, depth)
                current = current.parent()!!
                depth--
            }
            treeVisitor.tail(current, depth)
            // Siblings of root are never visited. For root A with children B and C the calls are
            // head A0, head B1, tail B1, head C1, tail C1, tail A0.
            if (current === root) {
                break
            }
            node = current.nextSibling()
        }
    }
}
