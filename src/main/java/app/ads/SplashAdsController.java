/*
 * Gathers many unrelated callback roles into one class, and each instance serves only the role its
 * creator set up through type and target. Most methods cast target to the object their role
 * expects, so an instance must only get the calls that match how it was built: the int constructor
 * gives type 10 an ArrayList of transcoder entries for findTranscoder and findTranscoders, and
 * other constructors wrap a context or build a thread pool. Network callbacks either pass a parsed
 * result to a member price loader (type 1) or post a 1002 message carrying a splash ratio to a
 * permission activity's handler. The lazily created singleton and each instance's target are the
 * only state.
 */
package app.ads;

import app.action.AuthTimeoutTask;
import app.action.PermissionDialogAction;
import net.JsonCallback;
import app.common.ContextHolder;
import app.cover.ActionClickListener;
import util.CryptoUtil;
import app.dialog.ConfirmDialogTask;
import app.filter.ImageFilterHelper;
import app.mode.ImageModeHelper;
import app.member.MemberPriceLoader;
import app.network2.NetworkCallbackHolder;
import app.launch.LauncherCallback;
import app.launch.ResultLauncher;
import app.request.RequestListener;
import app.sdk.auth.SdkBridge;
import app.status.StatusListener;
import task.DelayedRunnable;
import app.threads.NamedThreadFactory;
import toast.ToastUtil;
import app.transform.ByteBufferTransformer;
import app.transform.Transformer;
import app.transform.TransformEntry;
import app.util2.AppUtils;
import app.vip.DailyUsage;
import app.vip.NetworkCheckTask;
import app.vip.PriceSummary;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.ObjectConstructor;
import com.q71.q71camera.q71_ad_pkg.SplashAdsRatio;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.RequestPermissionAty;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyHQHYJGB;
import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCodeHYJGB;
import app.action.AppJob;

import jsbridge.TimeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class SplashAdsController implements JsonCallback,
        TimeListener,
        ModelLoaderFactory<Uri, ParcelFileDescriptor>,
        UriLoader.LocalUriFetcherFactory<ParcelFileDescriptor>,
        ObjectConstructor,
        RequestListener,
        ResultLauncher,
        StatusListener {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    public static volatile SplashAdsController sInstance;

    // Selects which of the shared callbacks this instance serves
    public final int type;

    /**
     * Its runtime class depends on the role: a HashMap, an ArrayList of transcoder entries, a
     * context holder, a thread pool, a content resolver or a parent callback object, and each
     * method casts it accordingly.
     */
    public Object target;

    public SplashAdsController(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from both creating one; the instance
     * has type 0 and a null target.
     */
    public static SplashAdsController getInstance() {
        if (sInstance == null) {
            synchronized (SplashAdsController.class) {
                if (sInstance == null) {
                    sInstance = new SplashAdsController(0);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onRetry() {
        try {
            // The whole cast chain sits inside the try, so a target of the wrong shape is printed
            // and ignored rather than thrown to the caller.
            NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(((PermissionDialogAction) ((AppJob) this.target).target).mainActivity.getBinding().progressBar.footerLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps idType to a device identifier content URI (0 to 3 for four identifier kinds, 4 for a
     * status query, 5 for a separate provider) and reads the value column of the first row; any
     * other idType returns null without querying.
     */
    public String getVivoIdentifier(int idType, String appId) {
        Uri uri = null;
        // Types 1, 2 and 4 append appId to the path, so a null appId yields a path ending in the
        // text null.
        if (idType != 5) {
            if (idType != 4) {
                switch (idType) {
                    case 0:
                        uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
                        break;
                    case 1:
                        uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/VAID_" + appId);
                        break;
                    case 2:
                        uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/AAID_" + appId);
                        break;
                    case 3:
                        uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/UDID");
                        break;
                    default:
                        break;
                }
            } else {
                uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAIDSTATUS_" + appId);
            }
        } else {
            uri = Uri.parse("content://com.vivo.abe.exidentifier/guid");
        }
        if (uri == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            ContentResolver resolver = ((Context) this.target).getContentResolver();
            cursor = resolver.query(uri, null, null, null, null);
            String result = null;
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    // If the value column is missing, getColumnIndex gives -1, getString throws,
                    // and the catch below returns null.
                    result = cursor.getString(cursor.getColumnIndex("value"));
                }
            } else {
                Log.d("VMS_SDK_DB", "return cursor is null,return");
            }
            return result;
        } catch (Exception e) {
            Log.e("VMS_SDK_DB", "return cursor is error");
            return null;
        } finally {
            // The finally closes the cursor on every path, including the early returns inside the
            // try.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void launch(Intent intent) {
        ActionClickListener listener = (ActionClickListener) ((AuthTimeoutTask) this.target).target;
        // Position is set before the launch, so it is updated even when neither launcher below
        // runs.
        listener.manager.position = 1;
        Q71MainAty host = (Q71MainAty) ((LauncherCallback) listener.callback);
        int mode = ImageModeHelper.ordinal(3);
        // Only modes 1 and 2 launch the intent; any other mode drops it silently.
        if (mode == 1) {
            host.albumLauncher.launch(intent);
        } else if (mode == 2) {
            host.galleryLauncher.launch(intent);
        }
    }

    /**
     * Both branches tell the listener the request failed; the default branch sends the same 1002
     * message as a failed parse in handleResponse, with a default ratio, so the activity always
     * gets a ratio.
     */
    @Override
    public void handleFailure() {
        switch (type) {
            case 1: {
                MemberPriceLoader callback = (MemberPriceLoader) this.target;
                callback.onFailed();
                return;
            }
            default: {
                Message message = new Message();
                message.what = 1002;
                message.obj = new SplashAdsRatio();
                ((RequestPermissionAty) this.target).handler.sendMessage(message);
                return;
            }
        }
    }

    public SplashAdsController(int type) {
        this.type = type;
        // Types 6 and 10 get an empty HashMap or ArrayList as target; every other type keeps a
        // null target until it is assigned.
        switch (type) {
            case 6:
                target = new HashMap<>();
                return;
            case 10:
                target = new ArrayList<>();
                return;
            default:
                return;
        }
    }

    public SplashAdsController(Context context) {
        type = 5;
        target = new ContextHolder(context);
    }

    public SplashAdsController(NamedThreadFactory threadFactory) {
        type = 14;
        // Zero core threads, an unbounded maximum and a SynchronousQueue hand each task straight
        // to an idle or new thread, and threads idle for 60 seconds end.
        target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * Returns the identity transformer when the data class already is the resource class;
     * otherwise the first registered entry that accepts the data class and yields a subtype of the
     * wanted resource wins, so registration order decides between overlapping entries.
     */
    public synchronized Transformer findTranscoder(Class dataClass, Class resourceClass) {
        if (resourceClass.isAssignableFrom(dataClass)) {
            return ByteBufferTransformer.IDENTITY;
        }
        ArrayList<TransformEntry> transcoders = ((ArrayList) this.target);
        for (TransformEntry transcoder : transcoders) {
            if (transcoder.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(transcoder.resourceClass)) {
                return transcoder.transformer;
            }
        }
        // Reached when the list is empty or nothing matches; the caller gets an exception, never
        // null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass + " to " + resourceClass);
    }

    @Override
    public void onTick(long timestamp) {
        PriceSummary summary = (PriceSummary) this.target;
        // Loads the stored daily usage, falling back to a fresh one when the stored object is
        // missing or of another type.
        summary.now = timestamp;
        summary.usage = new DailyUsage();
        Object cached = CryptoUtil.read(1);
        if (cached instanceof DailyUsage) {
            summary.usage = (DailyUsage) cached;
        }
        // Usage from the same day or the day before is kept; anything older is replaced and
        // stored. Example: usage stamped Monday and now Tuesday, Monday plus one day is Tuesday,
        // so usage is kept; with now Wednesday it is reset.
        if (!AppUtils.isSameDay(summary.usage.timestamp, summary.now)) {
            long first = summary.usage.timestamp;
            long second = summary.now;
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTimeInMillis(first);
            // Field 6 is Calendar.DAY_OF_YEAR, so this moves the stored time forward by one day,
            // rolling over month and year ends.
            calendar1.add(6, 1);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTimeInMillis(second);
            if (!AppUtils.isSameDay(calendar1.getTimeInMillis(), calendar2.getTimeInMillis())) {
                summary.usage = new DailyUsage();
                CryptoUtil.write(summary.usage, 1);
            }
        }
        summary.refresh();
        // The follow-up runnable is posted to the main looper, so it runs on the UI thread
        // whatever thread delivered the tick.
        new Handler(Looper.getMainLooper()).post(new DelayedRunnable(4, this));
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory factory) {
        // This instance acts as the local URI fetcher factory for the loader, so build(Uri) below
        // must find a ContentResolver in target.
        return new UriLoader<>(this);
    }

    @Override
    public void teardown() {
    }

    /**
     * Starts a member info request only while target is null, but does not wait for it; it returns
     * target as it stands, and request errors are only printed.
     */
    public CouponSummary getCachedConfig(Context context) {
        if (((CouponSummary) this.target) == null) {
            try {
                ImageFilterHelper.fetchMemberInfo(new RequestBodyHQHYJGB(context), new SdkBridge(3, this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return (CouponSummary) this.target;
    }

    @Override
    public void showNetworkError() {
        try {
            ToastUtil.show(((PermissionDialogAction) ((AppJob) this.target).target).mainActivity, "请检查网络连接");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 1 hands the decoded response to the price loader, calling onFailed for a null result or
     * bad JSON; every other type reads three integer ratios and posts them to the activity
     * handler.
     */
    @Override
    public void handleResponse(String response, HashMap args) {
        switch (type) {
            case 1: {
                MemberPriceLoader parent = (MemberPriceLoader) this.target;
                try {
                    Q71ResponseCodeHYJGB responseCode = new Gson().fromJson(response, Q71ResponseCodeHYJGB.class);
                    if (responseCode != null) {
                        parent.onLoaded(responseCode);
                    } else {
                        parent.onFailed();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    parent.onFailed();
                }
                return;
            }
            default: {
                SplashAdsRatio ratio;
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing key or a value that is not an integer throws, and the catch falls
                    // back to a default ratio so a message is still sent.
                    ratio = new SplashAdsRatio(json.getInt("gdtRatio"), json.getInt("kslmRatio"),
                            json.getInt("csjRatio"));
                } catch (Exception e) {
                    ratio = new SplashAdsRatio();
                    e.printStackTrace();
                }
                Message message = new Message();
                message.what = 1002;
                message.obj = ratio;
                ((RequestPermissionAty) this.target).handler.sendMessage(message);
                return;
            }
        }
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> build(Uri uri) {
        return new FileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }

    /**
     * Unlike findTranscoder this never throws: it adds the requested resource class once per
     * matching entry, so the list can hold duplicates and is empty when nothing matches.
     */
    public synchronized ArrayList findTranscoders(Class dataClass, Class resourceClass) {
        ArrayList<Class> result = new ArrayList<>();
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        ArrayList<TransformEntry> transcoders = ((ArrayList) this.target);
        for (TransformEntry transcoder : transcoders) {
            if (transcoder.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(transcoder.resourceClass)) {
                result.add(resourceClass);
            }
        }
        return result;
    }

    /**
     * Walks two parent links from target down to the dialog host and sends it an empty 1002
     * message.
     */
    public void notifyUpdate() {
        Message msg = new Message();
        msg.what = 1002;
        DelayedRunnable runnable = ((DelayedRunnable) this.target);
        ConfirmDialogTask task = (ConfirmDialogTask) ((NetworkCheckTask) runnable.target).target;
        task.host.handler.sendMessage(msg);
    }

    /**
     * Always throws, using target as the message, so any Gson deserialization that reaches this
     * constructor fails.
     */
    @Override
    public Object construct() {
        throw new JsonIOException((String) this.target);
    }
}
