/*
 * Gives one object many callback roles: it turns jsoup nodes into text, builds Glide fetchers for
 * content URIs, wraps bitmaps as drawables, sends login, payment, permission and activity-result
 * events to activity handlers or subjects, and turns an ordered string map into JSON and back.
 * Each constructor sets type and target, and each method casts target to the class its role needs,
 * so calling a method meant for another role throws ClassCastException. onMessage and onRefresh
 * branch on type: 2 takes the price and payment path, and other values take the login path. The
 * JSON constructor and toJsonString share one format, an array of key-value pairs.
 */
package app.sdk.auth

import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

import app.vip.NetworkCheckTask
import app.vip.ViewAction
import com.q71.q71camera.q71_main.VIPAty
import app.vip.PriceSummary

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource

import android.content.ComponentName
import android.content.ContentResolver
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.text.TextUtils

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.q71.q71camera.q71_main.LoginAty
import com.q71.q71camera.q71_main.Q71MainAty
import com.q71.q71camera.q71_main.RequestPermissionAty
import com.q71.q71lib.lib_servicelake_client.bean.request.WXPayDQZFRequestBody
import com.q71.q71lib.lib_servicelake_client.bean.response.CAUserInfo
import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCodeHYJGB
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.io.File
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Properties

import okhttp3.Call
import okhttp3.EventListener

import org.json.JSONArray

import app.cover.CoverDialogManager

import app.qq.auth.QqAuthClient
import app.qq.config.OemInfo
import app.qq.util.QqGlobal
import sdklog.SdkLog
import sdkauth.UiListener

import app.core.AppTaskHandler
import app.login.LoginSubmitTask
import app.network.CommonUtils
import app.init.Callback2
import app.transform.Transformer
import app.listener.ActionListener
import app.member.MemberPriceLoader
import app.mode.ImageModeHelper
import app.ads.CouponSummary
import app.ads.SplashAdsController
import event.EventMessage
import order.OrderCallback
import storage.AppDirs

/**
 * One class for several callback, visitor, loader and factory roles.
 * [type] selects what a method shared by more than one role does; [target] is the object the role works on.
 */
class SdkBridge(@JvmField val type: Int, @JvmField val target: Any) :
    NodeVisitor,
    MemberPriceLoader, ActionListener,
    ModelLoaderFactory<Uri, InputStream>, UriLoader.LocalUriFetcherFactory<InputStream>, ObjectConstructor<Any>,
    Transformer, ActivityResultCallback<ActivityResult>, Callback2, EventListener.Factory, OrderCallback {

    /**
     * Role 14 gets a LinkedHashMap, which toJsonString casts target to. Every other role gets a
     * ModelCache.
     */
    constructor(bridgeRole: Int) : this(
        bridgeRole,
        when (bridgeRole) {
            14 -> LinkedHashMap<String, String>()
            else -> ModelCache<Any, Any>()
        }
    )

    /**
     * Role 0, with target an AppTaskHandler whose primary is a QqAuthClient; login2 casts target
     * to exactly this shape.
     */
    constructor(aty: LoginAty) : this(0, createQqAuth(aty))

    companion object {
        // Nothing in this class reads or writes this shared slot; callers manage it.
        @JvmField
        var instance: SdkBridge? = null

        // Returns true only if both activities are declared. It checks AuthActivity first and
        // returns false when that is missing, without checking AssistActivity. Only the
        // NameNotFoundException matters; the returned ActivityInfo is ignored.
        @JvmStatic
        fun checkManifestActivities(aty: LoginAty): Boolean {
            try {
                val name = ComponentName(aty.packageName, "com.tencent.tauth.AuthActivity")
                aty.packageManager.getActivityInfo(name, PackageManager.GET_META_DATA)
            } catch (e: PackageManager.NameNotFoundException) {
                SdkLog.error(
                    "openSDK_LOG.Tencent",
                    "AndroidManifest.xml 没有检测到com.tencent.tauth.AuthActivity没有在AndroidManifest.xml中检测到com.tencent.tauth.AuthActivity,请加上com.tencent.tauth.AuthActivity,并配置<data android:scheme=\"tencentYOUR_QQ_APP_ID\" />,详细信息请查看官网文档.\n配置示例如下: \n<activity\n     android:name=\"com.tencent.tauth.AuthActivity\"\n     android:noHistory=\"true\"\n     android:launchMode=\"singleTask\">\n<intent-filter>\n    <action android:name=\"android.intent.action.VIEW\" />\n    <category android:name=\"android.intent.category.DEFAULT\" />\n    <category android:name=\"android.intent.category.BROWSABLE\" />\n    <data android:scheme=\"tencentYOUR_QQ_APP_ID\" />\n</intent-filter>\n</activity>"
                )
                return false
            }
            return try {
                val name = ComponentName(aty.packageName, "com.tencent.connect.common.AssistActivity")
                aty.packageManager.getActivityInfo(name, PackageManager.GET_META_DATA)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                SdkLog.error(
                    "openSDK_LOG.Tencent",
                    "AndroidManifest.xml 没有检测到com.tencent.connect.common.AssistActivity\n没有在AndroidManifest.xml中检测到com.tencent.connect.common.AssistActivity,请加上com.tencent.connect.common.AssistActivity,详细信息请查看官网文档.\n配置示例如下: \n<activity\n     android:name=\"com.tencent.connect.common.AssistActivity\"\n     android:screenOrientation=\"behind\"\n     android:theme=\"@android:style/Theme.Translucent.NoTitleBar\"\n     android:configChanges=\"orientation|keyboardHidden\">\n</activity>"
                )
                false
            }
        }

        // Puts the application context in QqGlobal and in the client, while only the
        // AppTaskHandler gets the activity itself.
        private fun createQqAuth(aty: LoginAty): AppTaskHandler {
            QqGlobal.context = aty.applicationContext
            SdkLog.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance() --start")
            val inst = AppTaskHandler(aty)
            inst.primary = QqAuthClient(aty.applicationContext)
            SdkLog.info("openSDK_LOG.QQAuth", "QQAuth -- createInstance()  --end")
            return inst
        }
    }

    /**
     * Two casts reach the PriceSummary, since target is a NetworkCheckTask whose own target holds
     * it; the RESETUSER event carries the current time.
     */
    override fun onReset() {
        (((target as NetworkCheckTask).target as PriceSummary).actionSubject()).onNext(
            EventMessage(
                System.currentTimeMillis(),
                ViewAction.RESETUSER
            )
        )
    }

    /**
     * With type 2, str is read as a JSON payment order; with any other type it is read as JSON
     * user info.
     */
    override fun onMessage(str: String) {
        when (type) {
            2 -> dispatchPaymentResponse(str)
            else -> resetTargetByIntent(str)
        }
    }

    /**
     * Posts message 1001 to the login activity's handler, with the parsed CAUserInfo stored under
     * USERINFO_KEY, so the handler's thread does the work. A Gson failure here reaches the caller,
     * unlike in dispatchPaymentResponse.
     */
    private fun resetTargetByIntent(str: String) {
        val aty = (target as LoginSubmitTask).activity as LoginAty
        val message = Message()
        message.what = 1001
        val userInfo = Gson().fromJson(str, CAUserInfo::class.java)
        val data = HashMap<String, Any>()
        data["USERINFO_KEY"] = userInfo
        message.obj = data
        aty.handler.sendMessage(message)
    }

    /**
     * Copies each field of the parsed order into a PayReq and sends it through an API built with
     * the PriceSummary as context. Any exception, bad JSON included, is caught and pushes TRUE to
     * booleanSubject, the same signal onRefresh sends for type 2.
     */
    private fun dispatchPaymentResponse(str: String) {
        val vm = (target as NetworkCheckTask)
        try {
            val wXPayDQZFRequestBody = Gson().fromJson(str, WXPayDQZFRequestBody::class.java)
            val payReq = PayReq()
            payReq.appId = wXPayDQZFRequestBody.appid
            payReq.partnerId = wXPayDQZFRequestBody.partnerid
            payReq.prepayId = wXPayDQZFRequestBody.prepayid
            payReq.packageValue = wXPayDQZFRequestBody.pkg
            payReq.nonceStr = wXPayDQZFRequestBody.noncestr
            payReq.timeStamp = wXPayDQZFRequestBody.timestamp
            payReq.sign = wXPayDQZFRequestBody.sign
            WXAPIFactory.createWXAPI(
                (vm.target as PriceSummary),
                "YOUR_WECHAT_APP_ID",
                true
            ).sendReq(payReq)
        } catch (e: Exception) {
            ((vm.target as PriceSummary).booleanSubject())
                .onNext(java.lang.Boolean.TRUE)
        }
    }

    /**
     * As a Gson ObjectConstructor this never builds an object: each call throws JsonIOException
     * with the String in target as its message.
     */
    override fun construct(): Any {
        throw JsonIOException(target as String)
    }

    /**
     * Acts only on result code 1001; any other code returns before the cover config is touched.
     */
    override fun onActivityResult(output: ActivityResult) {
        val activityResult = output
        val aty = target as Q71MainAty
        if (activityResult.resultCode != 1001) return

        val selection = CoverDialogManager.getInstance(aty).loadConfig()
        // Ordinal 1 only resets id. Ordinal 0 also sets type 6 and points file at
        // q71_mycover_zxtp.png in the cover directory. Any other ordinal returns before saving, so
        // message 1003 is never sent.
        when (ImageModeHelper.ordinal(CoverDialogManager.getInstance(aty).position)) {
            1 -> selection.id = 0
            0 -> {
                selection.type = 6
                selection.id = 0
                CoverDialogManager.getInstance(aty)
                selection.file = File(AppDirs.coverDir, "q71_mycover_zxtp.png")
            }
            else -> return
        }
        // The order is save, then refresh, then notify: the main activity gets message 1003 only
        // after the new selection is stored.
        CoverDialogManager.getInstance(aty).saveConfig()
        CoverDialogManager.getInstance(aty).refresh()
        val message = Message()
        message.what = 1003
        aty.uiHandler.sendMessage(message)
    }

    /**
     * Tells the permission activity through message 1001 on its handler that the permission step
     * has finished.
     */
    override fun onFinish() {
        val aty = target as RequestPermissionAty
        val message = Message()
        message.what = 1001
        aty.handler.sendMessage(message)
    }

    /**
     * The fetcher opens the URI as a stream through the ContentResolver held in target, so this
     * role must be built with one.
     */
    override fun build(uri: Uri): DataFetcher<InputStream> {
        return StreamLocalUriFetcher(
            target as ContentResolver,
            uri
        )
    }

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
        // The loader wraps this bridge, so every stream it opens goes through build(Uri) and the
        // ContentResolver held in target.
        return UriLoader(this)
    }

    /**
     * Empty because this factory keeps nothing of its own to release; the loaders it hands out
     * wrap this bridge.
     */
    override fun teardown() {
    }

    /**
     * Every OkHttp call shares the single EventListener held in target; no listener is created per
     * call.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * Reads channelNo from a channel block in the installed APK. A non-empty value starts the OEM
     * login. No APK path, no block, an empty value or any Throwable leads instead to the plain
     * login with oemLogin set to false. Both paths end in startLogin.
     */
    fun login2(aty: LoginAty, listener: UiListener) {
        SdkLog.info("openSDK_LOG.Tencent", "login() with activity, scope is all")
        val oauth = (target as AppTaskHandler).primary as QqAuthClient
        SdkLog.info("openSDK_LOG.QQAuth", "login()")
        SdkLog.info("openSDK_LOG.QQAuth", "-->login activity: $aty")
        var channelId: String? = null
        try {
            val refPath = QqGlobal.apkPath(aty)
            if (refPath != null) {
                val refFile = File(refPath)
                var randomAccess: RandomAccessFile? = null
                // The finally closes the file even when reading or parsing throws, and that
                // exception still reaches the outer catch.
                try {
                    randomAccess = RandomAccessFile(refFile, "r")
                    val byte: ByteArray? = QqGlobal.readChannelBlock(randomAccess)
                    if (byte != null) {
                        // Parsing leaves a Properties object in primary, which is then read for
                        // channelNo.
                        val protocol = AppTaskHandler(29)
                        protocol.parseProtocolPacket(byte)
                        channelId = (protocol.primary as Properties).getProperty("channelNo")
                    }
                } finally {
                    randomAccess?.close()
                }
                if (!TextUtils.isEmpty(channelId)) {
                    SdkLog.debug("openSDK_LOG.QQAuth", "-->login channelId: $channelId")
                    SdkLog.info("openSDK_LOG.QQAuth", "loginWithOEM")
                    OemInfo.oemLogin = true
                    // channelId is non-empty after the isEmpty check, so v1 and v2 both equal it.
                    val v1 = if (channelId != "") channelId else "null"
                    val v2 = if (channelId != "") channelId else "null"
                    OemInfo.channelId = v2
                    OemInfo.installChannel = v1
                    OemInfo.oemId = "null"
                    oauth.startLogin(aty, listener)
                    return
                }
            }
        } catch (e2: Throwable) {
            SdkLog.error("openSDK_LOG.QQAuth", "-->login get channel id exception.", e2)
        }
        SdkLog.debug("openSDK_LOG.QQAuth", "-->login channelId is null ")
        OemInfo.oemLogin = false
        oauth.startLogin(aty, listener)
    }

    /**
     * Uses target as a StringBuilder. Text nodes are appended with runs of whitespace collapsed,
     * and leading space is dropped when accum already ends in a space. A block element or br adds
     * one separating space, but never at the start or after an existing space. Example:
     * <p>a</p><p>b</p> gives "a b", because the second p adds the space before b.
     */
    override fun head(node: Node, depth: Int) {
        val accum: StringBuilder = target as StringBuilder
        if (node is TextNode) {
            StringUtil.appendNormalisedWhitespace(
                accum,
                node.wholeText,
                accum.endsWith(" ")
            )
        } else if (node is Element) {
            val element = node
            if (accum.isNotEmpty() &&
                (element.isBlock || element.normalName() == "br") &&
                !accum.endsWith(" ")
            ) {
                accum.append(' ')
            }
        }
    }

    /**
     * Adds a space after a block element that is followed directly by text, so the text does not
     * join the block's last word. Example: <div>a</div>b gives "a " here, then head appends b with
     * its leading space dropped, giving "a b".
     */
    override fun tail(node: Node, depth: Int) {
        val accum: StringBuilder = target as StringBuilder
        if (node is Element &&
            node.isBlock && node.nextSibling() is TextNode && !accum.endsWith(" ")
        ) {
            accum.append(' ')
        }
    }

    /**
     * Wraps the bitmap resource in a drawable resource built lazily with the Resources held in
     * target; a null resource comes back as null. The unchecked cast assumes the resource holds a
     * Bitmap.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transform(
        resource: Resource<*>?,
        options: Options?
    ): Resource<*>? {
        val resources = target as Resources
        return if (resource == null) null else LazyBitmapDrawableResource.obtain(resources, resource as Resource<Bitmap>)
    }

    override fun dismissLoading2() {
        (target as PayTask).dismissLoading()
    }

    /**
     * Failure and refresh share one path: type 2 pushes TRUE to booleanSubject, and the login role
     * sends message 1002.
     */
    override fun onFailed() {
        onRefresh()
    }

    override fun onRefresh() {
        // Type 3 only casts target, which throws ClassCastException when target is not a
        // SplashAdsController.
        when (type) {
            2 -> ((target as NetworkCheckTask).target as PriceSummary).booleanSubject().onNext(java.lang.Boolean.TRUE)
            3 -> target as SplashAdsController
            else -> {
                // Uses 1002, which keeps it apart from the 1001 that onMessage sends with user
                // info, so the login handler can tell the two cases apart.
                val aty = (target as LoginSubmitTask).activity as LoginAty
                val message = Message()
                message.what = 1002
                aty.handler.sendMessage(message)
            }
        }
    }

    /**
     * Writes each entry as a two-element array in insertion order, so {a=1, b=2} gives
     * [["a","1"],["b","2"]]. Only a role-14 bridge holds a LinkedHashMap. For any other target the
     * cast throws, the exception is caught, and the result is "[]".
     */
    fun toJsonString(): String {
        try {
            val root = JSONArray()
            val cm = target as LinkedHashMap<*, *>
            cm.entries.forEach { entry ->
                root.put(
                    JSONArray()
                        .put(entry.key)
                        .put(entry.value)
                )
            }
            return root.toString()
        } catch (e2: Throwable) {
            CommonUtils.stackTraceToString(e2)
            return JSONArray().toString()
        }
    }

    /**
     * Reverses toJsonString: each element must be an array whose first two items read as strings.
     * A later duplicate key overwrites an earlier one. A parse failure stops the loop but keeps
     * the pairs already read.
     */
    constructor(json: String) : this(
        14,
        LinkedHashMap<String, String>()
    ) {
        try {
            val root = JSONArray(json)
            for (i in 0 until root.length()) {
                val arr = root.getJSONArray(i)
                (target as LinkedHashMap<String, String>).put(arr.getString(0), arr.getString(1))
            }
        } catch (e2: Throwable) {
            CommonUtils.stackTraceToString(e2)
        }
    }

    /**
     * Replaces the SplashAdsController's target with a CouponSummary built from thirteen response
     * fields, then tells any live VIP screen to update. An exception from a conversion or a cast
     * is only printed, and a failure before the assignment leaves the old target in place.
     */
    override fun onLoaded(hyjgb: Q71ResponseCodeHYJGB) {
        val viewModel = target as SplashAdsController
        try {
            var pamd = 0f
            var paqd = 0f
            var am = 0
            var aq = 0
            // The also blocks copy pamd, paqd, am and aq from the same conversions passed into
            // CouponSummary, so the local values and the stored table always agree.
            viewModel.target = CouponSummary(
                hyjgb.q71_pamo.toFloat(),
                hyjgb.q71_paqo.toFloat(),
                hyjgb.q71_phyo.toFloat(),
                hyjgb.q71_payo.toFloat(),
                hyjgb.q71_discount.toFloat(),
                hyjgb.q71_pamd.toFloat().also { pamd = it },
                hyjgb.q71_paqd.toFloat().also { paqd = it },
                hyjgb.q71_phyd.toFloat(),
                hyjgb.q71_payd.toFloat(),
                hyjgb.q71_am.toInt().also { am = it },
                hyjgb.q71_aq.toInt().also { aq = it },
                hyjgb.q71_hy.toInt(),
                hyjgb.q71_ay.toInt()
            )
            // The table arrives after the VIP screen first asked for it: the screen draws its price
            // list now.
            VIPAty.activityRef?.get()?.eventSubject()?.onNext(
                EventMessage(System.currentTimeMillis(), ViewAction.UPDATEVIEWABOUTJGB)
            )
            // Keeps two decimals: with paqd 25, aq 3 and am 1, 25 / 3 * 1 * 100 is 833.33, which
            // rounds to 833 and divides back to 8.33.
            val fromPaqd = Math.round(paqd / aq * am * 100.0f) / 100.0f
            val prices = viewModel.target as CouponSummary
            val fromPhyd = Math.round(prices.fullAmount / prices.fullCount * prices.cashCount * 100.0f) / 100.0f
            val pricesAgain = viewModel.target as CouponSummary
            val fromPayd = Math.round(pricesAgain.trialAmount / pricesAgain.trialCount * pricesAgain.cashCount * 100.0f) / 100.0f
            // The lowest of these prices is computed but not used.
            Math.min(
                Math.min(Math.min(fromPhyd, fromPayd), fromPaqd),
                pamd
            )
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
}
