/*
 * Hosts the sign-in screen. onCreate inflates the layout once through getBinding and builds the
 * tappable agreement text. It then wires the SMS-code, phone-login, back and third-party buttons
 * to handler objects that all share one LifecycleDispatcher and the page binding. Results from
 * external sign-in screens arrive in onActivityResult, which runs two stages. The first, for
 * request code 11101 only, dispatches to a listener taken from MultiTypeHandler or to
 * fallbackListener. The second hands the result to the LoginRequestSender stored in helper's
 * ServiceHolder, if there is one. The static activityRef is re-pointed at this instance on create,
 * start, restart and resume, so outside code can reach the screen without keeping it in memory.
 */
package com.q71.q71camera.q71_main;

import app.sdk.auth.PackageChecker;
import sdkauth.UiListener;

import util.StringHelper;

import app.vip.ClickHandler;
import vip.LoginClickListener;
import app.vip.NetworkCheckTask;

import theme.ThemeManager;

import touch.TouchListener;

import touch.TouchListeners;

import app.core.AppTaskHandler;

import app.binding.PageBinding;

import app.login.DelayedLoginTask;
import app.login.LifecycleDispatcher;
import app.login.LoginSubmitTask;
import app.login.SmsCountDownTimer;

import app.dialog.ActivityHandler;

import auth.AuthToken;
import auth.MultiTypeHandler;

import app.action.ActionRunnable;
import app.action.LoginKeyboardTask;
import app.action.LoginRequestSender;
import app.action.QqLoginListener;

import app.databinding.CheckboxItemBinding;

import app.network.CommonUtils;

import app.network2.NetworkCallbackHolder;

import callback.AuthCallback;

import sdk.SdkUtils;

import sdklog.SdkLog;

import storage.AgreementSpan;

import jsbridge.ServiceHolder;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.q71.q71camera.R;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginAty extends AppCompatActivity {
    /**
     * Filled lazily by getBinding. Read it through that method, so the content view is set exactly
     * once.
     */
    public PageBinding binding;
    public String phoneNumber = "";
    public String verifyCode = "";
    public InputMethodManager inputMethodManager;
    public AppTaskHandler helper;
    /**
     * Passed to the LoginSubmitTask of weiboBtn. onActivityResult reads its sender from
     * helper.secondary, not from this field.
     */
    public final LoginRequestSender authListener = new LoginRequestSender(this);
    /**
     * Passed to the NetworkCheckTask of qqBtn. onActivityResult also uses it as the listener of
     * last resort when MultiTypeHandler gives none for the request code.
     */
    public final QqLoginListener fallbackListener = new QqLoginListener(this);

    /**
     * Bound to the looper of the thread that constructs the activity, which on Android is the main
     * thread.
     */
    public final ActivityHandler handler = new ActivityHandler(Looper.myLooper(), this);
    /**
     * Weak, so it never keeps a finished login screen from being collected. Readers must expect
     * get() to return null.
     */
    public static WeakReference activityRef;

    /**
     * The first call sets the content view and caches the binding. Later calls return the same
     * object without inflating again, so listeners and lifecycle methods can call it freely.
     */
    public final PageBinding getBinding() {
        if (binding == null)
            binding = (PageBinding) DataBindingUtil.setContentView(this, R.layout.aty___login_aty);
        return binding;
    }

    /**
     * Both stages can run for one result: the first only for request code 11101, the second
     * whenever helper holds a ServiceHolder with a sender, whatever the request code.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        UiListener uIListener;
        if (i == 11101) {
            SdkLog.info(
                    "openSDK_LOG.Tencent",
                    "onActivityResultData() reqcode = " + i + ", resultcode = " + i2 + ", data = null ? " + (intent == null)
                            + ", listener = null ? " + (fallbackListener == null)
            );
            // The request code is mapped to an action name, and the listener registered for that
            // action is fetched. If either step yields nothing, uIListener stays null and the
            // fallback below is tried.
            MultiTypeHandler multiTypeHandler = MultiTypeHandler.getSharedInstance();
            SdkLog.info("openSDK_LOG.UIListenerManager", "onActivityResult req=" + i + " res=" + i2);
            String actionByRequestCode = SdkUtils.getActionByRequestCode(i);
            if (actionByRequestCode == null) {
                SdkLog.error("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + i);
                uIListener = null;
            } else uIListener = multiTypeHandler.takeListener(actionByRequestCode);
            if (uIListener == null) {
                if (fallbackListener == null) {
                    SdkLog.error("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                } else {
                    // Logs which kind of listener could not be rebuilt. In every case the fallback
                    // listener then receives the result.
                    if (i == 11101) {
                        SdkLog.error("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                    } else if (i == 11105) {
                        SdkLog.error("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                    } else if (i == 11106) {
                        SdkLog.error("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                    }
                    uIListener = fallbackListener;
                }
            }
            // Without any listener the result is not dispatched
            if (uIListener != null) {
                // -1 is Activity.RESULT_OK. Any other result code, including RESULT_CANCELED (0),
                // is reported as onCancel.
                if (i2 == -1) {
                    // RESULT_OK without an intent is reported as error -6, not as a completion.
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("key_action");
                        // key_action decides how the payload is read. Login and unknown actions
                        // carry key_error_code and key_response; share and avatar actions carry
                        // result and response strings.
                        if ("action_login".equals(stringExtra)) {
                            int intExtra = intent.getIntExtra("key_error_code", 0);
                            // 0 means success, and it is also the default when key_error_code is
                            // absent.
                            if (intExtra == 0) {
                                String stringExtra2 = intent.getStringExtra("key_response");
                                // A missing key_response still completes, with an empty JSON
                                // object. A response that fails to parse becomes error -4 carrying
                                // the raw text.
                                if (stringExtra2 != null) {
                                    try {
                                        uIListener.onComplete(SdkUtils.toJsonObject(stringExtra2));
                                    } catch (JSONException e) {
                                        PackageChecker error = new PackageChecker(-4, "服务器返回数据格式有误!", stringExtra2);
                                        uIListener.onError(error);
                                        SdkLog.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                                    }
                                } else {
                                    SdkLog.debug("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                    uIListener.onComplete(new JSONObject());
                                }
                            } else {
                                SdkLog.error("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + intExtra);
                                uIListener.onError(new PackageChecker(intExtra, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                            }
                        } else if ("action_share".equals(stringExtra) || "action_request_avatar".equals(stringExtra)
                                || "action_request_dynamic_avatar".equals(stringExtra) || "action_request_set_emotion".equals(stringExtra)) {
                            String stringExtra3 = intent.getStringExtra("result");
                            String s = intent.getStringExtra("response");
                            // result picks the callback: cancel, error or complete. Any other
                            // value, or no value, dispatches nothing.
                            if ("cancel".equals(stringExtra3)) {
                                uIListener.onCancel();
                            } else if ("error".equals(stringExtra3)) {
                                uIListener.onError(new PackageChecker(-6, "unknown error", StringHelper.concat(s, "")));
                            } else if ("complete".equals(stringExtra3)) {
                                try {
                                    // A complete result without a body is reported as {"ret": 0},
                                    // so onComplete still receives an object.
                                    if (s == null) s = "{\"ret\": 0}";
                                    uIListener.onComplete(new JSONObject(s));
                                } catch (JSONException e2) {
                                    e2.printStackTrace();
                                    uIListener.onError(new PackageChecker(-4, "json error", StringHelper.concat(s, "")));
                                }
                            }
                        } else {
                            // Unknown actions follow the login rules (error code 0 means success,
                            // and an empty key_response gives an empty object), but a parse
                            // failure here is not logged.
                            int intExtra = intent.getIntExtra("key_error_code", 0);
                            if (intExtra == 0) {
                                String stringExtra2 = intent.getStringExtra("key_response");
                                if (stringExtra2 != null) {
                                    try {
                                        uIListener.onComplete(SdkUtils.toJsonObject(stringExtra2));
                                    } catch (JSONException e) {
                                        uIListener.onError(new PackageChecker(-4, "服务器返回数据格式有误!", stringExtra2));
                                    }
                                } else uIListener.onComplete(new JSONObject());
                            } else {
                                uIListener.onError(new PackageChecker(intExtra, intent.getStringExtra("key_error_msg"), intent.getStringExtra("key_error_detail")));
                            }
                        }
                    } else uIListener.onError(new PackageChecker(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                } else uIListener.onCancel();
            }
        }
        // Called after the first stage and before the second, so the framework's own handling sees
        // every request code.
        super.onActivityResult(i, i2, intent);
        // helper is always set in onCreate before results can arrive. Until a Weibo sign-in puts
        // a holder with its sender there, this stage does nothing.
        ServiceHolder serviceHolder = (ServiceHolder) helper.secondary;
        // Both casts throw ClassCastException if helper.secondary or its mInner holds another
        // type.
        LoginRequestSender loginRequestSender = serviceHolder == null ? null : (LoginRequestSender) serviceHolder.mInner;
        if (loginRequestSender != null) {
            // Taken from the sender rather than this, so footer updates reach the activity the
            // sender was built for.
            LoginAty loginActivity = loginRequestSender.loginActivity;
            // Only request code 32973 with RESULT_OK and no error extras can lead to a token.
            // RESULT_OK with a null intent does nothing. Every other case ends in the same footer
            // update through NetworkCallbackHolder.
            if (32973 == i) {
                if (i2 == -1) {
                    if (intent != null) {
                        String stringExtra = intent.getStringExtra("error");
                        String stringExtra2 = intent.getStringExtra("error_type");
                        String stringExtra3 = intent.getStringExtra("error_description");
                        // Success requires all three error extras to be empty or absent. The token
                        // is then rebuilt from the extras, saved through CommonUtils, and passed
                        // to the sender.
                        if (TextUtils.isEmpty(stringExtra) && TextUtils.isEmpty(stringExtra2) && TextUtils.isEmpty(stringExtra3)) {
                            AuthToken token = AuthToken.fromBundle(intent.getExtras());
                            // When fromBundle yields no token, the result is handled like a
                            // failure: only the footer is updated.
                            if (token != null) {
                                CommonUtils.saveWeiboToken(this, token);
                                ((LoginRequestSender) serviceHolder.mInner).sendLoginRequest(token);
                            } else {
                                LoginRequestSender loginRequestSender1 = (LoginRequestSender) serviceHolder.mInner;
                                NetworkCallbackHolder syncInstance = NetworkCallbackHolder.getSyncInstance();
                                LinearLayoutCompat linearLayoutCompat_footer = loginRequestSender1.loginActivity.getBinding().footerBinding.footerLayout;
                                syncInstance.notifyViewUpdate(linearLayoutCompat_footer);
                            }
                        } else {
                            // An access_denied or OAuthAccessDeniedException error and any other
                            // error both end in the same footer update.
                            if ("access_denied".equals(stringExtra) || "OAuthAccessDeniedException".equals(stringExtra)) {
                                LoginRequestSender loginRequestSender1 = (LoginRequestSender) serviceHolder.mInner;
                                NetworkCallbackHolder syncInstance = NetworkCallbackHolder.getSyncInstance();
                                LinearLayoutCompat linearLayoutCompat_footer = loginRequestSender1.loginActivity.getBinding().footerBinding.footerLayout;
                                syncInstance.notifyViewUpdate(linearLayoutCompat_footer);
                                return;
                            }
                            LoginRequestSender loginRequestSender1 = (LoginRequestSender) serviceHolder.mInner;
                            NetworkCallbackHolder syncInstance = NetworkCallbackHolder.getSyncInstance();
                            LinearLayoutCompat linearLayoutCompat_footer = loginRequestSender1.loginActivity.getBinding().footerBinding.footerLayout;
                            syncInstance.notifyViewUpdate(linearLayoutCompat_footer);
                        }
                    }
                } else if (i2 == 0) {
                    NetworkCallbackHolder syncInstance = NetworkCallbackHolder.getSyncInstance();
                    LinearLayoutCompat linearLayoutCompat_footer = loginActivity.getBinding().footerBinding.footerLayout;
                    syncInstance.notifyViewUpdate(linearLayoutCompat_footer);
                } else {
                    NetworkCallbackHolder syncInstance = NetworkCallbackHolder.getSyncInstance();
                    LinearLayoutCompat linearLayoutCompat_footer = loginActivity.getBinding().footerBinding.footerLayout;
                    syncInstance.notifyViewUpdate(linearLayoutCompat_footer);
                }
            } else {
                NetworkCallbackHolder syncInstance = NetworkCallbackHolder.getSyncInstance();
                LinearLayoutCompat linearLayoutCompat_footer = loginActivity.getBinding().footerBinding.footerLayout;
                syncInstance.notifyViewUpdate(linearLayoutCompat_footer);
            }
        }
    }

    /**
     * The theme is applied before getBinding inflates the layout. helper is created before any
     * result can arrive, and the agreement text and listeners are built only after the content
     * view exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRef = new WeakReference(this);
        ThemeManager.getInstance().applyTheme(this, false);
        getBinding();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Must be assigned here, because onActivityResult reads helper without a null check.
        helper = new AppTaskHandler((Context)this);

        final String target = getString(R.string.weibo_scope);
        // Built from the weibo_scope string and shared by the handlers of qqBtn, alipayBtn and
        // wechatBtn.
        AuthCallback networkChecker = new AuthCallback(target);

        // One dispatcher goes to the back button and to every login handler below, so all of them
        // read and write the same state.
        LifecycleDispatcher stateDispatcher = new LifecycleDispatcher(0);

        // View references
        CheckboxItemBinding headerBinding = getBinding().headerBinding;
        LinearLayoutCompat rootLayout = getBinding().footerBinding.footerLayout;
        AppTaskHandler fragmentHelper = helper;
        TextView phoneInput = headerBinding.phoneInput;
        ImageView agreeCheckbox = headerBinding.checkIcon;
        View weiboBtn = headerBinding.weiboLoginView;
        View alipayBtn = headerBinding.alipayLoginView;
        View qqBtn = headerBinding.qqLoginView;
        View wechatBtn = headerBinding.wechatLoginView;
        View loginBtn = headerBinding.loginView;
        View sendCodeBtn = headerBinding.sendCodeView;

        phoneInput.setHintTextColor(
                ColorStateList.valueOf(ContextCompat.getColor(this, com.q71.q71lib.R.color.colorWhite)).withAlpha(170)
        );
        headerBinding.verifyCodeInput.setHintTextColor(
                ColorStateList.valueOf(ContextCompat.getColor(this, com.q71.q71lib.R.color.colorWhite)).withAlpha(170)
        );
        // LengthFilter truncates longer input and pastes, to 11 characters for the phone number
        // and 6 for the verification code.
        headerBinding.phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        headerBinding.verifyCodeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        TextView agreementText = headerBinding.agreementText;
        int textColor = ContextCompat.getColor(this, com.q71.q71lib.R.color.colorWhite);
        // When the binding has no agreementText view, the whole agreement text is skipped.
        if (agreementText != null) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("请阅读并同意《用户服务协议》及《隐私政策》");

            // The two clickable spans differ only in the index passed, 0 or 1.
            AgreementSpan uaSpan = new AgreementSpan(this, 0);
            AgreementSpan pSpan = new AgreementSpan(this, 1);

            // Offsets come from searching the literal text plus fixed title lengths. 请阅读并同意 is 6
            // characters, so the first title covers 6 to 14, 及 is at 14, and 《隐私政策》 covers 15 to
            // 21. If a title is removed from the text, indexOf gives -1 and setSpan throws.
            int uaStart = builder.toString().indexOf("《用户服务协议》");
            int uaEnd = uaStart + 8;
            builder.setSpan(uaSpan, uaStart, uaEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            int pStart = builder.toString().indexOf("《隐私政策》");
            int pEnd = pStart + 6;
            builder.setSpan(pSpan, pStart, pEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The colour spans repeat the same two ranges, so the clickable titles are drawn in
            // textColor.
            ForegroundColorSpan uaColor = new ForegroundColorSpan(textColor);
            ForegroundColorSpan pColor = new ForegroundColorSpan(textColor);
            int uaColorStart = builder.toString().indexOf("《用户服务协议》");
            int uaColorEnd = uaColorStart + 8;
            builder.setSpan(uaColor, uaColorStart, uaColorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int pColorStart = builder.toString().indexOf("《隐私政策》");
            int pColorEnd = pColorStart + 6;
            builder.setSpan(pColor, pColorStart, pColorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod, taps on the spans would not reach their click handlers.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setText(builder);
        }

        // Configured before any listener is built, because every handler below receives this same
        // dispatcher.
        stateDispatcher.destroyed = true;
        stateDispatcher.observers = new SmsCountDownTimer(stateDispatcher, headerBinding);

        // The checkbox image follows the dispatcher's started flag: checked when true, unchecked
        // otherwise.
        if (stateDispatcher.started) {
            agreeCheckbox.setImageResource(com.q71.q71lib.R.drawable.checkbox_true);
        } else {
            agreeCheckbox.setImageResource(com.q71.q71lib.R.drawable.checkbox_false);
        }

        headerBinding.backView.setOnClickListener(new ClickHandler(3, stateDispatcher, headerBinding));

        // One shared touch listener, so every button gets the same press handling.
        TouchListener touchAlpha = TouchListeners.pressListener;
        sendCodeBtn.setOnTouchListener(touchAlpha);
        sendCodeBtn.setOnClickListener(new LoginClickListener(stateDispatcher, this, headerBinding));

        loginBtn.setOnTouchListener(touchAlpha);
        loginBtn.setOnClickListener(new LoginSubmitTask(stateDispatcher, headerBinding, this, rootLayout, this));

        wechatBtn.setOnTouchListener(touchAlpha);
        // This LoginSubmitTask constructor takes helper and authListener, where the phone-login
        // one above takes the header binding and this activity.
        weiboBtn.setOnClickListener(new LoginSubmitTask(stateDispatcher, fragmentHelper, rootLayout, this, authListener));

        qqBtn.setOnTouchListener(touchAlpha);
        qqBtn.setOnClickListener(new NetworkCheckTask(stateDispatcher, networkChecker, this, rootLayout, fallbackListener));

        alipayBtn.setOnTouchListener(touchAlpha);
        alipayBtn.setOnClickListener(new DelayedLoginTask(stateDispatcher, rootLayout, this, this, this, networkChecker));

        weiboBtn.setOnTouchListener(touchAlpha);
        wechatBtn.setOnClickListener(new NetworkCheckTask(stateDispatcher, this, networkChecker, rootLayout, this));

        // LoginKeyboardTask runs 600 ms later on the main looper. Until then the Handler holds the
        // task, and the task holds this activity.
        new Handler(getMainLooper()).postDelayed(new LoginKeyboardTask(this, 0), 600L);
        // Taps on the empty body area go to ActionRunnable with argument 1.
        getBinding().bodyLayout.setOnClickListener(new ActionRunnable(1, this));
    }

    /**
     * Each return to the foreground re-points activityRef. After another login screen has been
     * created, the one coming back becomes the referenced instance again.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        activityRef = new WeakReference(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        activityRef = new WeakReference(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        activityRef = new WeakReference(this);
    }
}
