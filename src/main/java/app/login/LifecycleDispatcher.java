/*
 * Implements Glide's Lifecycle with a weak set of listeners and two flags. It also hosts the
 * static entry that starts Alipay authorization. start, stop and destroy set their flag first and
 * then notify a snapshot of the listeners. addListener replays the current state to a new
 * listener, and destroyed takes priority over started. LoginSubmitTask and WeChatLoginRunnable
 * read started before acting, and SmsCountDownTimer writes destroyed directly.
 */
package app.login;

import com.alipay.sdk.app.OpenAuthTask;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;
import com.q71.q71camera.q71_main.LoginAty;

import callback.AuthCallback;
import app.util.AppHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleDispatcher implements Lifecycle {
    public boolean started;
    public boolean destroyed;
    /**
     * Declared as Object but cast to Set everywhere. The WeakHashMap backing lets listeners be
     * collected without a call to removeListener.
     */
    public Object observers;

    /**
     * v == 1 creates the listener set and leaves both flags false. Any other value leaves
     * observers null and marks the dispatcher destroyed, so the listener methods need the v == 1
     * form.
     */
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
        // The random state is stored in authActivity.phoneNumber, which is where
        // AlipayAuthCallback compares it with the state echoed back.
        String state = authActivity.phoneNumber = "LoginAtyAcmeSTca" + AppHelper.randomDigits(10);
        // auth_type=PURE_OAUTH_SDK 表示纯 OAuth 授权，scope=auth_user 取用户基础信息
        HashMap info = new HashMap<>();
        info.put("url",
                "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=YOUR_ALIPAY_APP_ID&scope=auth_user&state="
                + state);
        // activity is held weakly for the callback's liveness check, while pageActivity is passed
        // as a strong reference.
        WeakReference reference = new WeakReference<>(activity);
        String scheme = authCallback.scheme;
        AlipayAuthCallback callback = new AlipayAuthCallback(pageActivity, reference);
        // 有支付宝客户端时拉起客户端授权，否则由 SDK 打开 H5 授权页
        new OpenAuthTask(activity).execute(scheme, OpenAuthTask.BizType.AccountAuth, info, callback, true);
    }

    @Override
    public void removeListener(LifecycleListener obs) {
        ((Set) this.observers).remove(obs);
    }

    @Override
    public void addListener(LifecycleListener obs) {
        ((Set) this.observers).add(obs);
        // Exactly one of onDestroy, onStart or onStop is replayed. A listener added to a
        // dispatcher that was never started gets onStop.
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
        // Util.getSnapshot copies the set into a list, so a listener that adds or removes
        // listeners during dispatch does not disturb the loop.
        List list = Util.getSnapshot((Set) this.observers);
        int size = list.size();
        int j = 0;
        while (j < size) {
            Object item = list.get(j);
            j++;
            ((LifecycleListener) item).onDestroy();
        }
    }

    public void start() {
        // The flag is set before dispatch, so a listener added from inside onStart is replayed
        // onStart.
        this.started = true;
        List list = Util.getSnapshot((Set) this.observers);
        int size = list.size();
        int j = 0;
        while (j < size) {
            Object item = list.get(j);
            j++;
            ((LifecycleListener) item).onStart();
        }
    }

    public void stop() {
        int j = 0;
        this.started = false;
        List list = Util.getSnapshot((Set) this.observers);
        int size = list.size();
        while (j < size) {
            Object item = list.get(j);
            j++;
            ((LifecycleListener) item).onStop();
        }
    }
}
