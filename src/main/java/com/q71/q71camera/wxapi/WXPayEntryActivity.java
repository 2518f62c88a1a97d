/*
 * Handles the WeChat SDK callback for a payment request, reaching onResp through handleIntent from
 * onCreate or onNewIntent. For a pay response it posts a UserInfoRefresher one second later
 * whatever the result. On success it also pushes true to the VIPAty pay-success subject and a
 * timestamped UPDATEVIEWABOUTUSER event to its event subject. onResp then closes the activity with
 * a fade.
 */
package com.q71.q71camera.wxapi;

import event.EventMessage;

import app.vip.ViewAction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.q71.q71camera.R;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.VIPAty;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.action.UserInfoRefresher;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	public IWXAPI wxApi;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

		Q71Application application = Q71Application.instance;
		wxApi = WXAPIFactory.createWXAPI
				(this, "YOUR_WECHAT_APP_ID",
		true);

		try {
			wxApi.handleIntent(getIntent(), this);
		} catch (Exception e) {e.printStackTrace();}
    }

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		wxApi.handleIntent(getIntent(),this);
	}

	@Override
	public final void onReq(BaseReq req) {}
	@Override
	public final void onResp(BaseResp resp) {
		boolean b = (resp.errCode == 0);

		// Responses of any other type skip straight to the transition and finish.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			VIPAty aty = null;
			try {
				aty = VIPAty.activityRef.get();
				// The refresher runs on the main thread 1000 ms later even when errCode is
				// nonzero.
				new Handler(Looper.getMainLooper())
						.postDelayed(new UserInfoRefresher(aty, 1), 1000);
			} catch (Exception e) {e.printStackTrace();}

			if (b) {
				// If the VIP screen is gone, the success signals are dropped, but the delayed
				// refresher is still posted.
				if (aty != null) {
					// The pay-success value is emitted before the view-update event, so
					// subscribers see them in that order.
					aty.getPaySuccessSubject().onNext(true);
					aty.getEventSubject().onNext(new EventMessage(System.currentTimeMillis(), ViewAction.UPDATEVIEWABOUTUSER));
				}
			}
		}

		overridePendingTransition(R.anim.alpha_wa_turn, R.anim.alpha_wa);
		finish();
    }
}
