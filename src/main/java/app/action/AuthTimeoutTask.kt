/*
 * Runs one of many small UI, storage and network jobs as a Runnable, picking the job by the
 * integer id given at construction and casting the stored target object to the type that job
 * expects. Each branch of run() reads its inputs from fields of that target, so a mismatched id
 * and target fails with a ClassCastException when run. The secondary constructor fixes the id to 3
 * and stores a result code and message that only that branch reads. Most branches dismiss a
 * dialog, finish an activity, or change list data and notify an adapter; branch 2 drains a task
 * queue, branch 17 uploads a report batch with retries, and the default branch fetches network
 * time.
 */
package app.action

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.ads.SplashAdsController
import app.cover.ActionClickListener
import app.cover.CoverCallback
import app.cover.CoverDialogManager
import app.cover.DelayedClickListener
import app.cover.SourceType
import app.feedback.DelayedDismissTask
import app.feedback.EmailSoftwareConfirmTask
import app.feedback.FeedbackType
import app.feedback.FeedbackViewModel
import app.feedback.SubmitFeedbackRunnable
import app.image.ImageUtils
import app.init.OptionCatalog
import app.ui.ValueHolder
import app.util.AppHelper
import app.util2.AppUtils
import app.util2.DialogUtil
import handlers.SubmitClickListener as FeedbackConfirmTask
import app.vip.NetworkCheckTask
import app.vip.list.ItemClickAction
import com.alipay.sdk.app.OpenAuthTask
import callback.ResultCallback
import com.alipay.sdk.app.PayResultActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.j_2
import com.google.gson.Gson
import com.q71.q71camera.q71_main.LoginAty
import com.q71.q71camera.q71_main.Q71MainAty
import com.q71.q71lib.R
import com.q71.q71lib.covertools.ManageMyCoverZDYAty
import com.q71.q71lib.khfw_pkg.KhfwAty
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyYiJianFanKui
import com.tencent.connect.common.AssistActivity
import com.tencent.open.TDialog
import coverfile.CoverFileStore
import storage.AppDirs
import app.mode.ImageModeHelper
import jsbridge.TimeListener
import messagebox.DeleteConfirmTask
import messagebox.DialogDismissTask
import messagebox.MarkAllReadTask
import messagebox.ReadAllDialogTask
import messagebox.SelectableItem
import messagebox.data.MessageStore
import ntp.NtpClient
import ntp.NtpTimestamp
import app.dialog.FileOpener
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import report.ReportStore
import worker.WorkerHost as Reporter
import sdkhttp.HttpHelper
import sdkhttp.HttpStatusException
import sdkhttp.NetworkUnavailableException
import sdkhttp.SdkConfig
import sdkhttp.SdkEnv
import sdklog.SdkLog
import tasks.Logger
import toast.ToastUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.math.BigDecimal
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * Runnable that performs one of several small jobs, chosen by [taskId], on [target].
 */
class AuthTimeoutTask(@JvmField val taskId: Int, @JvmField val target: Any): Runnable {

    /**
     * Result code handed to the callback in branch 3; it stays 0 unless the secondary constructor
     * sets it.
     */
    private var resultCode = 0
    /**
     * Message handed to the callback in branch 3; it stays null unless the secondary constructor
     * sets it.
     */
    private var resultMemo: String? = null

    // The sign-in task's callback hears the given result code and message, with no result data.
    constructor(callback: OpenAuthTask.Callback, code: Int, message: String) : this(3, callback) {
        resultCode = code
        resultMemo = message
    }

    /**
     * Dispatches on taskId; any id outside 0 to 21 falls into the else branch, so every unknown id
     * performs the time query.
     */
    override fun run() {
        when (taskId) {
            // Dismisses the dialog before finishing the activity, so the dialog does not outlive
            // the activity that owns it.
            0 -> {
                val restartTask = target as RestartTask
                DialogUtil.dismiss(restartTask.dialog)
                restartTask.context.activity.finish()
            }

            1 -> {
                val restartTask = target as RestartTask
                // Starts the login screen from the still-live activity first, then dismisses the
                // dialog and finishes, so the login screen replaces this one.
                restartTask.context.activity.startActivity(Intent(restartTask.context.activity, LoginAty::class.java))
                DialogUtil.dismiss(restartTask.dialog)
                restartTask.context.activity.finish()
            }

            2 -> {
                // Runs queued tasks until none is left; a failing run hands the loop back to the executor.
                val logger = target as Logger
                // nextTask is called while holding the logger's monitor. A null result returns
                // from run, which ends this runnable.
                while (true) {
                    val task = synchronized(logger) {
                        logger.nextTask()
                    } ?: return
                    // The queue is asserted non-null, so a task without a queue throws here before
                    // anything is logged.
                    val queue = task.queue!!
                    // Fine-level logging is checked once per task, so the start and end messages
                    // always come in pairs for that task. A startTime of -1 marks a run that was
                    // not timed.
                    val isLoggable = Logger.log.isLoggable(Level.FINE)
                    val startTime: Long
                    if (isLoggable) {
                        startTime = System.nanoTime()
                        com.google.android.material.sidesheet.a.log(task, queue, "starting")
                    } else {
                        startTime = -1L
                    }
                    // On failure this same runnable is handed back to the executor before the
                    // error is rethrown, so the remaining tasks keep draining on another worker
                    // while this thread ends with the exception. The finally block logs the failed
                    // run with its duration in either case.
                    try {
                        Logger.runTask(logger, task)
                    } catch (e: Throwable) {
                        try {
                            val executor = logger.backend.executor
                            (executor as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (isLoggable) {
                                com.google.android.material.sidesheet.a.log(
                                    task,
                                    queue,
                                    "failed a run in " + com.google.android.material.sidesheet.a.formatDuration(System.nanoTime() - startTime)
                                )
                            }
                        }
                    }
                    // Reached only after a run that did not throw; the loop then goes back for the
                    // next task.
                    if (isLoggable) {
                        com.google.android.material.sidesheet.a.log(
                            task,
                            queue,
                            "finished run in " + com.google.android.material.sidesheet.a.formatDuration(System.nanoTime() - startTime)
                        )
                    }
                }
            }

            3 -> {
                (target as OpenAuthTask.Callback).onResult(resultCode, resultMemo, null)
            }

            4 -> {
                (target as PayResultActivity).finish()
            }

            // When the option check passes, the main activity's image picker is used, with a
            // SplashAdsController built with id 15 and this runnable. Otherwise the file-opener
            // dialog is shown, anchored to the listener's view and given the listener's callback.
            5 -> {
                val listener = target as ActionClickListener
                val permissions = listener.configLoader
                if (permissions.shouldSkip(OptionCatalog.customOption)) {
                    val mainAty = listener.activity as Q71MainAty
                    val adsController = SplashAdsController(15, this)
                    mainAty.pickImage(adsController)
                } else {
                    FileOpener.show(listener.activity, listener.anchorView, false, listener.callback, permissions)
                }
            }

            6 -> {
                val listener = target as DelayedClickListener
                val controller = listener.manager
                val permissions = listener.configLoader
                // Same shape as branch 5. With the daily option check passing, the cover editor
                // opens only for image types whose ordinal is 2, 3 or 4, and any other type shows
                // a toast on the dialog instead.
                if (permissions.shouldSkip(OptionCatalog.dailyOption)) {
                    val config = controller.loadConfig()
                    val currentType = ImageModeHelper.ordinal(config.type)
                    if (currentType == 2 || currentType == 3 || currentType == 4) {
                        controller.position = 2
                        val mainAty = listener.activity as Q71MainAty
                        // The editor gets the source type FILE and the current cover view's width
                        // and height in pixels as extras. It is started through the activity's
                        // cameraPermissionLauncher, so its result comes back to that launcher.
                        val intent = Intent(mainAty, ManageMyCoverZDYAty::class.java)
                        intent.putExtra("COVERIMG_INPUT_TYPE", SourceType.FILE)
                        intent.putExtra("IFVBKG_WIDTH", mainAty.binding.coverImage.width)
                        intent.putExtra("IFVBKG_HEIGHT", mainAty.binding.coverImage.height)
                        mainAty.cameraPermissionLauncher.launch(intent)
                    } else {
                        ToastUtil.show(listener.dialog, "请先选择一张图片")
                    }
                } else {
                    FileOpener.show(listener.activity, listener.anchorView, false, listener.coverOption, permissions)
                }
            }

            7 -> {
                val checkTask = target as NetworkCheckTask
                // The dialog is cast outside the try, so a wrong payload type is not caught here.
                // Every later failure, including the other casts, is printed and swallowed.
                val dialog = checkTask.payload as AlertDialog
                try {
                    val mode = checkTask.target as CoverDialogManager
                    val config = mode.loadConfig()
                    // Here the raw config type is compared with 3, 4 and 5, while branch 6
                    // compares the converted ordinal with 2, 3 and 4.
                    if (config.type != 3 && config.type != 4 && config.type != 5) {
                        ToastUtil.show(dialog, "请先选择一张图片")
                    } else {
                        val panel = checkTask.prevState as FragmentActivity
                        // The store instance is fetched and its return value discarded. The static
                        // resolveFile then maps the config to a file, and a null file means
                        // nothing is saved.
                        CoverFileStore.getInstance(panel)
                        val invoke = CoverFileStore.resolveFile(config)
                        if (invoke != null) {
                            val view = checkTask.prevState as Q71MainAty
                            view.saveFileWithPermission(dialog, invoke)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            8 -> {
                // Saves the scaled cover image to the file for the current mode and closes the screen.
                val activity = (target as CoverCallback).activity
                // coverImg stays null if cropping or scaling throws. In that case nothing is
                // written and the screen stays open.
                var coverImg: Bitmap? = null
                try {
                    // The screen width is passed as both bounds, so the crop is fitted to a square
                    // box. On a 1080-pixel-wide screen, both limits are 1080.
                    coverImg = ImageUtils.scaleDown(
                        activity.binding.coverImage.crop(),
                        BigDecimal(AppUtils.screenWidth),
                        BigDecimal(
                            AppUtils.screenWidth
                        )
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                if (coverImg != null) {
                    val manager = CoverDialogManager.getInstance(activity)
                    val i = manager.position
                    var file_change_cover: File? = null
                    // Ordinal 0 writes to a fixed file name in the cover directory, and ordinal 1
                    // writes to the file recorded in the manager's config. Any other ordinal
                    // leaves the target null, so nothing is saved and the activity does not
                    // finish.
                    when (ImageModeHelper.ordinal(i)) {
                        0 -> {
                            CoverDialogManager.getInstance(activity)
                            val temporaryReferenceBackgroundImageFile =
                                File(
                                    AppDirs.coverDir,
                                    "q71_mycover_zxtp.png"
                                )
                            if (temporaryReferenceBackgroundImageFile.exists()) {
                                temporaryReferenceBackgroundImageFile.delete()
                            }
                            file_change_cover = temporaryReferenceBackgroundImageFile
                        }

                        1 -> {
                            val config = CoverDialogManager.getInstance(activity).loadConfig()
                            val path = config.file
                            // The config's file may be null. A null file is not deleted and leaves
                            // file_change_cover null, so this mode writes nothing.
                            if (path != null && path.exists()) {
                                path.delete()
                            }
                            file_change_cover = path
                        }

                        else -> {
                        }
                    }
                    if (file_change_cover != null) {
                        val path_change_cover = file_change_cover.absolutePath
                        val file_change_cover = File(path_change_cover)
                        // use closes the stream even when compress throws. The quality value of
                        // 100 has no effect for PNG, which is lossless.
                        try {
                            val outputStream =
                                FileOutputStream(file_change_cover)
                            outputStream.use {
                                coverImg.compress(
                                    Bitmap.CompressFormat.PNG,
                                    100,
                                    outputStream
                                )
                                outputStream.flush()
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        // Result code 1001 is set and the screen closes even if writing failed,
                        // because the write's exception is caught just above.
                        activity.setResult(1001)
                        activity.finish()
                    }
                }
            }

            9 -> {
                val confirmTask = target as FeedbackConfirmTask
                val dialog = confirmTask.dialog as AlertDialog
                val submitTask = confirmTask.owner as SubmitFeedbackRunnable
                try {
                    // Feedback is submitted only when the network is available. Otherwise a toast
                    // on the dialog asks the user to check the connection, and the dialog stays
                    // open.
                    if (AppUtils.isNetworkAvailable(submitTask.holder.target as KhfwAty)) {
                        // extraInfo falls back to empty text if reading the content field throws.
                        var extraInfo = ""
                        try {
                            val editText = (submitTask.holder.target as KhfwAty).binding.contentEdit
                            extraInfo = editText.text.toString()
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        val viewModel = FeedbackViewModel.getInstance(
                            (submitTask.holder.target as KhfwAty).application
                        )
                        viewModel.extraInfo = extraInfo
                        // The request carries the activity, the value from AppHelper.getStoredYhm,
                        // the confirm task's category as a String, and the report built by the
                        // shared view model after extraInfo has been set on it.
                        val req = RequestBodyYiJianFanKui(
                            (submitTask.holder.target as KhfwAty),
                            AppHelper.getStoredYhm((submitTask.holder.target as KhfwAty)),
                            confirmTask.category as String,
                            FeedbackViewModel.getInstance(
                                (submitTask.holder.target as KhfwAty).application
                            ).buildReport()
                        )
                        // The whole request is serialised with Gson and sent as the single form
                        // field q71mcj, with an empty header map.
                        val json_req = Gson().toJson(req)
                        val headers = HashMap<String, String>(0)
                        val params = HashMap<String, String>(0)
                        params["q71mcj"] = json_req
                        app.net.postForm(
                            "https://203.0.113.10:15933/tongyong/wxdldxyzyw/yijianfankui",
                            headers,
                            params,
                            ResultCallback(1)
                        )
                        // The state update, the clearing of both fields, the dismissal and the
                        // success toast all run right after postForm returns, not from
                        // ResultCallback. postValue lets the state change be posted from any
                        // thread.
                        FeedbackViewModel.getInstance(
                            (submitTask.holder.target as KhfwAty).application
                        ).getStateLiveData().postValue(FeedbackType.JIANYI)
                        (submitTask.holder.target as KhfwAty).binding.contentEdit.setText("")
                        (submitTask.holder.target as KhfwAty).binding.contactEdit.setText("")
                        DialogUtil.dismiss(dialog)
                        ToastUtil.show((submitTask.holder.target as KhfwAty), "提交成功")
                    } else {
                        ToastUtil.show(dialog, "请检查网络连接")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            10 -> {
                val action = target as ItemClickAction
                DialogUtil.dismiss(action.holder as AlertDialog)
            }

            11 -> {
                val dismissTask = target as DelayedDismissTask
                val confirmTask = dismissTask.owner as EmailSoftwareConfirmTask
                try {
                    // Opens a mail composer addressed to the app's email string resource, with the
                    // app name in the subject and an empty body. If no app accepts the intent, the
                    // thrown exception is caught and a toast is shown. The dialog is dismissed in
                    // both cases.
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = Uri.parse(
                        "mailto:" + confirmTask.activity.resources.getString(R.string.email)
                    )
                    val subject =
                        confirmTask.activity.resources.getString(R.string.app_name) + "的用户来信"
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                    intent.putExtra(Intent.EXTRA_TEXT, "")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Request code 1000 is the value the activity's result handler would see for
                    // this launch.
                    confirmTask.activity.startActivityForResult(intent, 1000)
                } catch (e: Exception) {
                    ToastUtil.show(confirmTask.activity, "请检查是否安装了电子邮箱类软件")
                    e.printStackTrace()
                }
                DialogUtil.dismiss(dismissTask.dialog)
            }

            12 -> {
                val dismissTask = target as DelayedDismissTask
                DialogUtil.dismiss(dismissTask.dialog)
            }

            13 -> {
                val authDialog = (target as ValueHolder).value as com.tencent.connect.auth.a
                authDialog.j.loadUrl(authDialog.o)
            }

            14 -> {
                SdkLog.info("openSDK_LOG.AssistActivity", "onActivityResult finish delay")
                (target as AssistActivity).finish()
            }

            15 -> {
                val target = target as TDialog
                // Returns early when the dialog has no window. Otherwise it clears the padding of
                // the decor view's first child, so the content has no inset inside the window.
                val decorView = target.window ?: return
                val contentFrame = (decorView.decorView as ViewGroup?)?.getChildAt(0)
                contentFrame?.setPadding(0, 0, 0, 0)
            }

            16 -> {
                // Still settling: setState goes on settling to the target state (and posts the next step) or ends there.
                val tracker = target as j_2
                tracker.c = false
                val behavior = tracker.e as BottomSheetBehavior<*>
                // The state is set again only if the sheet is still in STATE_SETTLING. If it has
                // already reached another state, nothing more happens.
                if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    behavior.state = tracker.b
                }
            }

            17 -> {
                // Uploads the pending report batch, retrying up to the configured count.
                val taskRunnable = target as Reporter
                // pending is held by reference, so the same map is later saved or cleared after
                // the upload.
                val eventMap =
                    taskRunnable.pending
                try {
                    val params = taskRunnable.buildParams()
                    // A null parameter set means there is nothing to send, and the pending events
                    // are left untouched.
                    if (params == null) {
                        return
                    }
                    SdkLog.verbose("openSDK_LOG.ReportManager", "-->doReportVia, params: $params")
                    val appContext =
                        SdkEnv.context
                    var retryCount =
                        SdkConfig.getInstance(appContext, null).getInt("Common_HttpRetryCount")
                    // A configured count of 0 becomes 2 attempts. The do-while loop always makes
                    // at least one attempt, whatever the count.
                    if (retryCount == 0) {
                        retryCount = 2
                    }
                    val reportUrl = "https://appsupport.qq.com/cgi-bin/appstage/mstats_batch_report"
                    var startTime = SystemClock.elapsedRealtime()
                    var currentRetry = 0
                    var uploadSuccess = false
                    var resultCode = 0
                    var requestSize = 0L
                    var responseSize = 0L
                    // Each pass counts one attempt. A ret of 0, or any non-empty body with another
                    // ret, counts as success and sets currentRetry to the limit, which ends the
                    // loop. An empty body with a non-zero ret tries again. For example, with
                    // retryCount 2, a socket timeout on pass 1 and success on pass 2 end with
                    // currentRetry 2 and uploadSuccess true.
                    do {
                        currentRetry++
                        try {
                            val responseResult = HttpHelper.request(appContext, reportUrl, "POST", params)
                            val jsonResponse = SdkEnv.parseJson(responseResult.body as String?)
                            // ret starts at -4, so a body without a ret field is treated as not
                            // succeeded. Such a body then falls through to the non-empty check.
                            var ret = -4
                            try {
                                ret = jsonResponse.getInt("ret")
                            } catch (ignored: JSONException) {
                            }
                            val ERET_SUCCEED = 0
                            if (ret != ERET_SUCCEED) {
                                if (!TextUtils.isEmpty(responseResult.body as String?)) {
                                    currentRetry = retryCount
                                    uploadSuccess = true
                                }
                            } else {
                                currentRetry = retryCount
                                uploadSuccess = true
                            }
                            requestSize = responseResult.requestSize
                            responseSize = responseResult.responseSize
                            // continue jumps to the while test, skipping the size reset below, so
                            // the measured sizes from this response are kept.
                            continue
                        } catch (e: ConnectTimeoutException) {
                            // After a timeout, the timing restarts from now and the error code is
                            // kept for the record. The loop tries again while attempts remain.
                            val ERROR_HTTP_CONNECT_TIMEOUT = -7
                            startTime = SystemClock.elapsedRealtime()
                            resultCode = ERROR_HTTP_CONNECT_TIMEOUT
                        } catch (e: SocketTimeoutException) {
                            val ERROR_HTTP_SOCKET_TIMEOUT = -8
                            startTime = SystemClock.elapsedRealtime()
                            resultCode = ERROR_HTTP_SOCKET_TIMEOUT
                        } catch (e: JSONException) {
                            val ERROR_JSON = -4
                            resultCode = ERROR_JSON
                        } catch (e: NetworkUnavailableException) {
                            // With no network, the pending events are dropped without being saved
                            // or recorded, and run returns.
                            eventMap.clear()
                            SdkLog.debug("openSDK_LOG.ReportManager", "doReportVia, NetworkUnavailableException.")
                            return
                        } catch (e: HttpStatusException) {
                            // The status is parsed from the message text after its prefix; for
                            // example, "http status code error:500" gives 500. If parsing fails,
                            // resultCode keeps its previous value. break stops any further
                            // attempts.
                            val prefix = "http status code error:"
                            try {
                                resultCode = e.message!!.replace(prefix, "").toInt()
                            } catch (ex: Exception) {
                            }
                            break
                        } catch (e: IOException) {
                            resultCode = HttpHelper.errorCodeOf(e)
                        } catch (thr: Exception) {
                            // Any other exception stops retrying and sets code -6.
                            currentRetry = retryCount
                            resultCode = -6
                        }
                        // Failed attempts record zero request and response sizes.
                        requestSize = 0L
                        responseSize = 0L
                    } while (currentRetry < retryCount)
                    // One record is written for the whole loop, with the final code, the last
                    // start time and the sizes.
                    taskRunnable.record("mapp_apptrace_sdk", startTime, requestSize, responseSize, resultCode, null)
                    // On success, the copy stored under report_via is cleared. Otherwise the
                    // current batch is saved under that key. In both cases the in-memory map is
                    // emptied afterwards.
                    if (uploadSuccess) {
                        ReportStore.getInstance().clear("report_via")
                    } else {
                        ReportStore.getInstance().save("report_via", eventMap)
                    }
                    eventMap.clear()
                    SdkLog.debug("openSDK_LOG.ReportManager", "-->doReportVia, uploadSuccess: $uploadSuccess")
                } catch (th: Exception) {
                    SdkLog.error(
                        "openSDK_LOG.ReportManager",
                        "-->doReportVia, exception in serial executor.",
                        th
                    )
                }
            }

            18 -> {
                // Deletes every selected message from the database and from the list, then
                // dismisses the dialog and refreshes the message data.
                val dismissTask = target as DialogDismissTask
                val confirmTask = dismissTask.outer as DeleteConfirmTask
                val list = confirmTask.activity.adapter.items
                val iterator = list.listIterator()
                while (iterator.hasNext()) {
                    val model = iterator.next() as SelectableItem
                    if (model.selected) {
                        Q71OptionsDB.getInstance(confirmTask.activity).firstDao.delete(model.item)
                        // previousIndex is read before remove, so it is the index of the item that
                        // next just returned. After remove, the iterator continues from that same
                        // index, so shifted items are not skipped. For example, with selected
                        // items at 1 and 2, both are removed at index 1 in turn.
                        val removeIndex = iterator.previousIndex()
                        iterator.remove()
                        val adapter = confirmTask.activity.adapter
                        adapter.notifyItemRemoved(removeIndex)
                        // Rebinds the rows from the removed position onward, so their positions
                        // are refreshed.
                        adapter.notifyItemRangeChanged(
                            removeIndex,
                            adapter.items.size
                        )
                    }
                }
                DialogUtil.dismiss(dismissTask.dialog)
                // After the list changes, MessageStore is refreshed first and then the unread
                // count is updated from the activity.
                MessageStore.refresh(confirmTask.activity)
                confirmTask.activity.updateUnreadCount()
            }

            19 -> {
                val dismissTask = target as DialogDismissTask
                DialogUtil.dismiss(dismissTask.dialog)
            }

            20 -> {
                val readAllTask = target as ReadAllDialogTask
                DialogUtil.dismiss(readAllTask.dialog)
            }

            21 -> {
                // Marks each unread message as read in the database. Only that item's row is
                // rebound, with the payload FLAG_NOTIFY_IV_NEW_CHANGED, so the adapter can update
                // part of the row instead of binding it fully.
                val readAllTask = target as ReadAllDialogTask
                val markTask = readAllTask.outer as MarkAllReadTask
                val list = markTask.activity.adapter.items
                val iterator = list.listIterator()
                while (iterator.hasNext()) {
                    val model = iterator.next() as SelectableItem
                    if (model.item.isRead) {
                        continue
                    }
                    // Nothing is removed in this loop, so previousIndex is the adapter position of
                    // the current item.
                    val updateIndex = iterator.previousIndex()
                    val mi = model.item
                    mi.isRead = true
                    Q71OptionsDB.getInstance(markTask.activity).firstDao.update(mi)
                    markTask.activity.adapter.notifyItemChanged(
                        updateIndex,
                        "FLAG_NOTIFY_IV_NEW_CHANGED"
                    )
                }
                DialogUtil.dismiss(readAllTask.dialog)
                MessageStore.refresh(markTask.activity)
                markTask.activity.updateUnreadCount()
            }

            else -> {
                // Queries the NTP server and passes the time on when one was received. The system
                // property q71.ntp ("host:port", e.g. a local replacement) stands in for the host.
                try {
                    // The property value is split on ':', with the host before it and the port
                    // after it. A value without a port makes ntp[1] throw, which the catch below
                    // prints.
                    val ntp = System.getProperty("q71.ntp", "ntp.aliyun.com:123").split(":")
                    val client = NtpClient().apply {
                        // The socket timeout is 5000 ms, so a server that does not answer ends the
                        // query with an exception, which is caught below.
                        mSoTimeoutMillis = 5000
                        port = ntp[1].toInt()
                    }
                    // readTimestamp(40) reads the 64-bit timestamp at byte offset 40, which is the
                    // transmit time in the NTP packet layout. toMillis converts it to
                    // milliseconds.
                    var i = try {
                        NtpTimestamp.toMillis(
                            client.requestTime(
                                InetAddress.getByName(ntp[0])
                            ).buffer.readTimestamp(40).value
                        )
                    } finally {
                        // The finally block closes the socket and resets the client's state
                        // whether the query succeeded or threw.
                        val socket = client.socket
                        socket?.close()
                        client.socket = null
                        client.isOpen = false
                    }
                    // Only a positive time reaches the listener; a zero or negative result is
                    // dropped without notice.
                    if (i > 0) {
                        (target as TimeListener).onTick(i)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
