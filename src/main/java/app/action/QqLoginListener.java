/*
 * Receives an SDK login result through UiListener. On completion it parses the JSON response into
 * QQLoginData with Gson and builds a third-party login request body from its id and token. It then
 * posts that body to the login screen's handler as message 5100. Error, cancel and a JSON syntax
 * failure all end in the same footer refresh through NetworkCallbackHolder.
 */
package app.action;

import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71lib.lib_servicelake_client.bean.dsf_login.QQLoginData;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyDSFDL;

import org.json.JSONObject;

import app.network2.NetworkCallbackHolder;

import sdkauth.UiListener;
import app.sdk.auth.PackageChecker;

/**
 * QQ 登录回调处理
 */
public final class QqLoginListener implements UiListener {

    public final LoginAty loginActivity;

    /**
     * 构造函数
     */
    public QqLoginListener(LoginAty loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onError(PackageChecker errorInfo) {
        NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(
                loginActivity.getBinding().footerBinding.footerLayout);
    }

    @Override
    public final void onComplete(JSONObject response) {
        try {
            Gson gson = new Gson();
            // Gson parses the text form of the JSONObject. Fields it does not find stay null, so
            // getqOid and getqTk may return null without any exception.
            String jsonStr = response.toString();
            QQLoginData qqLoginData = gson.fromJson(jsonStr, QQLoginData.class);

            RequestBodyDSFDL requestBody = new RequestBodyDSFDL(loginActivity);
            requestBody.setQ71_category("QQ");
            requestBody.setQ71_oid(qqLoginData.getqOid());
            requestBody.setQ71_tk(qqLoginData.getqTk());

            Message msg = new Message();
            msg.what = 5100;
            msg.obj = requestBody;
            loginActivity.handler.sendMessage(msg);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(
                    loginActivity.getBinding().footerBinding.footerLayout);
        }
    }

    @Override
    public final void onCancel() {
        NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(
                loginActivity.getBinding().footerBinding.footerLayout);
    }
}
