/*
 * Receives RxJava values for the VIP screen and acts on them according to the mode fixed at
 * construction. Mode 0 shows a recharge-success dialog. Mode 1 dispatches EventMessage payloads by
 * ViewAction ordinal to refresh startup state, query VIP status, fill the user panel or rebuild
 * the coupon list. Mode 2 reads an ApiResponse and, on code "9000", emits on the recharge and
 * event subjects. Mode 3 selects an image-mode entry, and any other mode schedules a delayed
 * runnable. Mode 1 shows the loading overlay before the status query, and mode 2 hides it when the
 * code is not "9000".
 */
package app.vip;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71lib.R;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;

import app.action.AppStartupState;
import app.ads.ApiResponse;
import app.ads.CouponItem;
import app.ads.CouponSummary;
import app.ads.SplashAdsController;
import app.core.AppTaskHandler;
import app.databinding.ConstraintTextBinding;
import androidx.databinding.ViewDataBinding;
import app.init.ConfigLoader;
import app.util2.AppUtils;
import app.util2.DialogUtil;
import app.util2.RequestHelper;

import event.EventMessage;
import http.HttpCallback;
import db.CouponDataSource;
import app.db.CouponEntry;
import app.coupon.Coupon;
import app.coupon.CouponParser;
import app.coupon.TrialRule;

import app.mode.ImageModeHelper;

import touch.TouchListeners;

import io.reactivex.rxjava3.functions.Consumer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class VipEventHandler implements Consumer {
    /**
     * Context for every mode. Mode 1 casts it to VIPAty, so for that mode it must be a VIPAty, or
     * a ClassCastException escapes accept.
     */
    public final PriceSummary activity;
    /**
     * Selects the branch in accept: 0 to 3 each have their own handling, and every other value
     * falls to default. It also fixes the type t must have: Boolean for 0, 3 and default, and
     * EventMessage for 1 and 2.
     */
    public final int mode;

    public VipEventHandler(PriceSummary activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        switch (mode) {
            case 0: {
                if ((Boolean) t) {
                    // Built without title or buttons, so the dialog's content comes only from the
                    // inflated layout.
                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    ConstraintTextBinding binding = DataBindingUtil.
                            inflate(LayoutInflater.from(activity), R.layout.alertdialog___vip_aty___czcgnotice, null, false);
                    View root = binding.getRoot();
                    View confirm = binding.okayLayout;
                    dialog.setView(root);
                    dialog.show();
                    Window window = dialog.getWindow();
                    // Window settings are applied after show(). The transparent background removes
                    // the default dialog frame, so only the inflated layout is seen.
                    window.setWindowAnimations(R.style.dialog_anim);
                    window.setBackgroundDrawableResource(R.color.transparent);
                    // Tapping outside does not close the dialog, which leaves the okay layout's
                    // listener as the way out; this call does not block the back key.
                    dialog.setCanceledOnTouchOutside(false);
                    // The refresh icon sits between the two text pieces, inside the parenthetical
                    // note.
                    AppUtils.setTextWithIcon(activity, binding.infoView,
                            "会员充值成功，尽情享受丰富的会员功能吧。（点按  ", R.drawable.ic_refresh,
                            "  按钮可刷新会员信息）");
                    confirm.setOnTouchListener(TouchListeners.pressListener);
                    confirm.setOnClickListener(new DialogDismissListener(dialog, 2));

                }
            }
            break;
            case 1: {
                EventMessage eventMessage = (EventMessage) t;
                // Messages with a zero timestamp or no payload are dropped without doing anything.
                if (eventMessage != null && eventMessage.timestamp != 0 && eventMessage.payload != null) {
                    VIPAty _this = (VIPAty) activity;
                    ViewAction _type = (ViewAction) eventMessage.payload;
                    // A new HttpCallback with code 12 is made for each message, but only ordinal 1
                    // passes it on, wrapped in AppTaskHandler with code 20.
                    HttpCallback legacy = new HttpCallback(12, _this, null);
                    // The branch is chosen by ordinal. Reordering the ViewAction constants changes
                    // which branch runs.
                    switch (_type.ordinal()) {
                        case 0:
                            AppStartupState.update();
                            break;
                        case 1: {
                            if (ConfigLoader.getInstance().loggedIn) {
                                // The overlay shown here is hidden again by mode 2 when the
                                // response code is not "9000".
                                _this.getBinding().loading.getRoot().setVisibility(View.VISIBLE);
                                try {
                                    RequestHelper.queryVipStatus(_this,
                                            new AppTaskHandler(20, _this, legacy));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // If the query call throws, DelayedActionRunnable with mode 1
                                    // is posted to the main looper 1000 ms later, and the loading
                                    // overlay stays visible meanwhile.
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    handler.postDelayed(new DelayedActionRunnable(_this, 1), 1000);
                                }
                            } else {
                                // Logged-out users skip the query, and TRUE is pushed to the
                                // progress subject instead.
                                _this.getProgressSubject().onNext(Boolean.TRUE);
                            }
                        }
                        break;
                        // Each of the three states writes the title, both info lines and the
                        // status tint, so a change of state leaves no stale text.
                        case 2: {
                            try {
                                if (ConfigLoader.getInstance().loggedIn) {
                                    if (ConfigLoader.getInstance().member) {
                                        DateFormat dateFormat =
                                                new SimpleDateFormat(
                                                        "yyyy.MM.dd HH:mm:ss", Locale.ROOT);
                                        // expireTime is read as milliseconds since the epoch and
                                        // formatted to the second in the default time zone.
                                        long expiretstamp = ConfigLoader.getInstance().expireTime;
                                        String czDate = dateFormat.
                                                format(new Date(expiretstamp));
                                        StringBuilder czBigTitle = new StringBuilder("亲爱的用户");
                                        StringBuilder czInfoBefore = new StringBuilder("您的会员到期日");
                                        StringBuilder czInfoAfter = new StringBuilder(czDate);
                                        _this.getBinding().userPanel.titleView.setText(czBigTitle);
                                        _this.getBinding().userPanel.infoBeforeView.setText(czInfoBefore);
                                        _this.getBinding().userPanel.infoAfterView.setText(czInfoAfter);
                                        // Members get the red status tint, while non-members and
                                        // logged-out users both get the app theme color.
                                        ViewCompat.setBackgroundTintList(_this.getBinding().userPanel.statusBackground,
                                                ColorStateList.valueOf(
                                                        ContextCompat.getColor(_this, com.q71.q71camera.R.color.color_text_red)));
                                    } else {
                                        StringBuilder czBigTitle = new StringBuilder("亲爱的用户");
                                        StringBuilder czInfoBefore = new StringBuilder("即刻加入会员");
                                        StringBuilder czInfoAfter = new StringBuilder("享受丰富的会员功能");
                                        _this.getBinding().userPanel.titleView.setText(czBigTitle);
                                        _this.getBinding().userPanel.infoBeforeView.setText(czInfoBefore);
                                        _this.getBinding().userPanel.infoAfterView.setText(czInfoAfter);
                                        ViewCompat.setBackgroundTintList(_this.getBinding().userPanel.statusBackground,
                                                ColorStateList.valueOf(
                                                        ContextCompat.getColor(_this, com.q71.q71camera.R.color.theme_app_default)));
                                    }
                                } else {
                                    StringBuilder czBigTitle = new StringBuilder("您还未登录");
                                    StringBuilder czInfoAfter = new StringBuilder("登录后将享受以下功能");
                                    _this.getBinding().userPanel.titleView.setText(czBigTitle);
                                    AppUtils.setTextWithIcon(_this, _this.getBinding().userPanel.infoBeforeView, "首次登录  ",
                                            com.q71.q71camera.R.drawable.ic_new, "  好礼相送");
                                    _this.getBinding().userPanel.infoAfterView.setText(czInfoAfter);
                                    ViewCompat.setBackgroundTintList(_this.getBinding().userPanel.statusBackground,
                                            ColorStateList.valueOf(
                                                    ContextCompat.getColor(_this, com.q71.q71camera.R.color.theme_app_default)));
                                }
                            } catch (Exception e) {
                                // A failure is only logged, and any views set before it keep their
                                // new values.
                                e.printStackTrace();
                            }
                        }
                        break;
                        case 3:
                            // Only logged-in users get the coupon panel rebuilt; otherwise nothing
                            // on the panel changes.
                            if (ConfigLoader.getInstance().loggedIn) {
                                try {
                                    // The count comes from the options database's second DAO, not
                                    // from the list built below, so the badge and the list length
                                    // can differ.
                                    int count = Q71OptionsDB.getInstance(_this).getSecondDao().
                                            count();
                                    if (count > 0) {
                                        _this.getBinding().userPanel.couponCountLayout.setVisibility(View.VISIBLE);
                                        _this.getBinding().userPanel.couponCountView.setText(count + "张");
                                    } else {
                                        _this.getBinding().userPanel.couponCountLayout.setVisibility(View.GONE);
                                        _this.getBinding().userPanel.couponCountView.setText("");
                                    }
                                    CouponSummary config = SplashAdsController.getInstance().
                                            getCachedConfig(_this);
                                    ArrayList coupons = new ArrayList();
                                    // Local entries come first in the list. Only those whose yhqlx
                                    // parses to a TrialRule are added, each as a CouponItem
                                    // flagged true that carries its jym name.
                                    ArrayList coupons0 = CouponDataSource.load(_this);
                                    if (!coupons0.isEmpty()) {
                                        Iterator it = coupons0.iterator();
                                        while (it.hasNext()) {
                                            CouponEntry _temp = (CouponEntry) it.next();
                                            // The try sits inside the loop, so one bad entry is
                                            // logged and skipped without stopping the rest.
                                            try {
                                                Coupon _coupon = CouponParser.parse(_temp.yhqlx);
                                                if (_coupon instanceof TrialRule) {
                                                    ((TrialRule) _coupon).parse();
                                                    int totalamount = ((TrialRule) _coupon).days;
                                                    ((TrialRule) _coupon).parse();
                                                    // Rounded to two decimals: days 7 gives 1/7 =
                                                    // 0.142857, times 100 is 14.29, rounded to 14,
                                                    // divided by 100 is 0.14. A days value of 0 gives
                                                    // infinity in float, which Math.round turns into
                                                    // Integer.MAX_VALUE.
                                                    float proportion = Math.round(1f / ((TrialRule) _coupon).days * 100) / 100f;
                                                    String name = _temp.jym;
                                                    CouponItem couponItem = new CouponItem(1f, 1f,
                                                            totalamount, proportion, 100,
                                                            true, name);
                                                    coupons.add(couponItem);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // After the trial entries come four fixed items built from the
                                    // cached config, in this order: cash, discount, full reduction
                                    // and trial. Each has the flag false and an empty name.
                                    float totalamount = config.cashValue, usedamount = config.cashAmount;
                                    int totalcount = config.cashCount;
                                    // The division is done in float because usedamount is a float.
                                    // cashAmount 3 and cashCount 10 give 0.3, times 100 is 30, so
                                    // proportion is 0.3. A count and amount both 0 give NaN, which
                                    // Math.round turns into 0.
                                    float proportion = Math.round(usedamount / totalcount * 100) / 100f;
                                    // percentScale is a fraction turned into a whole percentage by
                                    // truncation, so 0.857 becomes 85. All four items use the same
                                    // scale.
                                    int percentage = (int) (config.percentScale * 100);
                                    CouponItem couponItem = new CouponItem(totalamount, usedamount,
                                            totalcount, proportion, percentage,
                                            false, "");
                                    coupons.add(couponItem);
                                    totalamount = config.discountValue;
                                    usedamount = config.discountAmount;
                                    totalcount = config.discountCount;
                                    proportion = Math.round(usedamount / totalcount * 100) / 100f;
                                    percentage = (int) (config.percentScale * 100);
                                    couponItem = new CouponItem(totalamount, usedamount, totalcount,
                                            proportion, percentage, false, "");
                                    coupons.add(couponItem);
                                    totalamount = config.fullValue;
                                    usedamount = config.fullAmount;
                                    totalcount = config.fullCount;
                                    proportion = Math.round(usedamount / totalcount * 100) / 100f;
                                    percentage = (int) (config.percentScale * 100);
                                    couponItem = new CouponItem(totalamount, usedamount, totalcount,
                                            proportion, percentage, false, "");
                                    coupons.add(couponItem);
                                    totalamount = config.trialValue;
                                    usedamount = config.trialAmount;
                                    totalcount = config.trialCount;
                                    proportion = Math.round(usedamount / totalcount * 100) / 100f;
                                    percentage = (int) (config.percentScale * 100);
                                    couponItem = new CouponItem(totalamount, usedamount, totalcount,
                                            proportion, percentage, false, "");
                                    coupons.add(couponItem);
                                    // Each run replaces the layout manager and adapter with new
                                    // ones rather than updating the existing ones.
                                    _this.getBinding().couponPanel.placeholderView.setVisibility(View.GONE);
                                    _this.layoutManager = new NoScrollLayoutManager(_this, 0);
                                    _this.layoutManager.setOrientation(RecyclerView.VERTICAL);
                                    _this.couponAdapter = new CouponAdapter(_this, coupons);
                                    _this.getBinding().couponPanel.recyclerView.setLayoutManager(_this.layoutManager);
                                    _this.getBinding().couponPanel.recyclerView.setAdapter(_this.couponAdapter);
                                } catch (Exception e) {
                                    // If any step throws, for example on a null cached config, the
                                    // list and placeholder keep their previous state, though the
                                    // count badge may already be updated.
                                    e.printStackTrace();
                                }
                            }
                            break;
                    }
                }
            }
            break;
            case 2:
                EventMessage eventMessage = (EventMessage) t;
                // The message's own timestamp and payload are checked inside the handler.
                VIPAty_receivingHandler(eventMessage);
                break;
            case 3:
                if ((Boolean) t) {
                    // Acts only when true arrives and the activity reports ready; otherwise the
                    // mode bar is left untouched.
                    if (activity.isReady()) {
                        ViewDataBinding modeBar = activity.modeBar;
                        int modeValue = ImageModeHelper.ordinal(activity.imageMode);
                        // only the values 1 to 5 are passed on, anything else becomes 0
                        int index = (modeValue >= 1 && modeValue <= 5) ? modeValue : 0;
                        // With modeValue 3, index 3 is selected; with 0 or 6, index 0 is selected.
                        DialogUtil.selectMode(modeBar, index);
                    }
                }
                break;
            default: {
                // Reached by any mode other than 0 to 3. On true, DelayedActionRunnable with mode
                // 0 is posted to the main looper 1000 ms later; false does nothing.
                if ((Boolean) t) {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new DelayedActionRunnable(activity, 0), 1000);
                }
            }
        }
    }

    /**
     * Handles mode 2's message. On code "9000" it pushes true to the recharge subject and then an
     * UPDATEVIEWABOUTUSER message stamped with the current time to the event subject. Any other
     * code only hides the loading overlay.
     */
    private void VIPAty_receivingHandler(EventMessage event) {
        // Throws NullPointerException here if activity is null, before the message is checked.
        activity.getClass();

        if (event != null && event.timestamp != 0 && event.payload != null) {
            try {
                // A payload that is not an ApiResponse throws ClassCastException, which the catch
                // below logs.
                ApiResponse __response = ((ApiResponse) event.payload);
                if ("9000".equals(__response.code)) {
                    activity.getRechargeSubject().onNext(true);
                    // The new message has a nonzero timestamp and a non-null payload, so it passes
                    // the same checks that mode 1 applies.
                    activity.getEventSubject().onNext(new EventMessage(System.currentTimeMillis(),
                            ViewAction.UPDATEVIEWABOUTUSER));
                } else {
                    activity.getBinding().loading.getRoot().setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
