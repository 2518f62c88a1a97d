/*
 * Bundles unrelated callback implementations in one class: a pooled-object factory, a collection
 * constructor, a media source setter, tab labels, a version-check response handler and ad SDK init
 * logging. The int type chosen at construction decides what create and construct return. The
 * static helpers open the membership page after loading the user state and request a risk report
 * on a background thread. That request blocks until the shared reporter publishes a result.
 */
package app.init;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import net.JsonCallback;

import resource.PooledResource;

import digest.DigestContainer;

import config.ConfigReader;

import download.DownloadListener2;

import app.core.AppTaskHandler;

import app.feedback.FeedbackViewModel;

import app.util2.AppUtils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.Downsampler;
import decode.MediaInitializer;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.google.gson.internal.ObjectConstructor;
import com.kwad.sdk.api.KsInitCallback;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.VIPAty;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import navigation.OpenCallback;

import org.json.JSONObject;

import com.bumptech.glide.util.pool.FactoryPools;

import risk.RiskResult;

import tasks.TaskRunnable;

/**
 * A single class serves several callback roles; the type passed at construction decides what
 * create, construct and onFinish produce.
 */
public final class AppCore implements FactoryPools.Factory<Object> , Downsampler.DecodeCallbacks  , MediaInitializer, ObjectConstructor , TabLayoutMediator.TabConfigurationStrategy , JsonCallback , Callback2, KsInitCallback {
    public final int type;

    /**
     * getInstance creates this lazily with type 0. The volatile field plus the second null check
     * inside the lock publish a single instance even when threads race.
     */
    public static volatile AppCore instance;
    public static AppCore fallbackInstance;
    public static AppTaskHandler reporter;

    public AppCore(int type){
        super();
        this.type = type;
    }

    public static AppCore getInstance(){
        if(instance == null){
            synchronized(AppCore.class){
                if(instance==null)instance = new AppCore(0);
            }
        }
        return instance;
    }

    private void release(){}
    private void reset(){}

    @Override
    public void setVideoSource(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        // The source must be a ParcelFileDescriptor; any other object makes the cast throw
        // ClassCastException.
        mediaMetadataRetriever.setDataSource(((ParcelFileDescriptor)source).getFileDescriptor());
    }

    @Override
    public void onConfigureTab(TabLayout.Tab pattern, int type){
        // Positions 0 to 3 get fixed labels; any other tab keeps its text unchanged.
        switch (type){
            case 0:
                pattern.setText("控制");
                break;
            case 1:
                pattern.setText("开关");
                break;
            case 2:
                pattern.setText("形状");
                break;
            case 3:
                pattern.setText("底纹");
                break;
            default:
                break;
        }
    }
    @Override
    public Object create() {
        // Type 3 yields a PooledResource and any other type a SHA-256 digest wrapper. Every Java
        // platform must support SHA-256, so the wrapped exception is not expected.
        switch (this.type){
            default:
                try{
                    return new DigestContainer(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
            case 3:
                return new PooledResource();
        }
    }

    @Override
    public Object construct() {
        // Type 8 gives a TreeSet, 9 an ArrayList and any other type a TreeMap.
        switch (this.type){
            default:
                return new TreeMap<>();
            case 8:
                return new TreeSet<>();
            case 9:
                return new ArrayList<>();
        }
    }
    
    public static void openVipPage(Activity context, OpenCallback callback){
        Intent intent = new Intent(context, VIPAty.class);
        // Online, loading runs through ConfigLoader.init with a DownloadListener2 that receives
        // the intent and the callback. The first getInstance call also starts its own load with an
        // AppCore of type 15. Offline, the callback gets prepare and then finish at once, and the
        // intent goes unused.
        if(AppUtils.isNetworkAvailable(context)){
            ConfigLoader.getInstance().init(new DownloadListener2(10, context, intent, callback));
        }else{
            callback.prepare();
            callback.finish();
        }
    }

    @Override
    public void handleResponse(String result, HashMap map) {
        try{
            // Any parse failure overwrites all three fields with the current version, even a
            // missing key after earlier fields were set. No partial update remains.
            JSONObject json = new JSONObject(result);
            Q71Application.latestVersion.versionCode = json.getLong("versionCode");
            Q71Application.latestVersion.versionName = json.getString("versionName");
            Q71Application.latestVersion.updateUrl = json.getString("updateUrl");
        }catch (Exception e){
            e.printStackTrace();
            Q71Application.latestVersion.versionCode = Q71Application.currentVersion.versionCode;
            Q71Application.latestVersion.versionName = Q71Application.currentVersion.versionName;
            Q71Application.latestVersion.updateUrl = Q71Application.currentVersion.updateUrl;
        }
    }

    @Override
    public void handleFailure() {
        // As with a failed parse, the latest version becomes the current one.
        Q71Application.latestVersion.versionCode = Q71Application.currentVersion.versionCode;
        Q71Application.latestVersion.versionName = Q71Application.currentVersion.versionName;
        Q71Application.latestVersion.updateUrl = Q71Application.currentVersion.updateUrl;
    }

    @Override
    public void onFinish() {
        switch (this.type){
            default:
        }
    }

    @Override
    public void onObtainBounds() {

    }

    @Override
    public void onDecodeComplete(BitmapPool param, Bitmap bmp){
    }

    @Override
    public void onSuccess() {
        Log.i("KSAdSDK", "start success");
    }

    @Override
    public void onFail(int code, String msg){
        Log.i("KSAdSDK", "start fail msg: " + msg);
    }

    public RiskResult requestRiskToken(FeedbackViewModel request) throws InterruptedException {
        DataReportRequest dataReportRequest = new DataReportRequest();
        // Copies the request model's fields into the report as the code pairs them, and fixes
        // bizType to "1".
        dataReportRequest.os = request.extraInfo;
        dataReportRequest.rpcVersion = (String) request.stateLiveData;
        dataReportRequest.bizType = "1";
        dataReportRequest.bizData = new HashMap();
        dataReportRequest.bizData.put("apdid", request.versionName);
        dataReportRequest.bizData.put("apdidToken", request.osVersion);
        dataReportRequest.bizData.put("umidToken", request.brand);
        dataReportRequest.bizData.put("dynamicKey", request.model);

        dataReportRequest.deviceData =  (Map)request.application;
        // reporter must be set before this call, or this line throws NullPointerException. Without
        // a secondary, no thread starts and whatever lastReport already holds is used.
        if (AppCore.reporter.secondary != null) {
            AppTaskHandler.lastReport = null;
            (new Thread(new TaskRunnable(4, AppCore.reporter, dataReportRequest))).start();
            // backoff drops by 50 per sleep and the loop runs while it is at least 0. The caller
            // therefore blocks for up to 6001 sleeps, about 300 seconds, and an interrupt ends the
            // wait with InterruptedException.
            int backoff = 300000;

            // poll every 50 ms until the report thread delivers a result or the budget runs out
            while(AppTaskHandler.lastReport == null && backoff >= 0) {
                Thread.sleep(50L);
                backoff -= 50;
            }
        }

        DataReportResult result_ = (DataReportResult) AppTaskHandler.lastReport;

        RiskResult result = new RiskResult();
        // No report in time yields null rather than an empty result.
        if (result_ == null) {
            result = null;
        } else {
            result.success = result_.success;
            result.resultCode = result_.resultCode;
            Map<String, String> data = result_.resultData;
            if (data != null) {
                result.apdid = (String)data.get("apdid");
                Map<String, String> data_ = result_.resultData;
                result.apdidToken = (String)data_.get("apdidToken");
                Map<String, String> data__ = result_.resultData;
                result.dynamicKey = (String)data__.get("dynamicKey");
                Map<String, String> data___ = result_.resultData;
                result.timeInterval = (String)data___.get("timeInterval");
                Map<String, String> data____ = result_.resultData;
                result.webrtcUrl = (String)data____.get("webrtcUrl");
                result.reserved = "";
                // The first and third characters of drmSwitch become the two flags. "1,0" gives
                // "1" and "0", while a two-character value sets only the first.
                String drmSwitch = (String)result_.resultData.get("drmSwitch");
                if (!ConfigReader.isBlank(drmSwitch)) {
                    if (drmSwitch.length() > 0) {
                        result.drmFirstFlag = "" + drmSwitch.charAt(0);
                    }

                    if (drmSwitch.length() >= 3) {
                        result.drmSecondFlag = "" + drmSwitch.charAt(2);
                    }
                }

                // apseDegrade stays unset unless the key is present.
                if (result_.resultData.containsKey("apse_degrade")) {
                    result.apseDegrade = (String)result_.resultData.get("apse_degrade");
                }
            }
        }
        return result;
    }
}
