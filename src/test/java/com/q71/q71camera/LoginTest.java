/*
 * Tests the login screen against the local Q71Server that setUp starts: the phone and SMS-code
 * flow, the third-party sign-in buttons, the answers their SDK callbacks and activity results hand
 * back, and signing out from the VIP screen. Each test builds a screen with Robolectric, taps its
 * views, then moves the main looper with idle or waitFor while the server answers on other
 * threads. It then checks the server's records (smsCodes, thirdPartySignIns, users) together with
 * the stored tokens and the process-wide ConfigLoader. setUp clears those records before loading
 * the loader, so a test never sees an earlier test's codes, sign-ins or phone user.
 */
package com.q71.q71camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71camera.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.weibo.ssosdk.VisitorLoginListener;
import com.weibo.ssosdk.WeiboSsoSdk;
import com.weibo.ssosdk.WeiboSsoSdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.databinding.CheckboxItemBinding;
import app.databinding.UserInfoBaseBinding;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.login.AlipayAuthCallback;
import app.util.AppHelper;
import q71server.Q71Server;

import static com.q71.q71camera.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone and SMS-code login, the third-party sign-in buttons and their answers, signing out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginTest.ShadowWeiboSsoSdk.class, instrumentedPackages = "com.weibo.ssosdk")
public class LoginTest {
    /**
     * The Weibo SDK's device-id part loads an Android native library, which a JVM cannot load, and
     * asks Weibo's server for a visitor id: here it loads nothing and asks nobody.
     */
    @Implements(value = WeiboSsoSdk.class, isInAndroidSdk = false)
    public static class ShadowWeiboSsoSdk {
        @Implementation
        protected static void __staticInitializer__() {
        }

        /**
         * An empty constructor body: the SDK's own construction code never runs, so the instance's
         * fields keep their defaults.
         */
        @Implementation
        protected void __constructor__() {
        }

        /**
         * Reports the configuration as accepted without keeping it anywhere.
         */
        @Implementation
        protected static boolean initConfig(WeiboSsoSdkConfig config) {
            return true;
        }

        /**
         * Each call hands out a new instance created through Robolectric, so this shadow's empty
         * constructor applies to it as well.
         */
        @Implementation
        protected static WeiboSsoSdk getInstance() {
            return Shadow.newInstanceOf(WeiboSsoSdk.class);
        }

        /**
         * Does nothing, so the listener is never called back.
         */
        @Implementation
        protected void visitorLogin(VisitorLoginListener listener) {
        }
    }

    /**
     * Eleven digits; the bad-number test sends a seven-digit prefix of it instead.
     */
    private static final String PHONE = "13800000000";
    /** The server's user of that phone. */
    private static final String USER = "yhsj_" + PHONE + "_01";

    @Before
    public void setUp() throws Exception {
        // Started again for each test; setUp then clears what earlier tests left in the server.
        Q71Server.start();
        Q71Server.smsCodes.clear();
        Q71Server.thirdPartySignIns.clear();
        // Without this, a user left by an earlier successful phone login would make the refusal
        // test's null check on the users map fail.
        Q71Server.deleteUser(USER);
        // The loader is one per process: load this run's (empty) stored account into it.
        ConfigLoader.getInstance().init(new AppCore(15));
        // Lets work that init posts to the main looper run before the test starts.
        idle(200);
    }

    private static LoginAty login() {
        return Robolectric.buildActivity(LoginAty.class).setup().get();
    }

    /** Moves the main looper on until the condition holds (the server answers on other threads), at most about 15 s. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Returns without failing once the rounds run out, so each caller asserts its condition
        // again afterwards; the 45 ms real sleeps give the server's threads time to answer.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(45);
        }
    }

    private static View footer(LoginAty aty) {
        // The loading view; the tests check that it is GONE once an answer has been handled.
        return aty.getBinding().footerBinding.footerLayout;
    }

    /** Asks the server for a code for PHONE through the screen's button and returns the code it issued. */
    private static String sendCode(CheckboxItemBinding form) throws InterruptedException {
        form.phoneInput.setText(PHONE);
        form.sendCodeView.performClick();
        // If the server never issues a code, the wait runs out and the map lookup below gives
        // null.
        waitFor(() -> Q71Server.smsCodes.containsKey(PHONE));
        return Q71Server.smsCodes.get(PHONE);
    }

    @Test
    public void phoneLoginWithTheCodeTheServerSentStoresTheUserAndCloses() throws Exception {
        LoginAty aty = login();
        CheckboxItemBinding form = aty.getBinding().headerBinding;
        // Tapping backView ticks the agreement; until it is tapped, the other tests' taps get the
        // agreement toast.
        form.backView.performClick();
        String code = sendCode(form);
        // The code doubles as the assertion message, so a failure shows what the server actually
        // issued.
        assertTrue(code, code.matches("\\d{6}"));
        // The countdown label reads 60 right after a code is asked for.
        assertEquals("60", form.countdownText.getText().toString());
        // A tap while the countdown runs asks for no new code.
        Q71Server.smsCodes.clear();
        form.sendCodeView.performClick();
        idle(300);
        assertTrue(Q71Server.smsCodes.isEmpty());
        // Runs the paused clock through the whole 60 seconds, after which the label goes back to
        // its starting text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取", form.countdownText.getText().toString());
        // Restores the code cleared above, so smsCodes again holds the issued code when the login
        // is sent.
        Q71Server.smsCodes.put(PHONE, code);

        form.verifyCodeInput.setText(code);
        form.loginView.performClick();
        // The screen only finishes after the server's answer has come back on the main looper.
        waitFor(aty::isFinishing);
        assertTrue(aty.isFinishing());
        Q71Server.User user = Q71Server.users.get(USER);
        assertEquals(PHONE, user.phone);
        assertEquals(user.accessToken, AppHelper.getActToken(aty));
        assertEquals(user.refreshToken, AppHelper.getRefreshToken(aty));
        assertEquals(user.name, AppHelper.getStoredYhm(aty));
        // loggedIn is set apart from the finishing, so it gets its own wait.
        waitFor(() -> ConfigLoader.getInstance().loggedIn);
        assertTrue(ConfigLoader.getInstance().loggedIn);
        assertEquals(user.name, ConfigLoader.getInstance().userName);
    }

    @Test
    public void phoneLoginRefusesABadNumberNoTickAndAWrongCode() throws Exception {
        LoginAty aty = login();
        CheckboxItemBinding form = aty.getBinding().headerBinding;
        // Seven digits are refused on the screen itself: after idling, no code reaches the server.
        form.phoneInput.setText("1380000");
        form.sendCodeView.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertTrue(Q71Server.smsCodes.isEmpty());
        form.verifyCodeInput.setText("123456");
        form.loginView.performClick();
        // The login tap is refused with a different toast while the phone number is still invalid.
        assertEquals("请输入正确的手机号及验证码", ShadowToast.getTextOfLatestToast());

        // sendCode overwrites the field with the valid PHONE.
        String code = sendCode(form);
        form.verifyCodeInput.setText(code);
        form.loginView.performClick();
        // A valid number and code still need the tick.
        assertEquals("请阅读并勾选同意", ShadowToast.getTextOfLatestToast());

        form.backView.performClick();
        // Picks a six-digit code that cannot match: if the server issued 000000, 111111 is typed,
        // otherwise 000000.
        form.verifyCodeInput.setText(code.equals("000000") ? "111111" : "000000");
        form.loginView.performClick();
        idle(100);
        // A real sleep for the server's thread, then idling to deliver its refusal to the screen.
        Thread.sleep(300);
        idle(300);
        // The refusal only takes the loading view away.
        assertEquals(View.GONE, footer(aty).getVisibility());
        // A wrong attempt leaves the issued code in the server's record.
        assertEquals(code, Q71Server.smsCodes.get(PHONE));
        assertFalse(aty.isFinishing());
        // With nothing stored, the token getter gives an empty string.
        assertEquals("", AppHelper.getActToken(aty));
        assertFalse(ConfigLoader.getInstance().loggedIn);
        assertNull(Q71Server.users.get(USER));
    }

    @Test
    public void signInButtonsStartTheirServiceAndTellWhenItsAppIsMissing() throws Exception {
        LoginAty aty = login();
        CheckboxItemBinding form = aty.getBinding().headerBinding;
        aty.findViewById(R.id.ll_qq_login).performClick();
        idle(300);
        assertEquals("请阅读并勾选同意", ShadowToast.getTextOfLatestToast());

        form.backView.performClick();
        aty.findViewById(R.id.ll_wx_login).performClick();
        idle(300);
        // No WeChat or Weibo app is installed in the Robolectric environment, so each of these
        // taps ends in its missing-app toast.
        assertEquals("请检查是否安装了微信", ShadowToast.getTextOfLatestToast());
        aty.findViewById(R.id.ll_xlwb_login).performClick();
        idle(300);
        assertEquals("请检查是否安装了微博", ShadowToast.getTextOfLatestToast());
        // QQ's stand-in answers as cancelled: the loading view goes away.
        aty.findViewById(R.id.ll_qq_login).performClick();
        idle(300);
        assertEquals(View.GONE, footer(aty).getVisibility());
        assertFalse(aty.isFinishing());
    }

    @Test
    public void alipaySignInOpensTheSdksAuthPageAndItsAnswerGoesToTheServerWhichRefusesIt() throws Exception {
        LoginAty aty = login();
        // The SDK refuses a second sign-in within 3 s of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        aty.findViewById(R.id.ll_zfb_login).performClick();
        idle(300);
        assertEquals("请阅读并勾选同意", ShadowToast.getTextOfLatestToast());
        aty.getBinding().headerBinding.backView.performClick();
        aty.findViewById(R.id.ll_zfb_login).performClick();
        idle(300);
        Intent page = Screens.nextStarted();
        // With no Alipay app to hand over to, the SDK opens its own web auth page.
        assertEquals("com.alipay.sdk.app.H5OpenAuthActivity", page.getComponent().getClassName());
        assertTrue(aty.phoneNumber.startsWith("LoginAtyAcmeSTca"));
        // The page's url extra is encoded twice, so it is decoded twice before the state can be
        // found.
        assertTrue(Uri.decode(Uri.decode(page.getStringExtra("url"))).contains("state=" + aty.phoneNumber));

        // The answers the SDK hands to the screen's callback: cancelled, another state, done.
        AlipayAuthCallback callback = new AlipayAuthCallback(aty, new WeakReference<>(aty));
        callback.onResult(6001, "用户取消", null);
        // The state differs from the screen's, so this answer is dropped; only the next one
        // reaches the server, hence exactly one record below.
        callback.onResult(9000, "", alipayAnswer("LoginAtyAcmeSTca0000000000"));
        callback.onResult(9000, "", alipayAnswer(aty.phoneNumber));
        waitFor(() -> !Q71Server.thirdPartySignIns.isEmpty());
        idle(300);
        assertEquals(1, Q71Server.thirdPartySignIns.size());
        assertEquals("ZFB", Q71Server.thirdPartySignIns.get(0).get("q71_category"));
        // The auth_code from the answer bundle is what goes to the server as q71_tk.
        assertEquals("zfb-code", Q71Server.thirdPartySignIns.get(0).get("q71_tk"));
        assertFalse(aty.isFinishing());
        assertEquals("", AppHelper.getActToken(aty));
    }

    /**
     * The keys the callback reads from a successful Alipay answer; only the state varies between
     * calls.
     */
    private static Bundle alipayAnswer(String state) {
        Bundle bundle = new Bundle();
        bundle.putString("result_code", "SUCCESS");
        bundle.putString("state", state);
        bundle.putString("auth_code", "zfb-code");
        return bundle;
    }

    @Test
    public void weChatAnswerWithTheScreensStateGoesToTheServerWhichRefusesIt() throws Exception {
        LoginAty aty = login();
        // verifyCode holds the state the screen expects back from WeChat; a known value lets the
        // answers below match it or not.
        aty.verifyCode = "LoginAtyAcmeSTca0123456789";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp foreign = new SendAuth.Resp();
        foreign.errCode = 0;
        foreign.state = "LoginAtyAcmeSTca9999999999";
        foreign.code = "foreign-code";
        entry.onResp(foreign);
        // An answer with a state other than the screen's still finishes the entry screen, but
        // nothing is sent to the server.
        assertTrue(entry.isFinishing());
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = SendAuth.Resp.ErrCode.ERR_USER_CANCEL;
        cancelled.state = aty.verifyCode;
        // A cancelled answer with the right state sends nothing either; each answer gets a new
        // entry screen.
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(cancelled);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.state = aty.verifyCode;
        resp.code = "wx-code";
        Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(resp);
        waitFor(() -> !Q71Server.thirdPartySignIns.isEmpty());
        idle(300);
        assertEquals(1, Q71Server.thirdPartySignIns.size());
        Map<String, String> asked = Q71Server.thirdPartySignIns.get(0);
        assertEquals("WX", asked.get("q71_category"));
        assertEquals("wx-code", asked.get("q71_tk"));
        assertFalse(aty.isFinishing());
        assertEquals("", AppHelper.getActToken(aty));
    }

    @Test
    public void weiboAndQqAnswersGoToTheServerWhichRefusesThem() throws Exception {
        LoginAty aty = login();
        // QQ's answer comes back before any Weibo sign-in has been started.
        Intent qq = new Intent()
                .putExtra("key_action", "action_login")
                .putExtra("key_response", "{\"openid\":\"qq-openid\",\"access_token\":\"qq-token\"}");
        // 11101 is the request code this screen handles as QQ's answer; the openid in key_response
        // becomes q71_oid.
        aty.onActivityResult(11101, Activity.RESULT_OK, qq);
        waitFor(() -> Q71Server.thirdPartySignIns.size() == 1);
        assertEquals("QQ", Q71Server.thirdPartySignIns.get(0).get("q71_category"));
        assertEquals("qq-openid", Q71Server.thirdPartySignIns.get(0).get("q71_oid"));

        aty.getBinding().headerBinding.backView.performClick();
        aty.findViewById(R.id.ll_xlwb_login).performClick();
        idle(300);
        // The cancelled Weibo result adds no record, so the count only reaches 2 with the
        // successful one.
        aty.onActivityResult(32973, Activity.RESULT_CANCELED, null);
        Intent weibo = new Intent().putExtra("uid", "wb-uid").putExtra("access_token", "wb-token");
        aty.onActivityResult(32973, Activity.RESULT_OK, weibo);
        waitFor(() -> Q71Server.thirdPartySignIns.size() == 2);
        idle(300);
        assertEquals(2, Q71Server.thirdPartySignIns.size());
        Map<String, String> asked = Q71Server.thirdPartySignIns.get(1);
        assertEquals("XLWB", asked.get("q71_category"));
        assertEquals("wb-uid", asked.get("q71_oid"));
        assertEquals("wb-token", asked.get("q71_tk"));
        // The Weibo token is also kept in the SDK's own preferences, even though the server
        // refuses the sign-in.
        assertEquals("wb-token", aty.getSharedPreferences("com_weibo_sdk_android", 0).getString("access_token", null));
        assertFalse(aty.isFinishing());
        assertEquals("", AppHelper.getActToken(aty));
        assertFalse(ConfigLoader.getInstance().loggedIn);
    }

    @Test
    public void switchingUserInTheVipAccountDialogSignsOutAndOpensTheLoginScreen() throws Exception {
        Q71Server.User user = Q71Server.signIn("yhsj_13812345678_01");
        android.content.ContextWrapper app = RuntimeEnvironment.getApplication();
        AppHelper.saveActToken(app, user.accessToken);
        AppHelper.saveRefreshToken(app, user.refreshToken);
        AppHelper.saveYhm(app, user.name);
        // Loading the stored tokens is what makes the loader signed in before the VIP screen
        // opens.
        ConfigLoader.getInstance().init(new AppCore(15));
        idle(200);
        assertTrue(ConfigLoader.getInstance().loggedIn);

        VIPAty vip = Robolectric.buildActivity(VIPAty.class).setup().get();
        vip.getBinding().btnRedeem.performClick();
        idle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        UserInfoBaseBinding account = DataBindingUtil.findBinding(dialog.findViewById(R.id.tvUserNameForShow));
        // The shown name ends in the last four digits of the phone in the user id, 13812345678
        // giving 5678.
        assertEquals("手机用户5678", account.userNameText.getText().toString());
        // The account dialog's second action signs out and opens the login screen; its effects are
        // checked below.
        account.secondAction.performClick();
        waitFor(() -> !ConfigLoader.getInstance().loggedIn);
        idle(300);
        assertEquals("", AppHelper.getActToken(vip));
        assertEquals("", AppHelper.getRefreshToken(vip));
        assertEquals("", AppHelper.getStoredYhm(vip));
        assertFalse(ConfigLoader.getInstance().loggedIn);
        assertEquals("", ConfigLoader.getInstance().userName);
        assertFalse(dialog.isShowing());
        assertTrue(vip.isFinishing());
        // The last intent the VIP screen started is used to build a LoginAty.
        Screens.follow(LoginAty.class, Screens.nextStarted());
    }
}
