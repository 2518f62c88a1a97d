/*
 * Gathers many unrelated callbacks in one class whose single field mInner holds whatever each
 * callback needs, and each method casts mInner to its own expected type. The one-argument
 * constructor fills mInner from kind: a Stack, ArrayDeque, HashMap, ArrayList or single-thread
 * executor, and null for kind 7. The two-argument constructor takes mInner as given. Callers must
 * pair each instance with the methods that match its mInner. For example, handleJsBridgeUrl needs
 * a HashMap of BridgeHandler, encode an LruArrayPool, findAdapterFor an ArrayList of EncoderEntry,
 * and acquire and release an ArrayDeque. A mismatch throws ClassCastException.
 */
package jsbridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.alipay.sdk.app.AuthTask;
import com.google.gson.Gson;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.ObjectConstructor;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71lib.covertools.ManageMyCoverZDYAty;
import com.q71.q71lib.lib_servicelake_client.bean.response.Q71ResponseCode;

import order.OrderCallback;

import registry.EncoderEntry;

import vip.LoginHelper;
import app.vip.NetworkCheckTask;
import app.vip.PriceSummary;
import app.vip.ViewAction;

import app.cover.SourceType;

import net.JsonCallback;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

import callback.ActionCallback;

import bridge.BridgeHandler;
import bridge.BridgeListener;

import sdklog.SdkLog;

import recycle.ReusableItem;

import task.BackgroundTask;

import toast.ToastUtil;

import event.EventMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Executors;

public class ServiceHolder implements ActionCallback, JsonCallback, Encoder, ObjectConstructor, ActivityResultCallback, OrderCallback
{
    /**
     * volatile lets a thread that reads instance outside the lock see a fully built object, which
     * the double-checked locking in getInstance relies on.
     */
    public static volatile ServiceHolder instance;
    public static ServiceHolder getInstance()
    {
        if (instance==null)
        {
            synchronized (ServiceHolder.class)
            {
                if (instance==null)
                {
                    // Kind 0 falls to the constructor's default branch, so the shared instance
                    // holds a single-thread executor.
                    instance =new ServiceHolder(0);
                }
            }
        }
        return instance;
    }
    
    @Override
    public Object construct()
    {
        // mInner must be a Class here. UnsafeAllocator creates the object without running any
        // constructor, so its fields keep their default values.
        Class type = (Class) mInner;
        try
        {
            return UnsafeAllocator.INSTANCE.newInstance(type);
        }
        catch (Exception e)
        {
            // Any allocation failure is rethrown unchecked, with the original exception as its
            // cause.
            throw new RuntimeException("Unable to create instance of " + type + ". Registering an InstanceCreator"
                + " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
    
    @Override
    public void onCancel()
    {
    
    }
    
    public boolean handleJsBridgeUrl(WebView view, String url) {//判断url是否匹配jsbridge的请求协议，并且是否成功拦截
        SdkLog.info("openSDK_LOG.JsBridge","-->canHandleUrl---url = " + url);
        // Only urls with the jsbridge scheme are handled; any other url returns false and is left
        // to the WebView.
        if (url!=null && Uri.parse(url).getScheme().equals("jsbridge"))
        {

            String[] parseUrl = (url+"/#").split("/");
            ArrayList<String> url_list = new ArrayList<>(Arrays.asList(parseUrl));
            if(url_list.size()<6) return false;

            String objectName = url_list.get(2);
            String methodName = url_list.get(3);
            // The end index drops the "#" sentinel. subList is a view, so the decoding below
            // writes back into url_list.
            List<String> pa = url_list.subList(4,url_list.size()-1);
            BridgeListener listener = new BridgeListener(view, 4L);
            view.getUrl();
            SdkLog.info("openSDK_LOG.JsBridge","getResult---objName = " + objectName+" methodName = "+methodName);
            for (int i = 0, size = pa.size(); i < size; i++) {
                try{
                    // If decoding fails, the segment stays in its raw encoded form.
                    pa.set(i, URLDecoder .decode(pa.get(i),"UTF-8"));
                }catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            // mInner must map each bridge object name to its BridgeHandler.
            BridgeHandler cm= (BridgeHandler) ((HashMap) mInner).get(objectName);
            if(cm!=null){
                SdkLog.debug("openSDK_LOG.JsBridge","call----");
                cm.call(methodName, pa, listener);
            }else{
                SdkLog.debug("openSDK_LOG.JsBridge","not call----objName NOT FIND");
                // An unknown object name still returns true: the url is consumed and the listener
                // is told there was no match.
                listener.onNoMatch();
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean encode(Object data, File file, Options options)
    {
        // data must be an InputStream and mInner an LruArrayPool, from which a buffer of at least
        // 65536 bytes is borrowed.
        InputStream inputStream = (InputStream)data;
        LruArrayPool pool = (LruArrayPool) mInner;
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        
        boolean success = false;
        OutputStream outputStream = null;
        try
        {
            outputStream = new FileOutputStream(file);
            int read;
            while ((read = inputStream.read(buffer)) != -1)
            {
                outputStream.write(buffer, 0, read);
            }
            // Closing inside try means a failed close marks the encode as failed. The close in
            // finally then repeats it, which a FileOutputStream ignores.
            outputStream.close();
            success = true;
        }
        catch (IOException e)
        {
            if (Log.isLoggable(TAG, Log.DEBUG))
            {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        }
        finally
        {
            if (outputStream != null)
            {
                try
                {
                    outputStream.close();
                }
                catch (IOException e)
                {
                    // Do nothing.
                }
            }
            // The buffer goes back to the pool on success and on failure alike.
            pool.put(buffer);
        }
        return success;
    }
    
    @Override
    public void handleResponse(String s, HashMap params)
    {
        // Any exception, including unparseable JSON, is printed and swallowed, so no toast is
        // shown.
        try
        {
            Gson gson = new Gson();
            Q71ResponseCode r= gson.fromJson(s, Q71ResponseCode.class);
            // Only code -678001 shows the toast. It is posted to the main looper, so this thread
            // returns at once.
            if(r.getCode().equals("-678001")){
                // mInner must be a LoginHelper whose activity is a LoginAty. It is read here on
                // the calling thread, before the post.
                final LoginAty aty = (LoginAty)((LoginHelper)mInner).activity;
                new Handler(Looper.getMainLooper()).post(() -> ToastUtil.show(aty, "今日获取验证码数量已超限"));
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    
    }
    
    /**
     * A failed call shows nothing.
     */
    @Override
    public void handleFailure()
    {
    }
    
    @Override
    public void onMessage(String url)
    {
        // onMessage returns at once. Each message starts a fresh thread running BackgroundTask,
        // which receives this holder and the url.
        new Thread(new BackgroundTask(2, this, url)).start();
    }
    
    /**
     * mInner must be a NetworkCheckTask whose target is a PriceSummary; true is pushed to its
     * refresh subject.
     */
    @Override
    public void onRefresh()
    {
        ((PriceSummary)((NetworkCheckTask)mInner).target).getRefreshSubject().onNext(true);
    }
    
    @Override
    public void execute()
    {
        // Dismisses the sign-in task's loading dialog, if it shows one.
        com.alipay.sdk.m.x.a loading = ((AuthTask)mInner).b;
        if (loading != null)
        {
            loading.a();
        }
    }
    
    /**
     * Sends a RESETUSER event stamped with the current time to the same PriceSummary's event
     * subject.
     */
    @Override
    public void onReset()
    {
        ((PriceSummary)((NetworkCheckTask)mInner).target).getEventSubject().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.RESETUSER));
    }
    
    @Override
    public void onActivityResult(Object result)
    {
        ActivityResult activityResult = (ActivityResult)result;
        Q71MainAty q71MainAty = (Q71MainAty)mInner;
        // Only a RESULT_OK result with non-null data and a non-null uri goes on; any other result
        // does nothing.
        if (activityResult.getResultCode() == Activity.RESULT_OK)
        {
            Intent data = activityResult.getData();
            if (data != null)
            {
                Uri currentUri = data.getData();
                if (currentUri != null)
                {
                    Intent intent = new Intent(q71MainAty, ManageMyCoverZDYAty.class);
                    intent.putExtra("COVERIMG_INPUT_TYPE", SourceType.URI);
                    intent.putExtra("COVERIMG_INPUT", currentUri);
                    
                    // Passes the cover image view's current width and height in pixels along with
                    // the chosen uri.
                    intent.putExtra("IFVBKG_WIDTH", q71MainAty.getBinding().coverImage.getWidth());
                    intent.putExtra("IFVBKG_HEIGHT", q71MainAty.getBinding().coverImage.getHeight());
                    
                    // The intent is launched through the activity's cameraPermissionLauncher.
                    q71MainAty.cameraPermissionLauncher.launch(intent);
                }
            }
        }
    }
    
    @Override
    public String toString()
    {
        // Only kind 10 adds mInner to the text.
        switch (kind)
        {
            case 10:
                return super.toString() + "{fragment=" + mInner + "}";
            default:
                return super.toString();
        }
    }
    
    /**
     * Fixed at construction, kind picks mInner's starting value and the toString format.
     */
    public final int kind;
    
    /**
     * Public and mutable. Its type is set by kind or the caller, and each method assumes its own
     * type.
     */
    public Object mInner;
    
    public ServiceHolder(int switchingTypesKind, Object inner)
    {
        this.kind = switchingTypesKind;
        mInner = inner;
    }
    
    public ServiceHolder(int switchingTypesKind)
    {
        this.kind = switchingTypesKind;
        switch (switchingTypesKind)
        {
            case 2:
                mInner = new Stack<>();
                break;
            case 4:
                mInner = new ArrayDeque<>();
                break;
            case 13:
                mInner = new HashMap<>();
                break;
            case 7:
                break;
            case 11:
                mInner = new ArrayList<>();
                break;
            default:
                // Any kind without its own case, including 0 from getInstance, gets a new
                // single-thread executor here.
                if (mInner == null) {
                    mInner = Executors.newSingleThreadExecutor();
                }
                break;
        }
    }
    
    private static final String TAG = "StreamEncoder";
    
    /**
     * Returns the first entry in list order whose class is the given class or a supertype of it,
     * so an earlier general entry hides later specific ones. Returns null when none matches.
     */
    public synchronized ResourceEncoder findAdapterFor(Class resourceClass)
    {
        ArrayList entries = (ArrayList) mInner;
        for (int i = 0, size = entries.size(); i < size; i++)
        {
            EncoderEntry entry = (EncoderEntry) entries.get(i);
            if (entry.resourceClass.isAssignableFrom(resourceClass))
            {
                return entry.encoder;
            }
        }
        return null;
    }
    
    public ReusableItem acquire()
    {
        ReusableItem toReturn;
        // Only the poll runs under the deque's lock. When the pool is empty, a new item is made
        // outside the lock.
        synchronized ((ArrayDeque) mInner)
        {
            toReturn = (ReusableItem)((ArrayDeque)mInner).poll();
        }
        if (toReturn == null)
        {
            toReturn = new ReusableItem();
        }
        return toReturn;
    }
    
    // Keeps at most 10 released items for reuse.
    public void release(ReusableItem object)
    {
        synchronized ((ArrayDeque) mInner)
        {
            // Once the pool holds 10 items, a released object is dropped.
            if (((ArrayDeque)mInner).size() < 10)
            {
                ((ArrayDeque)mInner).offer(object);
            }
        }
    }
}
