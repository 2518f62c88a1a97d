/*
 * One task type with two behaviours, chosen by which constructor ran. The CheckboxItemBinding form
 * sets mode 0 and submits the SMS code; the LoginRequestSender form sets mode 1 and only schedules
 * a DelayedRunnable. target and extra hold different types in each mode and are cast back in
 * execute. Mode 0 checks the network, then the input, then the agreement flag, and the first
 * failing check shows its toast. When all pass, it marks the view shown and posts the request,
 * whose reply goes to an SdkBridge built around this task.
 */
package app.login;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyYanZhengYanZhengMa;

import app.action.LoginRequestSender;
import app.click.ActionBase;
import app.core.AppTaskHandler;
import app.databinding.CheckboxItemBinding;
import task.DelayedRunnable;
import http.HttpCallback;
import app.net.AppUtils;
import app.network2.NetworkCallbackHolder;
import phone.PhoneBlacklist;
import app.sdk.auth.SdkBridge;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登录页的点击任务。
 * <p>
 * mode 0：校验网络、手机号与 6 位短信验证码以及是否勾选同意，然后把
 * {@link RequestBodyYanZhengYanZhengMa} 提交到服务端校验验证码；
 * mode 1：延迟 200ms 后在主线程继续处理。
 */
public final class LoginSubmitTask extends ActionBase {
    /**
     * Holds a CheckboxItemBinding in mode 0 and an AppTaskHandler in mode 1.
     */
    public final Object target;
    public final LifecycleDispatcher owner;
    public final View view;
    public final LoginAty activity;
    /**
     * Holds a LoginRequestSender in mode 1 and the host LoginAty in mode 0.
     */
    public final Object extra;
    public final int mode;

    public LoginSubmitTask(LifecycleDispatcher lifecycle, AppTaskHandler taskBridge, View contentView, LoginAty activityRef, LoginRequestSender api) {
        owner = lifecycle;
        target = taskBridge;
        view = contentView;
        activity = activityRef;
        extra = api;
        mode = 1;
    }

    public LoginSubmitTask(LifecycleDispatcher lifecycle, CheckboxItemBinding bindings, LoginAty activityRef, View contentView, LoginAty hostActivity) {
        owner = lifecycle;
        target = bindings;
        activity = activityRef;
        view = contentView;
        extra = hostActivity;
        mode = 0;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0: {
                CheckboxItemBinding bindings = (CheckboxItemBinding) this.target;
                String phone = bindings.phoneInput.getText().toString();
                String code = bindings.verifyCodeInput.getText().toString();
                LoginAty activity = this.activity;
                if (app.util2.AppUtils.isNetworkAvailable(activity)) {
                    boolean accepted = false;
                    // Length is the only check on the code: "12345" fails and "123456" passes,
                    // whatever the characters are.
                    if (code.length() == 6) {
                        ArrayList blacklists = PhoneBlacklist.blacklist;
                        // The pattern requires 11 digits: a 1, then 1 to 9, then nine more. For
                        // example, 13812345678 passes, while 02012345678 must appear in the list
                        // to be accepted.
                        if (!phone.trim().equals("") && phone.matches("[1][123456789]\\d{9}")) {
                            accepted = true;
                        } else {
                            // 格式不符的号码只有在名单内才放行
                            int i = 0;
                            int loopSize = blacklists.size();
                            while (i < loopSize) {
                                Object item = blacklists.get(i);
                                i++;
                                // Exact string comparison that stops at the first equal entry. An
                                // empty list accepts nothing.
                                if (phone.equals((String) item)) {
                                    accepted = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (accepted) {
                        // When owner.started is false, the user is asked to tick the agreement and
                        // nothing is sent.
                        if (owner.started) {
                            NetworkCallbackHolder.getSyncInstance().notifyViewShown(this.view);
                            RequestBodyYanZhengYanZhengMa body = new RequestBodyYanZhengYanZhengMa(activity, phone, code);
                            try {
                                SdkBridge result = new SdkBridge(4, this);
                                // The body is serialized with Gson and sent as the single form
                                // field q71mcj, with no extra headers.
                                String json = new Gson().toJson(body);
                                HashMap headers = new HashMap<>(0);
                                HashMap params = new HashMap<>(0);
                                params.put("q71mcj", json);
                                AppUtils.postForm("https://203.0.113.10:15933/tongyong/wxdldxyzyw/yanzhengyzm", headers, params,
                                        new HttpCallback(6, result, activity));
                                return;
                            } catch (Exception e) {
                                // Only exceptions thrown while building or posting the request
                                // reach here; notifyViewUpdate undoes the notifyViewShown call
                                // above.
                                e.printStackTrace();
                                NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(this.view);
                                return;
                            }
                        }
                        ToastUtil.show(activity, "请阅读并勾选同意");
                        return;
                    }
                    ToastUtil.show(activity, "请输入正确的手机号及验证码");
                } else {
                    ToastUtil.show(activity, "请检查网络连接");
                }
                return;
            }
            default:
                // Mode 1 posts DelayedRunnable with tag 16 on the main looper after 200 ms.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new DelayedRunnable(16, this), 200L);
        }
    }
}
