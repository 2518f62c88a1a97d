package vip;

import com.google.gson.Gson;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyYanZhengYanZhengMa;

import app.click.ActionBase;
import app.databinding.CheckboxItemBinding;
import app.login.LifecycleDispatcher;
import app.login.SmsCountDownTimer;
import app.net.AppUtils;
import jsbridge.ServiceHolder;
import phone.PhoneBlacklist;
import toast.ToastUtil;

import java.util.HashMap;

/**
 * The login screen's "获取" button: checks the network and the phone number, then, unless the
 * 60 s countdown still runs (owner.destroyed false), starts it and asks the server to send an SMS
 * code to the number. The reply goes to ServiceHolder, which reports the daily limit.
 */
public final class LoginClickListener extends ActionBase {
    public final LifecycleDispatcher owner;
    public final LoginAty activity;
    public final CheckboxItemBinding bindings;

    public LoginClickListener(LifecycleDispatcher owner, LoginAty activity, CheckboxItemBinding bindings) {
        this.owner = owner;
        this.activity = activity;
        this.bindings = bindings;
    }

    @Override
    public final void execute() {
        if (!app.util2.AppUtils.isNetworkAvailable(activity)) {
            ToastUtil.show(activity, "请检查网络连接");
            return;
        }
        String phone = bindings.phoneInput.getText().toString();
        if (!phone.matches("[1][123456789]\\d{9}") && !PhoneBlacklist.blacklist.contains(phone)) {
            ToastUtil.show(activity, "请输入正确的手机号");
            return;
        }
        if (!owner.destroyed) {
            return;
        }
        owner.destroyed = false;
        ((SmsCountDownTimer) owner.observers).start();
        try {
            HashMap headers = new HashMap<>(0);
            HashMap params = new HashMap<>(0);
            params.put("q71mcj", new Gson().toJson(new RequestBodyYanZhengYanZhengMa(activity, phone, null)));
            AppUtils.postForm("https://203.0.113.10:15933/tongyong/wxdldxyzyw/huoquyzm", headers, params,
                    new ServiceHolder(3, new LoginHelper(activity)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
