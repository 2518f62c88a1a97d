/*
 * Turns an AuthToken into a third-party login request body with category XLWB, the token's uid and
 * its access token. The body is then posted to the login screen's handler as message 5100.
 */
package app.action;

import android.os.Message;

import com.google.gson.JsonSyntaxException;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyDSFDL;

import app.network2.NetworkCallbackHolder;

import auth.AuthToken;

/**
 * 登录请求发送逻辑
 */
public final class LoginRequestSender {

    public final LoginAty loginActivity;

    /**
     * 构造函数
     */
    public LoginRequestSender(LoginAty loginActivity) {
        this.loginActivity = loginActivity;
    }

    public final void sendLoginRequest(AuthToken tokenInfo) {
        try {
            RequestBodyDSFDL requestBody = new RequestBodyDSFDL(loginActivity);
            requestBody.setQ71_category("XLWB");
            requestBody.setQ71_oid(tokenInfo.uid);
            requestBody.setQ71_tk(tokenInfo.accessToken);

            Message msg = new Message();
            msg.what = 5100;
            msg.obj = requestBody;
            // Posting through the handler runs the work for message 5100 on that handler's looper
            // thread.
            loginActivity.handler.sendMessage(msg);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(loginActivity.getBinding().footerBinding.footerLayout);
        }
    }
}
