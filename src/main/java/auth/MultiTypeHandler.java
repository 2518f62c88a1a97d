/*
 * Implements many unrelated callback interfaces in one class. The kind fixed at construction and
 * the runtime type of payload decide which role an instance plays, and each method casts payload
 * to the type its role needs. The kind-only constructor builds the payload itself: a plain Object
 * for 2 (and a main-looper Handler whose callback gets this), a synchronized map for 13, and a
 * HashMap for any other kind. The roles include a camera result handler, an OkHttp callback that
 * forwards to a JsonCallback, Glide loader factories and a Gson EnumMap constructor. Calling a
 * method whose role does not match the payload's type throws ClassCastException.
 */
package auth;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.action.AppStartupState;
import app.action.LoginRequestSender;
import app.action.DelayedAction;
import app.action.VipPageHolder;
import app.image.ImageUtils;
import app.init.ConfigLoader;
import app.util2.AppUtils;

import callback.MessageCallback;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71MainAty;
import app.action.AppJob;

import app.mode.ImageModeHelper;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import launch.IntentHandler;

import net.JsonCallback;

import position.OnPositionChangeListener;
import com.alexvasilkov.gestures.animation.ViewPositionAnimator;
import com.alexvasilkov.gestures.animation.ViewPosition;

import app.launch.ResultLauncher;

import sdkauth.UiListener;
import sdkcore.ListenerRecord;
import sdklog.SdkLog;
import toast.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 按 kind 区分用途的多接口回调实现，payload 的类型随用途而定。
 */
public final class MultiTypeHandler implements Callback, ModelLoaderFactory, DataRewinder, IntentHandler, AssetUriLoader.AssetFetcherFactory, ObjectConstructor, ResultLauncher, ActivityResultCallback, OnPositionChangeListener {
    /**
     * Only the kind-only constructor, build and toString branch on kind. Every other method
     * depends only on payload's type.
     */
    public final int kind;

    public MultiTypeHandler(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public final Object payload;
    public static MultiTypeHandler sharedInstance;
    /**
     * Creates the kind-13 instance on the first call and returns the same one afterwards. Its
     * synchronized map is the map that takeListener reads and removes from.
     */
    public static MultiTypeHandler getSharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new MultiTypeHandler(13);
        }

        return sharedInstance;
    }
    public static MultiTypeHandler cachedInstance;

    public MultiTypeHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2: {
                this.payload = new Object();
                new Handler(Looper.getMainLooper(), new MessageCallback(0, this));
                return;
            }
            case 13: {
                // Collections.synchronizedMap locks on the wrapper itself. takeListener
                // synchronizes on that same object, so its get-then-remove pair runs as one step.
                Object map = Collections.synchronizedMap(new HashMap());
                if (map == null) {
                    map = Collections.synchronizedMap(new HashMap());
                }

                this.payload = map; break;
            }
            default: {
                this.payload = new HashMap();
            }
        }
    }

    public MultiTypeHandler(ArrayList list, ArrayList list1, ConfigLoader configLoader, VipPageHolder holder) {
        // Kind is fixed at 1, and only the holder becomes the payload.
        this.kind = 1;
        payload = holder;
    }

    /**
     * 拍照返回：读取图片方向，缩放并旋转后保存，通知媒体库扫描并打开控制面板。
     */
    @Override
    public void onActivityResult(Object resultObject) {
        // As the camera result callback, payload is the main activity. Any result code other than
        // RESULT_OK, such as a cancel, returns before captureUri is read.
        ActivityResult result = (ActivityResult)resultObject;
        Q71MainAty activity = (Q71MainAty) this.payload;
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }

        try {
            // 屏幕宽高中的较大值，且不小于 1920
            int screenMax = Math.max(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
            // For example, a 1080x2400 screen gives maxSize 2400, while a 720x1280 screen gives
            // 1920.
            int maxSize = Math.max(screenMax, 1920);

            // This stream is opened only to read the EXIF rotation. The finally block closes it
            // even if that read throws.
            InputStream stream = activity.getContentResolver().openInputStream(activity.captureUri);

            int rotation = 0;

            if (stream != null) {
                // ImageDecoder (API 28+) already turns the image by its EXIF orientation.
                try {
                    rotation = Build.VERSION.SDK_INT < 28 ? ImageUtils.getExifRotation(stream) : 0;
                } finally {
                    stream.close();
                }
            }

            Bitmap bitmap;
            if (Build.VERSION.SDK_INT < 28) {
                // Both branches copy the decoded image into a mutable ARGB_8888 bitmap, so scaling
                // and rotation start from an editable bitmap in one pixel format.
                bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), activity.captureUri).copy(Bitmap.Config.ARGB_8888, true);
            } else {
                ImageDecoder.Source source = ImageDecoder.createSource(activity.getContentResolver(), activity.captureUri);
                bitmap = ImageDecoder.decodeBitmap(source).copy(Bitmap.Config.ARGB_8888, true);
            }

            if (AppUtils.initialized) {
                // The processed bitmap goes into a static field rather than into the intent that
                // starts the control panel below.
                AppStartupState.splashBitmap = ImageUtils.rotateBitmap(ImageUtils.scaleDown(bitmap, new BigDecimal(Integer.toString(maxSize)),
                        new BigDecimal(Integer.toString(maxSize))), rotation);
            } else {
                AppStartupState.splashBitmap = ImageUtils.rotateBitmap(ImageUtils.scaleDown(bitmap, new BigDecimal(Integer.toString(maxSize)),
                        new BigDecimal(Integer.toString(maxSize))), rotation);
            }

            /* 广播媒体扫描 */
            Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            // The broadcast asks the media scanner to index the captured file.
            scanIntent.setData(activity.captureUri);
            Q71Application.instance.sendBroadcast(scanIntent);

            activity.startActivity(new Intent(activity, ControlPanelAtyJiuge1.class));
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while opening, decoding or processing skips the control panel and shows
            // this toast instead.
            ToastUtil.show(activity, "图片读取失败");
        }
    }

    @Override
    public Object rewindAndGet() {
        // In the Glide rewinder role, the buffer's position goes back to 0 so the same bytes can
        // be read again; the limit and contents stay as they are. The call goes through Buffer
        // because ByteBuffer's covariant position override does not exist on older runtimes.
        ByteBuffer buffer = (ByteBuffer)this.payload;
        ((Buffer)buffer).position(0);
        return buffer;
    }

    /**
     * Looks up a LoginRequestSender by account in the HashMap payload. A null or empty account
     * returns null without touching the map, and an unknown account also gives null. This method
     * and removeEntry both lock this instance, so they never interleave.
     */
    public synchronized LoginRequestSender getEntry(String account) {
        if (TextUtils.isEmpty(account)) {
            return null;
        } else {
            return (LoginRequestSender)((HashMap)this.payload).get(account);
        }
    }

    public synchronized void removeEntry(String account) {
        // A null or empty account is ignored, and removing an absent account changes nothing.
        if (!TextUtils.isEmpty(account)) {
            ((HashMap)this.payload).remove(account);
        }
    }

    /**
     * Network failures go straight to the JsonCallback payload, and the exception is not passed
     * on.
     */
    @Override
    public void onFailure(Call call, IOException e) {
        ((JsonCallback)this.payload).handleFailure();
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Each header name is stored with headers().get(name), which returns the last value for
        // that name, so a repeated header keeps only one value.
        Iterator headerNames = response.headers().names().iterator();
        HashMap headers = new HashMap();

        while(headerNames.hasNext()) {
            String name = (String)headerNames.next();
            headers.put(name, response.headers().get(name));
        }

        // If reading the body fails, handleFailure runs instead. The body can be read only once.
        String str = "";
        // A null body leaves str as the empty string, so handleResponse still runs and receives
        // "".
        if (response.body() != null) {
            try {
                ResponseBody body = response.body();
                Objects.requireNonNull(body);
                str = body.string();
            } catch (Exception e) {
                e.printStackTrace();
                ((JsonCallback)this.payload).handleFailure();
                return;
            }
        }

        ((JsonCallback)this.payload).handleResponse(str, headers);
    }

    @Override
    public void launch(Intent intent) {
        // In the launcher role, payload is an AppJob whose target is a DelayedAction that holds
        // the main activity.
        Q71MainAty activity = ((DelayedAction) ((AppJob)payload).target).mainActivity;
        // The mode picks the launcher: 1 uses albumLauncher, 2 uses galleryLauncher, and any other
        // value launches nothing.
        int mode = ImageModeHelper.ordinal(2);
        if (mode != 1) {
            if (mode == 2) {
                activity.galleryLauncher.launch(intent);
            }
        } else {
            activity.albumLauncher.launch(intent);
        }
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String key) {
        // Each call creates a new StreamAssetPathFetcher for the given asset path.
        return new StreamAssetPathFetcher(assetManager, key);
    }

    @Override
    public void onPositionChanged(ViewPosition position) {
        ViewPositionAnimator animator = (ViewPositionAnimator) payload;
        // The animator takes the new position as not yet applied and applies it.
        animator.update(position);
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory registry) {
        // Kind 4 builds an AssetUriLoader with this instance as its fetcher factory, so
        // buildFetcher above supplies its streams. Every other kind treats payload as Resources
        // and delegates to the registry's Uri-to-InputStream loader.
        switch (kind) {
            case 4:
                return new AssetUriLoader((AssetManager) payload, this);
            default:
                return new ResourceLoader((Resources) payload, registry.build(Uri.class, InputStream.class));
        }
    }

    @Override
    public void teardown() {
    }

    @Override
    public Object construct() {
        // In the Gson role, payload is the declared EnumMap type. Building the map needs the enum
        // key class, so only a parameterized type whose first argument is a concrete Class gets
        // through. A raw EnumMap, or a key given as a type variable, throws JsonIOException.
        Type type = (Type) payload;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        } else {
            Type keyType = ((ParameterizedType)type).getActualTypeArguments()[0];
            if (!(keyType instanceof Class)) {
                throw new JsonIOException("Invalid EnumMap type: " + type.toString());
            } else {
                return new EnumMap((Class)keyType);
            }
        }
    }

    public void acquireLock() {
        // Enters and immediately leaves the payload's monitor, so the call blocks until no other
        // thread holds that lock.
        synchronized(this.payload) {
            return;
        }
    }

    @Override
    public void cleanup() {

    }

    /* 取出并移除与 action 对应的监听器 */
    public UiListener takeListener(String action) {
        // A null action is logged and returns null without touching the map.
        if (action == null) {
            SdkLog.error(
                    "openSDK_LOG.UIListenerManager",
                    "getListnerWithAction action is null!");
            return null;
        }
        ListenerRecord record;
        // Get and remove happen under the map's own lock, so each listener is handed out at most
        // once, even to concurrent callers. A second call for the same action returns null.
        synchronized ((Map) this.payload) {
            record = (ListenerRecord)((Map) this.payload).get(action);
            ((Map) this.payload).remove(action);
        }
        // An action with no stored record also returns null.
        if (record == null) {
            return null;
        }
        return record.listener;
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 12 wraps its string payload in angle brackets, so "abc" becomes "<abc>". Every
            // other kind falls back to Object.toString.
            case 12: return "<" + (String)payload + ">";
            default: return super.toString();
        }
    }
}
