/*
 * Implements many unrelated callback and factory interfaces in one class, where an Int kind and an
 * untyped delegate decide what each call works on. Each method casts delegate to the type it
 * needs, such as a main-thread handler, an activity, a JSON callback, an InputStream, a Gson Type
 * or a dialog holder. Only the methods that match the delegate supplied at construction can run
 * without a ClassCastException. OkHttp responses flow to the delegate's handleResponse or
 * handleFailure, and the Glide factory builds on an AssetManager or Resources. The companion keeps
 * shared instances and a proxy-address helper.
 */
package app.network2

import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelFileDescriptor
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.network.CommonUtils
import app.util2.DialogUtil
import app.image.ImageHeaderReader
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.q71.q71camera.q71_main.Q71MainAty
import com.ta.utdid2.device.UTDevice
import app.action.AppJob
import app.dialog.DialogHolder
import app.action.DownloadProgressAction
import app.task.ProgressListener
import app.task.RequestTask
import app.task.ResponseListener
import app.handler.MainHandler
import app.loader.LoadListener
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher
import com.bumptech.glide.load.model.AssetUriLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.ResourceLoader
import app.progress.ProgressCallback
import app.download.DownloadCallback
import android.content.res.AssetFileDescriptor
import net.JsonCallback
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.PasswordAuthentication
import java.net.Proxy
import java.net.UnknownHostException
import java.util.EnumSet
import okhttp3.Authenticator
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class NetworkCallbackHolder : Callback, ModelLoaderFactory<Any, Any>, LoadListener, ProgressCallback, ImageHeaderReader,
    ObjectConstructor<Any>, DownloadCallback, AssetUriLoader.AssetFetcherFactory<AssetFileDescriptor>, ResponseListener, Authenticator {

    /**
     * Untyped target of every callback; its runtime type must match the methods that will be
     * called, since each one casts it directly.
     */
    @JvmField
    var delegate: Any? = null
    val kind: Int

    /**
     * Stores an explicit delegate; kind then matters only to build().
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    // The initial delegate depends on the kind
    constructor(kind: Int) {
        this.kind = kind
        // Kind 1 leaves delegate null, 13 uses the system DNS for authenticate(), and 15 uses an
        // empty HashMap. Every other kind gets a main-looper MainHandler, for example kind 0 from
        // getSyncInstance().
        when (kind) {
            1 -> {
            }
            13 -> {
                val dns = Dns.SYSTEM
                delegate = dns
            }
            15 -> {
                delegate = HashMap<Any?, Any?>()
            }
            else -> {
                delegate = MainHandler(Looper.getMainLooper(), 2)
            }
        }
    }

    fun notifyViewShown(view2: View) {
        // Posts what=1001 with the view to the MainHandler, so the view is handled on the main
        // thread; notifyViewUpdate sends 1002 instead.
        val msg = Message()
        msg.what = 1001
        msg.obj = view2
        (delegate as MainHandler).sendMessage(msg)
    }

    fun notifyViewUpdate(view1: View) {
        val msg = Message()
        msg.what = 1002
        msg.obj = view1
        (delegate as MainHandler).sendMessage(msg)
    }

    /**
     * notifyReady and notifyRefresh both send the same empty what=1002 message to the activity's
     * uiHandler.
     */
    override fun notifyReady() {
        val msg = Message()
        msg.what = 1002
        (delegate as Q71MainAty).uiHandler.sendMessage(msg)
    }

    override fun notifyRefresh() {
        val msg = Message()
        msg.what = 1002
        (delegate as Q71MainAty).uiHandler.sendMessage(msg)
    }

    @Suppress("UNCHECKED_CAST")
    override fun build(
        consumeList: MultiModelLoaderFactory
    ): ModelLoader<Any, Any> {
        // Kind 5 builds an asset loader that uses this object as its fetcher factory, so delegate
        // must be an AssetManager. Any other kind needs Resources and goes through the
        // Uri-to-ParcelFileDescriptor loader from the given factory.
        when (kind) {
            5 -> return AssetUriLoader(delegate as AssetManager, this) as ModelLoader<Any, Any>
            else -> return ResourceLoader(
                delegate as Resources,
                consumeList.build(Uri::class.java, ParcelFileDescriptor::class.java)
            ) as ModelLoader<Any, Any>
        }
    }

    override fun teardown() {
    }

    override fun buildFetcher(
        assetManager: AssetManager,
        fileName: String
    ): DataFetcher<AssetFileDescriptor> {
        return FileDescriptorAssetPathFetcher(assetManager, fileName)
    }

    /**
     * Replaces the RequestTask's listener and clears its listenerNotified flag before
     * notifyListener() runs.
     */
    override fun attachListener(listener: ProgressListener) {
        var hol = delegate
        val task = hol as RequestTask
        task.progressListener = listener
        task.listenerNotified = false
        task.notifyListener()
    }

    /**
     * Sends what=10007 to the download activity's handler. After 200 ms it runs AppJob kind 15
     * with this holder on the activity's main looper.
     */
    override fun onSuccess() {
        val hol = (delegate as DialogHolder)
        val action = hol.action as DownloadProgressAction

        val message = Message()
        message.what = 10007
        val activity = action.aboutActivity
        activity.handler.sendMessage(message)
        Handler(activity.getMainLooper()).postDelayed(AppJob(15, this), 200L)
    }

    override fun onFailed() {
        var hol = (delegate as DialogHolder).dialog
        val alertDialog = hol as AlertDialog
        DialogUtil.dismiss(alertDialog)
    }

    /**
     * Forwards the status code as the message obj, with what=10006, to the same activity handler
     * that onSuccess uses.
     */
    override fun notifyProgress(statusCode: Int) {
        val kitIn = Message()
        kitIn.what = 10006
        kitIn.obj = statusCode
        ((delegate as DialogHolder).action as DownloadProgressAction)
            .aboutActivity.handler.sendMessage(kitIn)
    }

    //------------------------- Authenticator  ---------------------
    override fun authenticate(route: Route?, response: Response): Request? {
        // Answers only Basic challenges. A 407 asks java.net.Authenticator for proxy credentials
        // at the proxy's host and port; any other code asks for server credentials at the URL's
        // host and port. The first challenge that yields credentials returns a copy of the request
        // with Proxy-Authorization or Authorization set. If none yields credentials, the null
        // return tells OkHttp not to retry.
        val challenges = response.challenges()
        val request = response.request()
        val url = request.url()
        val proxyAuthorization = response.code() == 407
        val proxy = route?.proxy() ?: Proxy.NO_PROXY
        for (challenge in challenges) {
            if (!"Basic".equals(challenge.scheme(), ignoreCase = true)) {
                continue
            }
            // Uses the route's DNS when there is a route; otherwise delegate must be a Dns, such
            // as the one kind 13 sets.
            val dns = route?.address()?.dns() ?: delegate as Dns
            val auth: PasswordAuthentication?
            if (proxyAuthorization) {
                // A 407 requires the proxy address to be an InetSocketAddress.
                val proxyAddress = proxy.address() as InetSocketAddress
                auth = java.net.Authenticator.requestPasswordAuthentication(
                    proxyAddress.hostName,
                    resolveProxyAddress(proxy, url, dns),
                    proxyAddress.port,
                    url.scheme(),
                    challenge.realm(),
                    challenge.scheme(),
                    url.url(),
                    java.net.Authenticator.RequestorType.PROXY
                )
            } else {
                auth = java.net.Authenticator.requestPasswordAuthentication(
                    url.host(),
                    resolveProxyAddress(proxy, url, dns),
                    url.port(),
                    url.scheme(),
                    challenge.realm(),
                    challenge.scheme(),
                    url.url(),
                    java.net.Authenticator.RequestorType.SERVER
                )
            }

            if (auth != null) {
                // Encodes the user name and password in the charset the challenge names.
                val credential = Credentials.basic(
                    auth.userName, String(
                        auth.password
                    ), challenge.charset()
                )
                val key = if (proxyAuthorization) "Proxy-Authorization" else "Authorization"
                return request.newBuilder().header(key, credential).build()
            }
        }
        return null
    }


    //------------------------- Callback  ---------------------

    override fun onResponse(call: Call, response: Response) {
        // Copies each header name with its value; for a repeated name, headers().get keeps only
        // the last value.
        val reponseHeaders = HashMap<String, String>()
        for (i in 0 until response.headers().names().size) {
            reponseHeaders[response.headers().names().toTypedArray()[i]] =
                    response.headers().get(response.headers().names().toTypedArray()[i])!!
        }
        // If reading the body fails, the failure callback runs instead.
        var result = ""
        // A missing body reaches handleResponse as an empty string.
        try {
            if (response.body() != null) {
                result = response.body()!!.string()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            (delegate as JsonCallback).handleFailure()
            return
        }
        (delegate as JsonCallback).handleResponse(result, reponseHeaders)
    }

    override fun onFailure(call: Call, e: IOException) {
        (delegate as JsonCallback).handleFailure()
    }

    /**
     * Combines two reads big-endian: bytes 0x12 then 0x34 give 0x1234.
     */
    override fun readUnsignedShort(): Int {
        val s = delegate as InputStream
        return (s.read() shl 8 and 0xff00) or (s.read() and 0xff)
    }

    override fun readByte(): Int {
        return (delegate as InputStream).read()
    }

    /**
     * Returns how many bytes were actually skipped; a request of zero or less returns 0.
     */
    override fun skip(skip: Long): Long {
        val s = delegate as InputStream
        if (skip <= 0) {
            return 0
        }

        var left = skip
        while (left > 0) {
            var s1 = s.skip(left)
            // InputStream.skip may skip nothing before the end, so one read() probes: a byte read
            // counts as one skipped, and end of stream stops the loop. Example: skip(10) on a
            // 4-byte stream returns 4.
            if (s1 <= 0) {
                if (s.read() >= 0) {
                    s1 = 1
                } else {
                    break
                }
            }
            left -= s1
        }
        return skip - left
    }

    /**
     * Builds an empty EnumSet for the Gson Type held in delegate. The Type must be parameterized
     * with a concrete Class as its first argument, such as EnumSet<Color>, or JsonIOException is
     * thrown.
     */
    override fun construct(): Any {

        val t = (delegate as Type)
        if (t !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: ${t}")
        }
        val elementType = t.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: ${t}")
        }
        // The Class<Nothing> cast only satisfies EnumSet's Enum bound at compile time.
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    companion object {

        var requestCounter = 0
        @Volatile
        @JvmField
        var syncInstance: NetworkCallbackHolder? = null
        @JvmField
        var unsyncInstance: NetworkCallbackHolder? = null

        var fallbackInstance: NetworkCallbackHolder? = null

        /**
         * Lazily creates the kind-1 instance, whose delegate starts null, with no locking.
         */
        @JvmStatic
        fun getUnsyncInstance(): NetworkCallbackHolder {
            if (unsyncInstance == null) {
                unsyncInstance = NetworkCallbackHolder(kind = 1)
            }
            return unsyncInstance!!
        }

        @JvmStatic
        fun getSyncInstance(): NetworkCallbackHolder {
            // Double-checked locking on the class object. Because syncInstance is @Volatile, a
            // thread that sees it non-null also sees a fully built kind-0 instance with its
            // MainHandler.
            if (syncInstance == null) {
                synchronized(NetworkCallbackHolder::class.java) {
                    if (syncInstance == null) {
                        syncInstance = NetworkCallbackHolder(kind = 0)
                    }
                }
            }
            return syncInstance!!
        }

        @Throws(UnknownHostException::class)
        fun resolveProxyAddress(proxy: Proxy, url: HttpUrl, dns: Dns): InetAddress {
            // For a direct connection, resolves the URL host and takes the first address, with
            // UnknownHostException on a failed lookup. Otherwise it returns the proxy's socket
            // address, which must be an InetSocketAddress.
            when (proxy.type()) {
                Proxy.Type.DIRECT -> return dns.lookup(url.host()).first()
                else -> return ((proxy.address()) as InetSocketAddress).address
            }
        }
    }

    /**
     * Reads the utdid with delegate as an Android Context; any Throwable yields the fixed string
     * getUtdidEx instead.
     */
    fun fetchUtdid(): String {
        try {
            return UTDevice.getUtdid(delegate as Context)
        } catch (e: Throwable) {
            CommonUtils.stackTraceToString(e)
            return "getUtdidEx"
        }
    }

}
