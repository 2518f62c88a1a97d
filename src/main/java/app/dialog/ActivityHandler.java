/*
 * Routes messages posted from background work to the screen that owns the handler. handleMessage
 * reads the activity from a weak reference, drops the message if the activity is gone or
 * finishing, and passes it to one static helper chosen by the activity's type. Because of this,
 * the same what value means different things on each screen. Any exception in a helper is caught
 * and printed, so a malformed message never reaches the looper.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import app.action.AppStartupState;
import app.ads.SplashAdsController;
import app.core.AppTaskHandler;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.net.AppUtils;
import app.network3.LegacyClientHolder;
import app.util.AppHelper;
import app.util2.RequestHelper;
import toast.ToastUtil;

import com.google.gson.Gson;
import com.q71.q71camera.SplashAdsAtyCSJ;
import com.q71.q71camera.q71_ad_pkg.SplashAdsRatio;
import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;
import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71camera.q71_main.Q71CameraAboutAty;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.RequestPermissionAty;
import com.q71.q71camera.q71_main.SplashAdsAtyGDT;
import com.q71.q71lib.lib_msg_pkg.MessageBoxAty;
import com.q71.q71lib.lib_servicelake_client.bean.response.CAUserInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Message handler of the screens; what a message does depends on the screen it belongs to.
 * <ul>
 * <li>RequestPermissionAty: 1001 start-up loaded, ask for the latest version and the splash
 * ratio; 1002 (obj SplashAdsRatio) open the splash screen the ratio picks.</li>
 * <li>Q71MainAty: 1001 open the message box; 1002 storage ready, show the cover; 1003 cover
 * changed; 1004 user changed.</li>
 * <li>LoginAty: 1001 (obj {USERINFO_KEY: CAUserInfo}) signed in; 1002 sign-in failed; 5100 (obj
 * third-party sign-in body) sign in on the server.</li>
 * <li>Q71CameraAboutAty: 10006 (obj Integer) download progress; 10007 download done.</li>
 * <li>ControlPanelAtyJiugeFinish: 10002 load the interstitial ad.</li>
 * <li>BaseActivity (account deletion): 1001 the account was deleted on the server: sign out
 * here too and close; 1002 deletion failed.</li>
 * </ul>
 */
public final class ActivityHandler extends Handler {
    static final String THIRD_PARTY_LOGIN_URL = "https://203.0.113.10:15933/tongyong/wxdldxyzyw/dsfdl";
    static final String VERSION_URL = "https://203.0.113.10:15933/tongyong/huoquzuixinbanben";
    static final String SPLASH_RATIO_URL = "https://203.0.113.10:15933/tongyong/huoqukaipingbili";

    /**
     * Weak, so a pending message does not keep a closed screen in memory.
     */
    public final WeakReference<Activity> activityRef;

    public ActivityHandler(Looper looper, Activity activity) {
        super(looper);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        Activity activity = activityRef.get();
        // A finishing screen is skipped as well, so late replies cannot start screens or show
        // toasts after it closes.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            // The checks run in order and the first matching type wins, so a screen that is a
            // subclass of two listed types gets the earlier helper.
            if (activity instanceof RequestPermissionAty) {
                handleStart((RequestPermissionAty) activity, msg);
            } else if (activity instanceof Q71MainAty) {
                handleMain((Q71MainAty) activity, msg);
            } else if (activity instanceof LoginAty) {
                handleLogin((LoginAty) activity, msg);
            } else if (activity instanceof Q71CameraAboutAty) {
                handleAbout((Q71CameraAboutAty) activity, msg);
            } else if (activity instanceof BaseActivity) {
                handleDeletion((BaseActivity) activity, msg);
            } else if (activity instanceof ControlPanelAtyJiugeFinish) {
                if (msg.what == 10002) {
                    ((ControlPanelAtyJiugeFinish) activity).loadInterstitial();
                }
            }
        } catch (Exception e) {
            // This also catches a wrong obj type, such as a non-Integer progress value in
            // handleAbout, which throws ClassCastException.
            e.printStackTrace();
        }
    }

    private static void handleStart(RequestPermissionAty activity, Message msg) {
        switch (msg.what) {
            case 1001:
                // Both requests are sent together; the version reply goes to the shared AppCore
                // and the ratio reply to a SplashAdsController holding this screen.
                AppUtils.sendGet(VERSION_URL, AppCore.getInstance());
                AppUtils.sendGet(SPLASH_RATIO_URL, new SplashAdsController(0, activity));
                break;
            case 1002: {
                String provider = pick(msg.obj instanceof SplashAdsRatio
                        ? (SplashAdsRatio) msg.obj : new SplashAdsRatio());
                // This code hands over to the activity's own splash and returns without finishing
                // the activity.
                if ("KSLM".equals(provider)) {
                    activity.goToSplash();
                    return;
                }
                // The main screen is the fallback for a null or unrecognized provider code; every
                // branch from here starts the chosen screen and then finishes this one.
                Class<?> screen = Q71MainAty.class;
                if ("GDT".equals(provider)) {
                    screen = SplashAdsAtyGDT.class;
                } else if ("CSJ".equals(provider)) {
                    screen = SplashAdsAtyCSJ.class;
                }
                activity.startActivity(new Intent(activity, screen));
                activity.finish();
                break;
            }
            default:
                break;
        }
    }

    /** Picks a provider with probability weight / total weight; null when the list is empty. */
    static String pick(SplashAdsRatio ratio) {
        List<Pair<String, Integer>> list = ratio.getList();
        int total = 0;
        for (Pair<String, Integer> pair : list) {
            total += pair.second;
        }
        // An empty list, or weights summing to zero or less, gives null, which handleStart treats
        // as the main screen.
        if (total <= 0) {
            return null;
        }
        int r = new Random().nextInt(total);
        for (Pair<String, Integer> pair : list) {
            // Each weight takes its share off r, and the first pair that drives r below zero wins.
            // Example: weights A=3 and B=1 give total 4; r=2 becomes -1 at A, while r=3 becomes 0
            // at A and -1 at B, so A wins three draws in four.
            r -= pair.second;
            if (r < 0) {
                return pair.first;
            }
        }
        return null;
    }

    private static void handleMain(Q71MainAty activity, Message msg) {
        switch (msg.what) {
            case 1001:
                activity.cropLauncher.launch(new Intent(activity, MessageBoxAty.class));
                break;
            case 1002:
                activity.loadImage(false);
                break;
            case 1003:
                activity.loadImage(true);
                break;
            case 1004:
                activity.updateBadgeVisibility();
                activity.loadImage(false);
                break;
            default:
                break;
        }
    }

    private static void handleLogin(LoginAty activity, Message msg) {
        switch (msg.what) {
            case 1001: {
                // obj must be a HashMap holding the user info under USERINFO_KEY; anything else
                // throws and is caught in handleMessage.
                CAUserInfo info = (CAUserInfo) ((HashMap) msg.obj).get("USERINFO_KEY");
                // Only a reply with code "0" and status "success" signs in; a null info or any
                // other reply takes the failure path below.
                if (info != null && "0".equals(info.getCode()) && "success".equals(info.getStatus())) {
                    AppHelper.saveActToken(activity, info.getQ71_actoken());
                    AppHelper.saveRefreshToken(activity, info.getQ71_rftoken());
                    AppHelper.saveYhm(activity, info.getQ71_yhm());
                    // The tokens and user name are saved before the reload through AppCore kind 15
                    // and the UI refresh run, and only after that does the login screen close.
                    ConfigLoader.getInstance().init(new AppCore(15));
                    AppStartupState.notifyUiRefresh();
                    activity.finish();
                } else {
                    // A rejected sign-in and message 1002 end the same way, through notifyDone on
                    // a kind-10 holder.
                    new LegacyClientHolder(10, activity).notifyDone();
                }
                break;
            }
            case 1002:
                new LegacyClientHolder(10, activity).notifyDone();
                break;
            case 5100: {
                HashMap<String, String> params = new HashMap<>(0);
                // The third-party body is sent as JSON in the single form field q71mcj, with an
                // empty header map.
                params.put("q71mcj", new Gson().toJson(msg.obj));
                // The reply goes to AppTaskHandler kind 21, which is given a kind-10 holder for
                // this screen.
                RequestHelper.post(THIRD_PARTY_LOGIN_URL, new HashMap<>(0), params,
                        new AppTaskHandler(21, activity, new LegacyClientHolder(10, activity)));
                break;
            }
            default:
                break;
        }
    }

    private static void handleDeletion(BaseActivity activity, Message msg) {
        // The footer is hidden for every message, known or not, before the result is handled.
        activity.getBinding().progressBinding.footerLayout.setVisibility(View.GONE);
        switch (msg.what) {
            case 1001:
                // After a deletion, the agreement cache is cleared and the config reloads through
                // AppCore kind 13 before the UI refresh.
                AppStartupState.clearUserAgreementCache();
                ConfigLoader.getInstance().init(new AppCore(13));
                AppStartupState.notifyUiRefresh();
                try {
                    // The main screen may be absent; a failure here is caught so the toast and
                    // finish still run.
                    Q71Application.getMainAty().refresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToastUtil.show(activity, "账号已注销");
                activity.finish();
                break;
            case 1002:
                ToastUtil.show(activity, "注销失败，请稍后再试");
                break;
            default:
                break;
        }
    }

    private static void handleAbout(Q71CameraAboutAty activity, Message msg) {
        switch (msg.what) {
            case 10006:
                if (activity.progressBar != null) {
                    activity.progressBar.setProgress((Integer) msg.obj);
                }
                break;
            case 10007:
                if (activity.progressBar != null) {
                    // Completion fills the bar to its maximum, whatever the last percent was.
                    activity.progressBar.setProgress(activity.progressBar.getMax());
                }
                break;
            default:
                break;
        }
    }
}
