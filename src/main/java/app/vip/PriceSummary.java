package app.vip;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.q71.q71lib.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.action.AuthTimeoutTask;
import app.ads.SplashAdsController;
import app.databinding.AdDghyYhqBindingBase;
import app.databinding.VipScreenBinding;
import app.init.ConfigLoader;
import app.util2.AppUtils;
import app.vip.list.NormalAdapter;
import app.vip.list.VipAdapter;
import event.EventMessage;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.subjects.PublishSubject;
import util.CryptoUtil;

/**
 * Body of the VIP screen: its binding, lists, the streams its tasks and callbacks post to, and the
 * daily member record. Each stream is handled on the main thread by a {@link VipEventHandler}:
 * <ul>
 * <li>recharge (payment done): mode 0, the "recharge done" notice;</li>
 * <li>events ({@link EventMessage} with a {@link ViewAction}): mode 1, user, card and price views;</li>
 * <li>pay results (EventMessage with an Alipay result): mode 2;</li>
 * <li>progress, refresh and claim (a call ended): the default mode, the loading view goes away.</li>
 * </ul>
 * The member state shown comes only from the server's answers (ConfigLoader, status query).
 */
public class PriceSummary extends AppCompatActivity {
    public VipScreenBinding binding;
    public NonScrollingGridLayoutManager listLayoutManager;
    public NonScrollingGridLayoutManager gridLayoutManager;
    public NormalAdapter normalAdapter;
    public VipAdapter vipAdapter;
    public LinearLayoutManager layoutManager;
    public CouponAdapter couponAdapter;
    /** Mode bar of a screen that has one (the VIP layout has none), and its selected mode value. */
    public ViewDataBinding modeBar;
    public int imageMode;
    /** Reward videos loaded for this screen, and the load results. */
    public List loadedRewardAds;
    public List rewardAdResults;
    /** Network time (ms) of the last time check, 0 before the first one. */
    public long now;
    /** Day of {@link #now} (yyyy-MM-dd, GMT+8), "" before the first time check. */
    public String currentDate = "";
    public DailyUsage usage;

    private final PublishSubject<Boolean> rechargeSubject = PublishSubject.create();
    private final PublishSubject<Object> eventSubject = PublishSubject.create();
    private final PublishSubject<Object> payResultSubject = PublishSubject.create();
    private final PublishSubject<Boolean> progressSubject = PublishSubject.create();
    private final PublishSubject<Boolean> refreshSubject = PublishSubject.create();
    private final PublishSubject<Boolean> claimSubject = PublishSubject.create();
    private final PublishSubject<Boolean> vipSubject = PublishSubject.create();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding();
        subscriptions.add(rechargeSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new VipEventHandler(this, 0)));
        subscriptions.add(eventSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new VipEventHandler(this, 1)));
        subscriptions.add(payResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new VipEventHandler(this, 2)));
        subscriptions.add(progressSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new VipEventHandler(this, 4)));
        subscriptions.add(refreshSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new VipEventHandler(this, 4)));
        subscriptions.add(claimSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(new VipEventHandler(this, 4)));
        // The network time check (the NTP query of AuthTimeoutTask) hands the time to onTick,
        // which reads the daily record for that day.
        new Thread(new AuthTimeoutTask(22, new SplashAdsController(2, this))).start();
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    /** Inflates the layout and sets it as the content view on the first call only. */
    public final VipScreenBinding getBinding() {
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.aty___vip_aty);
        }
        return binding;
    }

    public final PublishSubject<Boolean> getRechargeSubject() {
        return rechargeSubject;
    }

    public final PublishSubject<Boolean> getPaySuccessSubject() {
        return rechargeSubject;
    }

    public final PublishSubject<Object> getEventSubject() {
        return eventSubject;
    }

    public final PublishSubject<Object> eventSubject() {
        return eventSubject;
    }

    public final PublishSubject<Object> getUserEvents() {
        return eventSubject;
    }

    public final PublishSubject<Object> actionSubject() {
        return eventSubject;
    }

    /** Alipay results, posted as an EventMessage whose payload is an app.ads.ApiResponse. */
    public final PublishSubject<Object> getPayResultSubject() {
        return payResultSubject;
    }

    public final PublishSubject<Boolean> getProgressSubject() {
        return progressSubject;
    }

    public final PublishSubject<Boolean> booleanSubject() {
        return progressSubject;
    }

    public final PublishSubject<Boolean> getRefreshSubject() {
        return refreshSubject;
    }

    public final PublishSubject<Boolean> refreshSubject() {
        return refreshSubject;
    }

    public final PublishSubject<Boolean> claimSubject() {
        return claimSubject;
    }

    /** A free member day was granted and recorded. */
    public final PublishSubject<Boolean> vipSubject() {
        return vipSubject;
    }

    public final boolean isLoggedIn() {
        return ConfigLoader.getInstance().loggedIn;
    }

    /** The account state has been loaded from the server. */
    public final boolean isUserReady() {
        return ConfigLoader.getInstance().enabled;
    }

    public final boolean isReady() {
        return !isFinishing() && !isDestroyed();
    }

    /** True once network time is known and the daily record has been read. */
    public final boolean hasRecord() {
        return usage != null && now > 0 && !"".equals(currentDate);
    }

    /** One free member day a day: none claimed yet on the current day. */
    public final boolean canClaim() {
        return hasRecord() && !currentDate.equals(usage.claimDate);
    }

    public final DailyUsage vipRecord() {
        return usage;
    }

    /** Keeps the record for the current network time. */
    public final void saveRecord() {
        usage.timestamp = now;
        CryptoUtil.write(usage, 1);
    }

    /** Works out the current day from the network time. */
    public final void refresh() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(AppUtils.getGmtPlus8Calendar().getTimeZone());
        currentDate = format.format(new java.util.Date(now));
    }

    /** Shows the coupon line and the pay button text of the pay dialog. */
    public static void showPayLabels(String couponText, String payText, AdDghyYhqBindingBase binding) {
        binding.couponText.setText(couponText);
        binding.payAmountText.setText(payText);
    }
}
