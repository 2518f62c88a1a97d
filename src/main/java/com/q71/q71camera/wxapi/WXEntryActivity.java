/*
 * Handles the WeChat SDK callback for a login authorization request. onCreate and onNewIntent both
 * pass the incoming intent to IWXAPI.handleIntent, which calls back into onResp. For a successful
 * auth response whose state matches the one held by the LoginAty instance in LoginAty.activityRef,
 * onResp wraps the returned code in a RequestBodyDSFDL and sends it to that screen's handler.
 * onResp then closes this activity with a fade transition.
 */
package com.q71.q71camera.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.q71.q71camera.R;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71lib.lib_servicelake_client.bean.request.RequestBodyDSFDL;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.action.LoginKeyboardTask;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
	 * first on this instance.
	 */
	public IWXAPI wxApi;

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		Q71Application application = Q71Application.instance;
		wxApi = WXAPIFactory.createWXAPI
				(this, "YOUR_WECHAT_APP_ID",
						true);

		try {
			// Any exception thrown while parsing the launching intent is printed and dropped, so
			// creation continues and no callback fires.
			wxApi.handleIntent(getIntent(), this);
		} catch (Exception e) {e.printStackTrace();}
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent makes getIntent return the new one; without it handleIntent
		// would parse the launching intent again.
		setIntent(intent);
		wxApi.handleIntent(getIntent(),this);
	}
	@Override
	public final void onReq(BaseReq req) {}
	@Override
	public final void onResp(BaseResp resp) {
		// An errCode of 0 is the SDK's success code; any other value skips the code hand-off but
		// still reaches finish.
		boolean b = (resp.errCode == 0);

		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			LoginAty aty = null;
			try {
				aty = (LoginAty) LoginAty.activityRef.get();
				// The LoginKeyboardTask is posted on the main thread 1000 ms later whether or not
				// the authorization succeeded.
				new Handler(Looper.getMainLooper())
						.postDelayed(new LoginKeyboardTask(aty, 1), 1000);
			} catch (Exception e) {e.printStackTrace();}

			if (b) {
				try {
					SendAuth.Resp _resp = (SendAuth.Resp) resp;
					String verifyCode = _resp.state;
					// the part of the state before the separator names the requesting screen
					String _code = verifyCode.split("AcmeSTca")[0];

					// Only a state prefix of exactly LoginAty acts; any other prefix falls to
					// default and nothing is sent.
					switch (_code) {
						case "LoginAty": {
							if (aty != null) {
								// The full state string must match, not just the prefix, so a
								// response for a different request from the same screen is
								// ignored.
								if (aty.verifyCode.equals(verifyCode)) {
									String code = _resp.code;

									RequestBodyDSFDL dsfdl = new RequestBodyDSFDL(aty);
									dsfdl.setQ71_category("WX");
									dsfdl.setQ71_oid("WX000");
									dsfdl.setQ71_tk(code);

									// hands the auth code to the login screen's handler
									Message message = new Message();
									message.what = 5100;
									message.obj = dsfdl;
									aty.handler.sendMessage(message);
								}
							}
							break;
						}
						default: {
							break;
						}
					}
				} catch (Exception e) {e.printStackTrace();}
			}
		}

		overridePendingTransition(R.anim.alpha_wa_turn, R.anim.alpha_wa);

		finish();
	}
}
