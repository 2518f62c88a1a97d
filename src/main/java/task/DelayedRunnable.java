package task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71camera.version.NoticeUpdate;
import com.q71.q71lib.R;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import app.action.LoginRequestSender;
import app.action.QqLoginListener;
import app.ads.SplashAdsController;
import app.core.AppTaskHandler;
import app.databinding.ConfirmDialogBinding;
import app.databinding.NoticeUpdateBinding;
import app.databinding.RatingPanelBinding;
import app.dialog.BaseActivity;
import app.dialog.ConfirmDialogTask;
import app.login.DelayedLoginTask;
import app.login.LifecycleDispatcher;
import app.login.LoginSubmitTask;
import app.network2.NetworkCallbackHolder;
import app.network3.LegacyClientHolder;
import app.sdk.auth.SdkBridge;
import app.update.DialogTask;
import app.update.UpdateDialogManager;
import app.update.VersionPair;
import app.util2.AppUtils;
import app.util2.DialogUtil;
import app.vip.NetworkCheckTask;
import app.vip.PriceSummary;
import app.vip.RewardVerifyListener;
import app.vip.VipActionTask;
import app.vip.list.ItemClickAction;
import auth.AuthToken;
import jsbridge.ServiceHolder;
import toast.ToastUtil;
import touch.TouchListeners;

/**
 * Merged Runnable posted a moment after a button press (so the press effect shows first) or
 * after a callback; {@code kind} picks the job and {@code target} is the object that posted it.
 * <ul>
 * <li>2 (app.vip.DialogDismissListener): close the "recharge done" notice.</li>
 * <li>4 (SplashAdsController holding the VIP screen): the day's member record is known: tell
 * the screen (claim stream).</li>
 * <li>5 (VipActionTask): the free-member dialog; its button plays a reward video, whose reward
 * grants the day's free member (RewardVerifyListener, then LegacyClientHolder kind 2 through
 * an AppTaskHandler holding the dialog and a NetworkCallbackHolder holding this runnable).</li>
 * <li>10 (app.update.DialogDismissListener): show the next queued notice.</li>
 * <li>11 (LegacyClientHolder holding a kind-12 runnable): the update package is downloaded:
 * close the update dialog (the installer is opened by the download listener).</li>
 * <li>12 (NetworkCheckTask kind 1): "update now": show the download step and download the
 * package; progress, end and failure come back to the LegacyClientHolder holding this runnable.</li>
 * <li>13 (app.update.DialogTask): "next time": close the update dialog.</li>
 * <li>14 (ItemClickAction kind 3): "don't remind again": remember this version as skipped
 * (noticeupdate.json) and close the update dialog.</li>
 * <li>16 (LoginSubmitTask kind 1): Weibo sign-in; the answer comes back in LoginAty's
 * onActivityResult to the LoginRequestSender kept in the screen's helper.</li>
 * <li>17 (NetworkCheckTask kind 2): QQ sign-in.</li>
 * <li>18 (DelayedLoginTask): Alipay sign-in.</li>
 * <li>24 (ItemClickAction kind 4): "cancel" in the account deletion dialog: close it.</li>
 * <li>25 (NetworkCheckTask kind 4): "confirm" in the account deletion dialog: when the typed
 * account matches, ask the server to delete the account; the answer goes to the screen's
 * handler (1001 deleted, 1002 failed).</li>
 * </ul>
 */
public final class DelayedRunnable implements Runnable {
    /** Placeholders of the app's Weibo key and redirect address (like the other sign-in ids). */
    static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    public final int kind;
    public final Object target;

    public DelayedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                case 2:
                    DialogUtil.dismiss(((app.vip.DialogDismissListener) target).dialog);
                    return;
                case 4:
                    ((PriceSummary) ((SplashAdsController) target).target).claimSubject().onNext(true);
                    return;
                case 5:
                    showFreeMemberDialog(((VipActionTask) target).activity);
                    return;
                case 10: {
                    app.update.DialogDismissListener listener = (app.update.DialogDismissListener) target;
                    UpdateDialogManager manager = (UpdateDialogManager) listener.target;
                    Object next = manager.getPending().pollFirst();
                    if (next != null) {
                        manager.show(listener.activity, next);
                    }
                    return;
                }
                case 11: {
                    NetworkCheckTask task = (NetworkCheckTask) ((DelayedRunnable) ((LegacyClientHolder) target).target).target;
                    DialogUtil.dismiss(((UpdateDialogManager) task.target).dialog);
                    return;
                }
                case 12: {
                    NetworkCheckTask task = (NetworkCheckTask) target;
                    NoticeUpdateBinding binding = (NoticeUpdateBinding) task.prevState;
                    Q71MainAty activity = (Q71MainAty) task.controller;
                    VersionPair versionPair = (VersionPair) task.payload;
                    if (!AppUtils.isNetworkAvailable(activity)) {
                        ToastUtil.show(activity, "请检查网络连接");
                        return;
                    }
                    binding.llStep01.setVisibility(View.GONE);
                    binding.llStep02.setVisibility(View.VISIBLE);
                    AppUtils.downloadApk(activity, versionPair.latest.updateUrl, new LegacyClientHolder(3, this));
                    return;
                }
                case 13:
                    DialogUtil.dismiss(((DialogTask) target).manager.dialog);
                    return;
                case 14: {
                    ItemClickAction action = (ItemClickAction) target;
                    VersionPair versionPair = (VersionPair) action.holder;
                    NoticeUpdate noticeUpdate = NoticeUpdate.getInstance();
                    noticeUpdate.setNoticeUpdate(false);
                    noticeUpdate.setVersionCodeThatNotice(versionPair.latest.versionCode);
                    try (FileWriter writer = new FileWriter(new File(Q71Application.configDir, "noticeupdate.json"))) {
                        new Gson().toJson(noticeUpdate, writer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DialogUtil.dismiss(((UpdateDialogManager) action.owner).dialog);
                    return;
                }
                case 16:
                    signInWeibo((LoginSubmitTask) target);
                    return;
                case 17: {
                    NetworkCheckTask task = (NetworkCheckTask) target;
                    LoginAty activity = (LoginAty) task.prevState;
                    View view = (View) task.controller;
                    if (!((LifecycleDispatcher) task.target).started) {
                        ToastUtil.show(activity, "请阅读并勾选同意");
                        return;
                    }
                    NetworkCallbackHolder.getSyncInstance().notifyViewShown(view);
                    try {
                        if (SdkBridge.instance == null) {
                            SdkBridge.instance = new SdkBridge(activity);
                        }
                        if (SdkBridge.checkManifestActivities(activity)) {
                            SdkBridge.instance.login2(activity, (QqLoginListener) task.payload);
                        } else {
                            NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(view);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(view);
                    }
                    return;
                }
                case 18: {
                    DelayedLoginTask task = (DelayedLoginTask) target;
                    if (!task.owner.started) {
                        ToastUtil.show(task.context, "请阅读并勾选同意");
                        return;
                    }
                    NetworkCallbackHolder.getSyncInstance().notifyViewShown(task.view);
                    try {
                        LifecycleDispatcher.startAlipayAuth(task.owner, task.activity, task.context, task.appActivity, task.callback);
                    } catch (Exception e) {
                        e.printStackTrace();
                        NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(task.view);
                    }
                    return;
                }
                case 24:
                    DialogUtil.dismiss(((ConfirmDialogTask) ((ItemClickAction) target).owner).dialog);
                    return;
                case 25: {
                    NetworkCheckTask task = (NetworkCheckTask) target;
                    ConfirmDialogTask confirm = (ConfirmDialogTask) task.target;
                    ConfirmDialogBinding binding = (ConfirmDialogBinding) task.prevState;
                    BaseActivity screen = confirm.host;
                    String typed = binding.inputField.getText().toString().trim();
                    if ("".equals(typed) || !typed.equals(screen.userName)) {
                        ToastUtil.show(confirm.dialog, "请输入正确的账号");
                        return;
                    }
                    if (!AppUtils.isNetworkAvailable(screen)) {
                        ToastUtil.show(confirm.dialog, "请检查网络连接");
                        return;
                    }
                    DialogUtil.dismiss(confirm.dialog);
                    screen.getBinding().progressBinding.footerLayout.setVisibility(View.VISIBLE);
                    com.google.android.material.sidesheet.a.deleteAccount(screen, new SplashAdsController(16, this));
                    return;
                }
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Kind 5: the free-member dialog of the VIP screen. */
    private void showFreeMemberDialog(VIPAty activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        RatingPanelBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.alertdialog___vip_aty___jlhy, null, false);
        dialog.setView(binding.getRoot());
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.dialog_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        binding.tvHyfwxy.setOnClickListener(new VipActionTask(activity, 2));
        binding.clWatch.setOnTouchListener(TouchListeners.pressListener);
        AppTaskHandler reward = new AppTaskHandler(5, dialog, new NetworkCallbackHolder(5, this));
        binding.clWatch.setOnClickListener(v -> {
            if (!activity.isLoggedIn()) {
                ToastUtil.show(dialog, "请先登录");
                return;
            }
            List ads = activity.loadedRewardAds;
            if (ads == null || ads.isEmpty()) {
                ToastUtil.show(dialog, "暂无可播放的视频，请稍后再试");
                return;
            }
            KsRewardVideoAd ad = (KsRewardVideoAd) ads.get(0);
            ad.setRewardAdInteractionListener(new RewardVerifyListener(reward));
            ad.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
        });
    }

    /**
     * Kind 16: Weibo sign-in through the Weibo app. The sender is kept in the screen's helper,
     * where onActivityResult (request 32973) finds it; a token handed to the listener goes to the
     * same sender; an error, a cancel or a failure to start hides the loading view.
     */
    private static void signInWeibo(LoginSubmitTask task) {
        LoginAty activity = task.activity;
        if (!task.owner.started) {
            ToastUtil.show(activity, "请阅读并勾选同意");
            return;
        }
        NetworkCallbackHolder.getSyncInstance().notifyViewShown(task.view);
        try {
            IWBAPI api = WBAPIFactory.createWBAPI(activity);
            api.registerApp(activity, new AuthInfo(activity, WEIBO_APP_KEY, WEIBO_REDIRECT_URL,
                    activity.getString(com.q71.q71camera.R.string.weibo_scope)));
            AppTaskHandler helper = (AppTaskHandler) task.target;
            helper.primary = api;
            helper.secondary = new ServiceHolder(7, task.extra);
            if (!api.isWBAppInstalled()) {
                ToastUtil.show(activity, "请检查是否安装了微博");
                NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(task.view);
                return;
            }
            api.authorizeClient(activity, new WbAuthListener() {
                @Override
                public void onComplete(Oauth2AccessToken token) {
                    AuthToken authToken = new AuthToken();
                    authToken.uid = token.getUid();
                    authToken.userName = token.getScreenName();
                    authToken.accessToken = token.getAccessToken();
                    authToken.refreshToken = token.getRefreshToken();
                    authToken.expiresAt = token.getExpiresTime();
                    ((LoginRequestSender) task.extra).sendLoginRequest(authToken);
                }

                @Override
                public void onError(UiError error) {
                    NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(task.view);
                }

                @Override
                public void onCancel() {
                    NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(task.view);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            NetworkCallbackHolder.getSyncInstance().notifyViewUpdate(task.view);
        }
    }
}
