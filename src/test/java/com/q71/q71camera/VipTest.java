/*
 * Robolectric tests that drive the VIP screen, its pay, coupon and account dialogs, the theme
 * screen and the main screen's cover choice against local order and time servers, then check the
 * laid-out views, toasts, started screens and recorded orders. setUp starts both servers, clears
 * their orders and the test user, and nulls process-wide singletons so each test gets a fresh
 * price table, database and loader. signIn plants tokens as the app stores them and re-inits
 * ConfigLoader. vip() and shown() wait until the tier list is drawn, and buy() taps a tier and
 * returns the pay dialog's binding. Several tests read ConfigLoader state that signedOut resets
 * afterwards.
 */
package com.q71.q71camera;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.LoginAty;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.ThemeAty;
import com.q71.q71camera.q71_main.VIPAty;
import com.q71.q71camera.wxapi.WXPayEntryActivity;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.action.BindingViewHolder;
import app.ads.SplashAdsController;
import app.cover.CoverDialogManager;
import app.databinding.AdDghyYhqBindingBase;
import app.databinding.AdYhqBindingBase;
import app.databinding.UserInfoBaseBinding;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.init.OptionCatalog;
import app.util.AppHelper;
import app.vip.CouponViewHolder;
import app.vip.DailyUsage;
import app.vip.DialogItemViewHolder;
import app.vip.list.VipViewHolder;
import coverfile.CoverFileStore;
import q71server.NtpServer;
import q71server.Q71Server;
import util.CryptoUtil;
import vip.VipItem;

import static com.q71.q71camera.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP screen (member card, benefits, server prices), the pay dialog and orders that
 * stay unpaid at the replacement server, a paid order, the coupon and account dialogs, the member
 * gates, the daily claim and the reward video.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {
    /**
     * The single account every test signs in as; setUp deletes it at the server first, so coupons
     * and member state from an earlier test are gone.
     */
    private static final String USER = "yhwx_abcdef123456";
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used for coupon expiry, membership ends and
     * stepping the time server to the next day.
     */
    private static final long DAY = 86_400_000L;

    @Before
    public void setUp() throws Exception {
        Q71Server.start();
        NtpServer.start();
        // Cleared because the daily-claim test pins the server time and the next test must not
        // inherit it.
        NtpServer.time = 0;
        // Tests read orders.get(0) and expect a size of 1, so only orders placed by the running
        // test may be here.
        Q71Server.orders.clear();
        Q71Server.deleteUser(USER);
        // One price table, database and loader per process: this run's are fresh.
        SplashAdsController.sInstance = null;
        Q71OptionsDB.instanceRef = null;
        Q71OptionsDB.contextRef = null;
        Q71OptionsDB.dbPath = null;
        CoverDialogManager.instance = null;
        CoverFileStore.instance = null;
        // The loader is one per process, so this calls init again on the same instance with the
        // reset collaborators.
        ConfigLoader.getInstance().init(new AppCore(15));
        idle(200);
    }

    /** The loader and the time server are one per process: later tests start from no sign-in and the clock's time. */
    @After
    public void signedOut() {
        NtpServer.time = 0;
        ConfigLoader loader = ConfigLoader.getInstance();
        // The flags are reset directly on the shared loader.
        loader.loggedIn = false;
        loader.member = false;
        loader.expireTime = 0L;
    }

    /** A sign-in as the app keeps it (stored tokens and name), then the loader reads it and the member state. */
    private static Q71Server.User signIn(String member, long end) throws Exception {
        Q71Server.User user = Q71Server.signIn(USER);
        // Member flag and end are set on the server's user after sign-in, so the loader's member
        // query below reads them.
        user.member = member;
        user.memberEnd = end;
        android.content.ContextWrapper app = RuntimeEnvironment.getApplication();
        AppHelper.saveActToken(app, user.accessToken);
        AppHelper.saveRefreshToken(app, user.refreshToken);
        AppHelper.saveYhm(app, USER);
        ConfigLoader loader = ConfigLoader.getInstance();
        // A sentinel: the loader's member query overwrites it with a real end (0 or a time), and
        // waitFor watches for that change; without it a value left by an earlier signIn in the
        // same test would end the wait at once.
        loader.expireTime = -1;
        loader.init(new AppCore(15));
        waitFor(() -> loader.expireTime != -1);
        // waitFor returns silently on timeout, so this assert is what fails when the member query
        // never answers.
        assertTrue(loader.loggedIn);
        return user;
    }

    /** A coupon the user holds: at the server and in the app's coupon store. */
    private static void coupon(Q71Server.User user, String code, String rule) {
        user.coupons.put(code, rule);
        // Writes straight into the app's coupon table through Room's open helper, expiring 30 days
        // ahead so the coupon counts as valid; both notify flags start at 0.
        Q71OptionsDB.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO YHQBEntity (jym, yhqlx, dqrq, hasNotifyJjdq1st, hasNotifyJjdq2nd) VALUES (?, ?, ?, 0, 0)",
                new Object[]{code, rule, System.currentTimeMillis() + 30 * DAY});
    }

    /**
     * Polls up to 300 times, idling the main looper and then sleeping 45 ms of real time so server
     * and worker threads can run; at most about 13.5 s of sleep, and it never fails by itself.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(45);
        }
    }

    /** Opens the VIP screen and waits for its member query (and, signed in, its price list). */
    private static VIPAty vip() throws InterruptedException {
        // Builds the screen through its full lifecycle before waiting on it.
        return shown(Robolectric.buildActivity(VIPAty.class).setup().get());
    }

    private static VIPAty shown(VIPAty aty) throws InterruptedException {
        RecyclerView tiers = aty.getBinding().couponPanel.recyclerView;
        // Signed out the tier adapter stays null, so waiting then would only spend the whole
        // timeout; signed in it waits until every tier is a child view, which tier() relies on.
        if (ConfigLoader.getInstance().loggedIn) {
            waitFor(() -> tiers.getAdapter() != null && tiers.getChildCount() == tiers.getAdapter().getItemCount());
        }
        // Gives the member query and remaining posted work time to update the card and loading
        // view.
        idle(1200);
        return aty;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static CouponViewHolder tier(VIPAty aty, int position) {
        // findViewHolderForAdapterPosition gives null for rows not laid out; shown() makes sure
        // all tiers are.
        return (CouponViewHolder) aty.getBinding().couponPanel.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps a tier's buy button; the pay dialog it opens. */
    private static AdDghyYhqBindingBase buy(VIPAty aty, int position) throws InterruptedException {
        // Tapping a tier row's root opens the pay dialog.
        tier(aty, position).binding.root.performClick();
        idle(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's binding is found from its main layout view.
        return DataBindingUtil.findBinding(dialog.findViewById(R.id.ll_ad_dghy_main_view));
    }

    private static DialogItemViewHolder couponRow(AdDghyYhqBindingBase pay, int position) {
        RecyclerView list = pay.couponList;
        // The dialog's list is measured and laid out by hand at a tall fixed size so that every
        // coupon row exists as a child and can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (DialogItemViewHolder) pay.couponList.findViewHolderForAdapterPosition(position);
    }

    private static String card(VIPAty aty) {
        // Joins title and both info lines with "|", e.g. "亲爱的用户|即刻加入会员|享受丰富的会员功能" for a signed-in
        // non-member, so one assert checks the whole card.
        return text(aty.getBinding().userPanel.titleView) + "|" + text(aty.getBinding().userPanel.infoBeforeView)
                + "|" + text(aty.getBinding().userPanel.infoAfterView);
    }

    private static String expiry(long end) {
        // Formats in the default time zone with ROOT locale, the form the card shows a membership
        // end in.
        return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.ROOT).format(new Date(end));
    }

    @Test
    public void memberNoticeOpensTheScreenWithCardBenefitsAndTheServersPrices() throws Exception {
        // Signed out, a member-only cover choice on the main screen offers the VIP screen.
        Q71MainAty main = Robolectric.buildActivity(Q71MainAty.class,
                new Intent(RuntimeEnvironment.getApplication(), Q71MainAty.class)).setup().get();
        idle(300);
        // The more button opens the cover dialog that holds the member-only choice.
        main.getBinding().moreButton.performClick();
        idle(500);
        CoverDialogManager.getInstance(main).binding.clVip1.performClick();
        idle(300);
        Dialog notice = ShadowDialog.getLatestDialog();
        // Confirming the notice starts the VIP screen, which follow() then builds for checking.
        notice.findViewById(R.id.ll_yes_alertdialog_confirm_general).performClick();
        idle(500);
        VIPAty out = shown(follow(VIPAty.class, nextStarted()));
        assertFalse(notice.isShowing());
        assertEquals("您还未登录", text(out.getBinding().userPanel.titleView));
        // The regex pins the words around the gift but allows any single character between the
        // runs of spaces.
        assertTrue(text(out.getBinding().userPanel.infoBeforeView).matches("首次登录 +. +好礼相送"));
        assertEquals("登录后将享受以下功能", text(out.getBinding().userPanel.infoAfterView));
        // Benefits: the member grid lists every option of the catalog; the plain grid has none.
        assertEquals(View.GONE, out.getBinding().normalSection.getRoot().getVisibility());
        RecyclerView benefits = out.getBinding().vipList;
        List<String> titles = new ArrayList<>();
        // Only bound child rows are read, so the equality also proves every catalog option was
        // laid out.
        for (int i = 0; i < benefits.getChildCount(); i++) {
            titles.add(text(((VipViewHolder) benefits.getChildViewHolder(benefits.getChildAt(i))).binding.tvHyqy));
        }
        List<String> catalog = new ArrayList<>();
        for (Object item : OptionCatalog.allOptions) {
            catalog.add(((VipItem) item).title);
        }
        assertEquals(catalog, titles);
        // Signed out, no price list is drawn.
        assertNull(out.getBinding().couponPanel.recyclerView.getAdapter());
        assertEquals(View.VISIBLE, out.getBinding().couponPanel.placeholderView.getVisibility());

        // Ten days ahead, so the membership is live and the card shows its end.
        long end = System.currentTimeMillis() + 10 * DAY;
        signIn("1", end);
        VIPAty in = vip();
        assertEquals("亲爱的用户|您的会员到期日|" + expiry(end), card(in));
        // The loading view is gone once the member query has answered.
        assertEquals(View.GONE, in.getBinding().loading.getRoot().getVisibility());
        // The tiers of the server's data file: title, days, list price, discount, price.
        String[][] rows = {{"整月", "31天", "¥15.0", "8.0 折", "¥12.0"}, {"整季", "92天", "¥45.0", "8.0 折", "¥30.0"},
                {"半年", "183天", "¥90.0", "8.0 折", "¥58.0"}, {"全年", "366天", "¥180.0", "8.0 折", "¥98.0"}};
        assertEquals(4, in.getBinding().couponPanel.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            app.databinding.CouponItemBinding2 row = tier(in, i).binding;
            assertArrayEquals(rows[i], new String[]{text(row.titleText), text(row.daysText), text(row.listPriceText),
                    text(row.discountText), text(row.priceText)});
            // With no stored coupon the original-price row stays hidden; in the next test a coupon
            // shows ¥25.0 beside ¥30.0 for the quarter.
            assertEquals(View.GONE, row.originalPriceLayout.getVisibility());
        }
    }

    @Test
    public void aTierOpensThePayDialogWithTheBestStoredCouponAndTheChoicesSetThePrice() throws Exception {
        Q71Server.User user = signIn("0", 0);
        // The rule strings show up below as 「8.5折」 and 「20.0减5.0」; the TYQ_7 one is the seven-day,
        // one-yuan trial.
        coupon(user, "zk85", "ZKQ_8.5");
        coupon(user, "mj20", "MJQ_20_5");
        coupon(user, "ty7", "TYQ_7");
        VIPAty aty = vip();
        assertEquals("亲爱的用户|即刻加入会员|享受丰富的会员功能", card(aty));
        // The one-yuan trial coupon is a row of its own before the four tiers, which show their
        // best price with a stored coupon beside the plain one.
        assertEquals(5, aty.getBinding().couponPanel.recyclerView.getAdapter().getItemCount());
        assertEquals("体验|7天|1元体验券|¥1.0", text(tier(aty, 0).binding.titleText) + "|" + text(tier(aty, 0).binding.daysText)
                + "|" + text(tier(aty, 0).binding.listPriceText) + "|" + text(tier(aty, 0).binding.priceText));
        assertEquals("¥25.0", text(tier(aty, 2).binding.priceText));
        assertEquals("¥30.0", text(tier(aty, 2).binding.originalPriceText));
        // The month: ¥12.0 is below the 20-yuan threshold, so only 8.5折 applies, 12.0 × 0.85 =
        // 10.2.
        assertEquals("¥10.2", text(tier(aty, 1).binding.priceText));

        // The quarter: 5 off from 20 (25.0) beats 8.5折 (25.5) and is preselected.
        AdDghyYhqBindingBase pay = buy(aty, 2);
        assertEquals("会员充值「92天」", text(pay.titleText));
        assertEquals("使用  1张 「满减优惠券」节省¥5.0", text(pay.couponText));
        assertEquals("支付  ¥25.0", text(pay.payAmountText));
        // The count of three includes the trial coupon that can't be used on this tier.
        assertEquals("优惠券（3张）", text(pay.couponCountText));
        // The list, cheapest first: the full-reduction coupon is checked, the trial one can't be used.
        pay.couponHideButton.performClick();
        idle(400);
        assertEquals(View.VISIBLE, pay.couponPanel.getVisibility());
        assertEquals("「20.0减5.0」", text(couponRow(pay, 0).binding.valueView));
        assertEquals(View.VISIBLE, couponRow(pay, 0).binding.checkFrame.getVisibility());
        assertEquals("「8.5折」", text(couponRow(pay, 1).binding.valueView));
        // The saving is the tier price less the discounted one: 30.0 − 25.5 = 4.5.
        assertEquals("可节省¥4.5", text(couponRow(pay, 1).binding.statusView));
        assertEquals("此优惠券不可用", text(couponRow(pay, 2).binding.statusView));

        couponRow(pay, 1).binding.selectLayout.performClick();
        idle(100);
        assertEquals("使用  1张 「超级折扣券」节省¥4.5", text(pay.couponText));
        assertEquals("支付  ¥25.5", text(pay.payAmountText));
        assertEquals(View.VISIBLE, couponRow(pay, 1).binding.checkFrame.getVisibility());
        // Only one row carries a check mark at a time.
        assertEquals(View.INVISIBLE, couponRow(pay, 0).binding.checkFrame.getVisibility());
        couponRow(pay, 2).binding.selectLayout.performClick();
        // An unusable row gives a toast and leaves the chosen coupon and price as they were.
        assertEquals("此优惠券不可用", ShadowToast.getTextOfLatestToast());
        assertEquals("支付  ¥25.5", text(pay.payAmountText));
        // After this tap no coupon is applied: the full ¥30.0 and no row checked.
        pay.couponConfirmButton.performClick();
        idle(100);
        assertEquals("不使用优惠券", text(pay.couponText));
        assertEquals("支付  ¥30.0", text(pay.payAmountText));
        assertEquals(View.INVISIBLE, couponRow(pay, 1).binding.checkFrame.getVisibility());

        // Two pay types, Alipay first; one mark at a time.
        assertEquals(View.VISIBLE, pay.payTypeOneMark.getVisibility());
        pay.secondMethodButton.performClick();
        assertEquals(View.INVISIBLE, pay.payTypeOneMark.getVisibility());
        assertEquals(View.VISIBLE, pay.payTypeTwoMark.getVisibility());
        pay.firstMethodButton.performClick();
        assertEquals(View.VISIBLE, pay.payTypeOneMark.getVisibility());
        assertEquals(View.INVISIBLE, pay.payTypeTwoMark.getVisibility());
    }

    @Test
    public void anAlipayOrderCarriesTheChoiceAndStaysUnpaidWhenAlipayFails() throws Exception {
        Q71Server.User user = signIn("0", 0);
        coupon(user, "zk85", "ZKQ_8.5");
        VIPAty aty = vip();
        // With only the 8.5 coupon there is no trial row, so position 1 is the quarter: 30.0 ×
        // 0.85 = 25.5.
        AdDghyYhqBindingBase pay = buy(aty, 1);
        assertEquals("支付  ¥25.5", text(pay.payAmountText));
        pay.payButton.performClick();
        waitFor(() -> !Q71Server.orders.isEmpty());
        Map<String, String> order = Q71Server.orders.get(0);
        assertEquals("alipay", order.get("pay"));
        assertEquals("92", order.get("days"));
        assertEquals("zk85", order.get("coupon"));
        // The app's own price goes as appPrice; price is recorded with two decimals.
        assertEquals("25.5", order.get("appPrice"));
        assertEquals("25.50", order.get("price"));
        // The Alipay order carries an empty ip, while the WeChat order's is filled.
        assertEquals("", order.get("ip"));
        // Alipay's pay screen can't pay here: its answer is not "9000", the loading view goes and
        // nothing changes; the order stays unpaid.
        waitFor(() -> aty.getBinding().loading.getRoot().getVisibility() == View.GONE);
        // The extra idle shows that the loading view stays hidden and nothing follows the failed
        // answer.
        idle(1500);
        assertEquals(View.GONE, aty.getBinding().loading.getRoot().getVisibility());
        assertEquals("0", order.get("paid"));
        assertEquals("亲爱的用户|即刻加入会员|享受丰富的会员功能", card(aty));
        assertFalse(ConfigLoader.getInstance().member);
        // No second order is placed after the failure.
        assertEquals(1, Q71Server.orders.size());
    }

    @Test
    public void aWeChatOrderPaidAtTheServerTurnsTheCardIntoAMembersCard() throws Exception {
        signIn("0", 0);
        VIPAty aty = vip();
        // No coupons and no trial row, so position 0 is the month: 31 days at 12.00.
        AdDghyYhqBindingBase pay = buy(aty, 0);
        assertEquals("暂无优惠券", text(pay.couponText));
        // The second method is WeChat, as the recorded "weixin" shows.
        pay.secondMethodButton.performClick();
        pay.payButton.performClick();
        waitFor(() -> !Q71Server.orders.isEmpty());
        Map<String, String> order = Q71Server.orders.get(0);
        assertEquals("weixin", order.get("pay"));
        assertEquals("31", order.get("days"));
        assertEquals("", order.get("coupon"));
        assertEquals("12.00", order.get("price"));
        assertFalse(order.get("ip").isEmpty());
        // The order waits for WeChat's answer under the loading view; nothing is paid.
        idle(1500);
        // The WeChat order leaves the loading view up while it waits for an answer.
        assertEquals(View.VISIBLE, aty.getBinding().loading.getRoot().getVisibility());
        assertEquals("0", order.get("paid"));
        assertFalse(ConfigLoader.getInstance().member);

        // Paid at the server; WeChat answers the app's pay entry screen with errCode 0.
        assertTrue(Q71Server.markPaid(order.get("id")));
        // Read after marking paid; this end is what the card and loader must show.
        long end = Q71Server.users.get(USER).memberEnd;
        PayResp resp = new PayResp();
        resp.errCode = 0;
        // The order id goes in as prepayId; errCode 0 is the WeChat SDK's success code.
        resp.prepayId = order.get("id");
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = aty.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=q71";
        // Delivered through the SDK's own message channel, so the pay entry screen gets it as it
        // would from WeChat.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        WXPayEntryActivity entry = follow(WXPayEntryActivity.class, nextStarted());
        // The entry screen finishes once it has handled the answer.
        assertTrue(entry.isFinishing());
        waitFor(() -> ConfigLoader.getInstance().member);
        idle(1200);
        assertEquals("亲爱的用户|您的会员到期日|" + expiry(end), card(aty));
        // The loader's end matches the server's exactly.
        assertEquals(end, ConfigLoader.getInstance().expireTime);
        assertEquals(View.GONE, aty.getBinding().loading.getRoot().getVisibility());
        // A success dialog is shown on top.
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo)).startsWith("会员充值成功"));
    }

    @Test
    public void signedOutThereIsNothingToBuyAndTheAccountDialogSendsToLogIn() throws Exception {
        VIPAty aty = vip();
        assertNull(aty.getBinding().couponPanel.recyclerView.getAdapter());
        // This button opens the account dialog.
        aty.getBinding().btnRedeem.performClick();
        idle(200);
        UserInfoBaseBinding account = DataBindingUtil.findBinding(ShadowDialog.getLatestDialog().findViewById(R.id.tvUserNameForShow));
        // Signed out, the account dialog shows a generic name.
        assertEquals("用户", text(account.userNameText));
        // The second action starts the login screen and closes the VIP screen.
        account.secondAction.performClick();
        idle(300);
        follow(LoginAty.class, nextStarted());
        assertTrue(aty.isFinishing());
        // Nothing can be ordered signed out.
        assertTrue(Q71Server.orders.isEmpty());
    }

    @Test
    public void couponAndAccountDialogsAndLogout() throws Exception {
        Q71Server.User user = signIn("0", 0);
        coupon(user, "zk85", "ZKQ_8.5");
        coupon(user, "mj20", "MJQ_20_5");
        VIPAty aty = vip();
        // The card counts both stored coupons.
        assertEquals("2张", text(aty.getBinding().userPanel.couponCountView));
        // This button opens the coupon list dialog.
        aty.getBinding().userPanel.btnAction.performClick();
        idle(200);
        Dialog couponDialog = ShadowDialog.getLatestDialog();
        AdYhqBindingBase coupons = DataBindingUtil.findBinding(couponDialog.findViewById(R.id.rv_ad_yhq));
        assertEquals("优惠券（2张）", text(coupons.titleText));
        assertEquals(2, coupons.couponList.getAdapter().getItemCount());
        // With coupons present the empty view is hidden.
        assertEquals(View.GONE, coupons.emptyView.getVisibility());
        coupons.closeButton.performClick();
        assertFalse(couponDialog.isShowing());

        // The account dialog names the sign-in type and the id's tail; logout signs out and closes.
        aty.getBinding().btnRedeem.performClick();
        idle(200);
        UserInfoBaseBinding account = DataBindingUtil.findBinding(ShadowDialog.getLatestDialog().findViewById(R.id.tvUserNameForShow));
        // The name shown is built from the WeChat sign-in type and a run of characters from the
        // end part of USER.
        assertEquals("微信用户ef1234", text(account.userNameText));
        // The first action logs out: the stored token becomes empty, the loader is signed out, the
        // screen finishes and no other screen starts.
        account.firstAction.performClick();
        idle(500);
        assertTrue(aty.isFinishing());
        assertEquals("", AppHelper.getActToken(aty));
        assertFalse(ConfigLoader.getInstance().loggedIn);
        assertNull(nextStarted());
    }

    @Test
    public void memberGatesAnswerFromTheServersMemberState() throws Exception {
        // Six member options, one of them taken from the catalog list by position.
        VipItem[] gated = {OptionCatalog.pureOption, (VipItem) OptionCatalog.allOptions.get(1), OptionCatalog.themeOption,
                OptionCatalog.localOption, OptionCatalog.dailyOption, OptionCatalog.customOption};
        // Signed out and a signed-in non-member: every member option stays closed.
        for (VipItem item : gated) {
            // shouldSkip answers true only when the member check passes; signed out it is false
            // for every option.
            assertFalse(ConfigLoader.getInstance().shouldSkip(item));
        }
        signIn("0", 0);
        for (VipItem item : gated) {
            assertFalse(ConfigLoader.getInstance().shouldSkip(item));
        }
        // A member: every option opens, and a member theme is kept.
        signIn("1", System.currentTimeMillis() + DAY);
        for (VipItem item : gated) {
            assertTrue(ConfigLoader.getInstance().shouldSkip(item));
        }
        ThemeAty themes = Robolectric.buildActivity(ThemeAty.class).setup().get();
        pickMemberTheme(themes);
        // Keeping a member theme finishes the theme screen with result code 1001.
        assertEquals(1001, shadowOf(themes).getResultCode());
        // A membership that has ended closes them again; the theme sends to the VIP screen.
        signIn("1", System.currentTimeMillis() - 1000);
        for (VipItem item : gated) {
            assertFalse(ConfigLoader.getInstance().shouldSkip(item));
        }
        ThemeAty again = Robolectric.buildActivity(ThemeAty.class).setup().get();
        pickMemberTheme(again);
        // A closed member theme starts the VIP screen for a result.
        assertEquals(VIPAty.class.getName(), shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Picks a member theme (row 5) and confirms it. */
    private static void pickMemberTheme(ThemeAty themes) throws InterruptedException {
        RecyclerView list = themes.getBinding().listTheme;
        // A very tall layout so row 5 is bound and findable.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        ((BindingViewHolder) list.findViewHolderForAdapterPosition(5)).binding.buttonBar.performClick();
        // Tapping the card view confirms the chosen theme.
        themes.getBinding().cardView.performClick();
        idle(300);
    }

    @Test
    public void theDailyClaimFollowsNetworkTimeAndTheStoredRecordAndNoRewardVideoFills() throws Exception {
        // 2024-03-05 10:00 at GMT+8, from the time server.
        NtpServer.time = 1709604000000L;
        signIn("0", 0);
        VIPAty aty = vip();
        // Waits until the screen has read its stored daily record.
        waitFor(aty::hasRecord);
        // The screen's time comes from the time server, within one second.
        assertEquals(NtpServer.time, aty.now, 1000);
        // The date is the server time's day at GMT+8.
        assertEquals("2024-03-05", aty.currentDate);
        assertTrue(aty.canClaim());
        // The free member dialog: no reward video fills, so there is nothing to watch.
        aty.getBinding().accountSection.button.performClick();
        idle(400);
        ShadowDialog.getLatestDialog().findViewById(R.id.clWatch).performClick();
        // No reward video fills here, so watching only gives this toast.
        assertEquals("暂无可播放的视频，请稍后再试", ShadowToast.getTextOfLatestToast());

        // A claim recorded that day (store slot 1) closes the day's claim.
        DailyUsage usage = new DailyUsage();
        usage.timestamp = NtpServer.time;
        usage.claimCount = 1;
        usage.claimDate = "2024-03-05";
        // Stored encrypted in slot 1, the slot the screen reads its daily record from.
        CryptoUtil.write(usage, 1);
        VIPAty again = vip();
        waitFor(again::hasRecord);
        // A count of 1 on the same date closes the claim.
        assertFalse(again.canClaim());
        // The next day it opens again.
        NtpServer.time += DAY;
        VIPAty nextDay = vip();
        waitFor(nextDay::hasRecord);
        assertEquals("2024-03-06", nextDay.currentDate);
        assertTrue(nextDay.canClaim());
    }
}
