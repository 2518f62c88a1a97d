package app.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.sdk.app.H5OpenAuthActivity;
import com.q71.q71camera.q71_main.LoginAty;

import app.action.AuthTimeoutTask;
import auth.AuthCallback;
import collect.CollectionUtils;
import config.ConfigReader;
import lifecycle.LifecycleObserver;
import lifecycle.LifecycleOwner2;
import app.net.AppUtils;
import auth.AuthTask2;
import remote.RemoteConfig;
import settings.SdkConfig;
import app.sdk.auth.PackageChecker;
import app.analytics.AnalyticsHost;
import track.AuthIntents;
import app.util.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements LifecycleOwner2 {
    public boolean started;
    public boolean destroyed;
    public Object observers;

    public LifecycleDispatcher(int v) {
        switch (v) {
            case 1:
                this.observers = Collections.newSetFromMap(new WeakHashMap<>());
                return;
            default:
                this.started = false;
                this.destroyed = true;
                return;
        }
    }

    public static void startAlipayAuth(LifecycleDispatcher owner, LoginAty activity, LoginAty authActivity, LoginAty pageActivity, AuthCallback authCallback) {
        String state = authActivity.phoneNumber = "LoginAtyAcmeSTca" + AppHelper.randomDigits(10);
        // auth_type=PURE_OAUTH_SDK 表示纯 OAuth 授权，scope=auth_user 取用户基础信息
        HashMap info = new HashMap<>();
        info.put("url",
                "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state="
                + state);
        WeakReference reference = new WeakReference<>(activity);
        AuthTask2 task = new AuthTask2(activity);
        String scheme = authCallback.scheme;
        AlipayAuthCallback callback = new AlipayAuthCallback(pageActivity, reference);
        LoginAty context;
        AnalyticsHost params = new AnalyticsHost(context = task.activity, String.valueOf(info), "oa-".concat("AccountAuth"));
        task.callback = callback;
        // 上一次授权还在执行时不再重复调起
        if (task.running) {
            task.anchor.post(new AuthTimeoutTask(task, 4000, "该 OpenAuthTask 已在执行"));
        } else {
            task.running = true;
            long currentTime = SystemClock.elapsedRealtime();
            // 3 秒内重复调起视为重复操作
            if (currentTime - AuthTask2.lastLaunchTime <= 3000L) {
                task.anchor.post(new AuthTimeoutTask(task, 5000, "3s 内重复支付"));
            } else {
                AuthTask2.lastLaunchTime = currentTime;
                SdkConfig.log("");
                String nt = ConfigReader.randomToken(32);
                HashMap logMap = new HashMap<>(info);
                logMap.put("mqpPkgName", task.activity.getPackageName());
                logMap.put("mqpScene", "sdk");
                ArrayList items = RemoteConfig.getInstance().items;
                RemoteConfig.getInstance().getClass();
                List packages = SdkConfig.packageList;
                PackageChecker checker = ConfigReader.resolvePackage(params, task.activity, packages);
                // 没有可用的支付宝客户端（或版本低于 122）时走 H5 授权页
                if (checker == null || checker.isRejected(params) || checker.isUnavailable()
                        || ((PackageInfo) checker.info).versionCode < 122) {
                    logMap.put("mqpScheme", String.valueOf(scheme));
                    logMap.put("mqpNotifyName", nt);
                    logMap.put("mqpScene", "landing");
                    String payload = AuthTask2.encodeParams(logMap);
                    Intent intent = new Intent(task.activity, H5OpenAuthActivity.class);
                    intent.putExtra("url", "https://render.alipay.com/p/s/i?scheme=" + Uri.encode(payload));
                    AuthIntents.attachContext(params, intent);
                    task.activity.startActivity(intent);
                    return;
                }
                failed: {
                    try {
                        HashMap loc = AnalyticsHost.buildLocMap(params);
                        loc.put("ts_scheme", String.valueOf(SystemClock.elapsedRealtime()));
                        logMap.put("mqpLoc", new JSONObject(loc).toString());
                    } catch (Throwable e) {
                        try {
                            AppUtils.recordError(params, "biz", "OpenAuthLocEx", e);
                        } catch (Throwable e2) {
                            break failed;
                        }
                    }
                    String payload;
                    try {
                        payload = AuthTask2.encodeParams(logMap);
                    } catch (Throwable e) {
                        break failed;
                    }
                    AuthTask2.pendingCallbacks.put(nt, task.callback);
                    String payloadJson;
                    try {
                        payloadJson = task.payloadSubmitLoginInfo(currentTime, nt, payload);
                    } catch (JSONException e) {
                        AppUtils.recordError(params, "biz", "JSONEx", e);
                        payloadJson = null;
                    }
                    if (TextUtils.isEmpty(payloadJson)) {
                        task.anchor.post(new AuthTimeoutTask(task, 4000, "参数错误"));
                        AppUtils.reportEventWithContext(params, context, "", params.bizId);
                        return;
                    }

                    // 通过 alipays:// 协议拉起支付宝客户端
                    Uri uri = new Uri.Builder().scheme("alipays").authority("platformapi").path("startapp")
                            .appendQueryParameter("appId", "20001129").appendQueryParameter("payload", payloadJson).build();
                    Intent it = new Intent("android.intent.action.VIEW", uri);
                    it.addFlags(268435456);
                    it.setPackage(((PackageInfo) checker.info).packageName);
                    try {
                        AppUtils.recordEventPair(params, "biz", "PgOpenStarting", "" + currentTime);
                        HashMap registry = AuthIntents.registry;
                        if (!TextUtils.isEmpty(nt)) {
                            AuthIntents.contexts.put(nt, params);
                        }
                        task.activity.startActivity(it);
                    } catch (Throwable e) {
                        AppUtils.recordError(params, "biz", "StartWalletEx", e);
                    }
                    return;
                }
                task.anchor.post(new AuthTimeoutTask(task, 4000, "业务参数错误"));
            }
        }
        AppUtils.reportEventWithContext(params, context, "", params.bizId);
    }

    @Override
    public void removeObserver(LifecycleObserver obs) {
        ((Set) this.observers).remove(obs);
    }

    @Override
    public void addObserver(LifecycleObserver obs) {
        ((Set) this.observers).add(obs);
        if (this.destroyed) {
            obs.onDestroy();
            return;
        }
        if (this.started) {
            obs.onStart();
            return;
        }
        obs.onStop();
    }

    public void destroy() {
        this.destroyed = true;
        ArrayList list = CollectionUtils.toList((Set) this.observers);
        int size = list.size();
        int j = 0;
        while (j < size) {
            Object item = list.get(j);
            j++;
            ((LifecycleObserver) item).onDestroy();
        }
    }

    public void start() {
        this.started = true;
        ArrayList list = CollectionUtils.toList((Set) this.observers);
        int size = list.size();
        int j = 0;
        while (j < size) {
            Object item = list.get(j);
            j++;
            ((LifecycleObserver) item).onStart();
        }
    }

    public void stop() {
        int j = 0;
        this.started = false;
        ArrayList list = CollectionUtils.toList((Set) this.observers);
        int size = list.size();
        while (j < size) {
            Object item = list.get(j);
            j++;
            ((LifecycleObserver) item).onStop();
        }
    }
}
