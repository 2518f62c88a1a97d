/*
 * Exercises the About screen and the screens it opens under Robolectric, against a test server
 * that keeps users, tokens and feedback and serves an update package. setUp gives each test a
 * fresh state: the server is started, its feedback list is emptied, the cached update-dialog
 * manager is dropped, and the per-process account loader is reloaded. Sign-in is set up the way
 * the app keeps one: stored tokens and name, then a fresh loader init. The server answers on other
 * threads, so tests poll with waitFor and then assert again on dialogs, toasts or server state.
 */
package com.q71.q71camera;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71CameraAboutAty;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.ZxyhzhForCaAty;
import com.q71.q71lib.agreement_and_policy.PrivacyPolicyAty;
import com.q71.q71lib.agreement_and_policy.UserServiceAgreementAty;
import com.q71.q71lib.khfw_pkg.KhfwAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.init.AppCore;
import app.init.ConfigLoader;
import app.update.UpdateDialogManager;
import app.util.AppHelper;
import q71server.Q71Server;
import storage.AppDirs;

import static com.q71.q71camera.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The About screen, its pages and dialogs, feedback, account deletion and the update download. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Before
    public void setUp() throws Exception {
        Q71Server.start();
        // Cleared because the feedback test asserts an exact count: one entry after a single
        // submission.
        Q71Server.feedback.clear();
        // Dropped so that a manager and dialog left over from an earlier test are not reused by
        // the main-screen update test.
        UpdateDialogManager.instance = null;
        // The loader is one per process: load this run's (empty) stored account into it.
        ConfigLoader.getInstance().init(new AppCore(15));
        idle(200);
    }

    /**
     * setup() takes a new About screen through create, start and resume until it is visible, so
     * its bindings are filled when returned.
     */
    private static Q71CameraAboutAty about() {
        return Robolectric.buildActivity(Q71CameraAboutAty.class).setup().get();
    }

    /**
     * The expected bytes of a downloaded update: the package file the server serves from its data
     * folder. These are compared byte for byte with the file in the download folder.
     */
    private static byte[] serverPackage() throws Exception {
        return Files.readAllBytes(new File(Q71Server.DATA, "download/q71camera-update.apk").toPath());
    }

    /** Signs the user in the way the app keeps a sign-in: stored tokens and name, then the loader reads them. */
    private static Q71Server.User signIn(String name) throws Exception {
        Q71Server.User user = Q71Server.signIn(name);
        android.content.ContextWrapper app = RuntimeEnvironment.getApplication();
        AppHelper.saveActToken(app, user.accessToken);
        AppHelper.saveRefreshToken(app, user.refreshToken);
        AppHelper.saveYhm(app, name);
        // Reinitialising the loader makes it read the tokens just stored. The assertion below
        // stops the test here if the stored sign-in did not take.
        ConfigLoader.getInstance().init(new AppCore(15));
        idle(200);
        assertTrue(ConfigLoader.getInstance().loggedIn);
        return user;
    }

    /** Moves the main looper on until the condition holds (the server answers on other threads), at most about 15 s. */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before every round. 300 rounds of a 45 ms sleep make the
        // roughly 13.5 s of real waiting behind the limit. On timeout waitFor returns quietly, so
        // each caller asserts its condition again afterwards.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(45);
        }
    }

    private static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails with "no dialog" rather than a null pointer when no dialog has been shown.
        assertNotNull("no dialog", dialog);
        return dialog.findViewById(id);
    }

    @Test
    public void aboutShowsVersionAndBadgeAndItsUpdateRowDownloadsThePackageWithProgress() throws Exception {
        // With the server not yet up, no newer version is known. The version line shows only the
        // current version name and the badge stays hidden.
        Q71CameraAboutAty plain = about();
        assertEquals("版本：" + Q71Application.currentVersion.versionName, plain.getBinding().versionText.getText().toString());
        assertEquals(View.GONE, plain.getBinding().newVersionBadge.getVisibility());

        startWithServerUp();
        // The main screen below the About screen has made the storage folders at its start.
        Q71Application.createDirs();
        Q71CameraAboutAty aty = about();
        assertEquals(View.VISIBLE, aty.getBinding().newVersionBadge.getVisibility());
        assertEquals("新版本：2.0", aty.getBinding().newVersionText.getText().toString());

        // Tapping backButton here opens the download's progress dialog. The progress listener is
        // attached after the click, so it only records progress reported from then on.
        aty.getBinding().backButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RoundCornerProgressBar bar = aty.progressBar;
        List<Float> seen = new ArrayList<>();
        bar.setOnProgressChangedListener((view, progress, primary, secondary) -> seen.add(progress));
        waitFor(() -> !dialog.isShowing());
        assertFalse("the dialog closes once the package is in", dialog.isShowing());
        // The bar ends at its maximum once the package is fully in.
        assertEquals(bar.getMax(), bar.getProgress(), 0f);
        // At least one value strictly between 0 and 100 shows that progress arrived in steps, not
        // only at the ends.
        assertTrue("progress in between: " + seen, seen.stream().anyMatch(p -> p > 0 && p < 100));

        // The finished download is offered for installation by a view intent typed as an Android
        // package. Its last path segment names the file in the download folder.
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        String name = install.getData().getLastPathSegment();
        assertArrayEquals(serverPackage(), Files.readAllBytes(new File(AppDirs.downloadDir, name).toPath()));
    }

    @Test
    public void mainScreenUpdateDialogDownloadsWithProgress() throws Exception {
        startWithServerUp();
        // With the server announcing a newer version, starting the main screen brings up the
        // update dialog by itself. The manager holds both the dialog and its progress bar.
        Robolectric.buildActivity(Q71MainAty.class).setup();
        idle(300);
        UpdateDialogManager manager = UpdateDialogManager.getInstance();
        AlertDialog dialog = manager.dialog;
        assertTrue("update dialog", dialog.isShowing());
        RoundCornerProgressBar bar = manager.progressBar;
        List<Float> seen = new ArrayList<>();
        bar.setOnProgressChangedListener((view, progress, primary, secondary) -> seen.add(progress));
        inDialog(R.id.fl_doupdate_in_noticeupdate_alertdialog).performClick();
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertTrue("progress in between: " + seen, seen.stream().anyMatch(p -> p > 0 && p < 100));
        // The last progress value reported is 100, so the bar finishes full before the dialog
        // closes.
        assertEquals(100f, seen.get(seen.size() - 1), 0f);
        Intent install = nextStarted();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(serverPackage(),
                Files.readAllBytes(new File(AppDirs.downloadDir, install.getData().getLastPathSegment()).toPath()));
    }

    @Test
    public void agreementAndPrivacyItemsOpenTheirPagesAndCancelCloses() throws Exception {
        Q71CameraAboutAty aty = about();
        // Each agreement item starts its page with an intent naming the asset file. The page loads
        // that file from the app's assets, and its cancel row finishes the page.
        aty.getBinding().itemOne.performClick();
        Intent intent = nextStarted();
        assertEquals("user_service_agreement_20250118.html", intent.getStringExtra("XIEYI_FILENAME"));
        UserServiceAgreementAty agreement = follow(UserServiceAgreementAty.class, intent);
        assertEquals("file:///android_asset/user_service_agreement_20250118.html",
                org.robolectric.Shadows.shadowOf(agreement.getBinding().webView).getLastLoadedUrl());
        agreement.getBinding().cancelLayout.performClick();
        assertTrue(agreement.isFinishing());

        aty.getBinding().itemTwo.performClick();
        PrivacyPolicyAty privacy = follow(PrivacyPolicyAty.class, nextStarted());
        assertEquals("file:///android_asset/privacy_policy_20250118.html",
                org.robolectric.Shadows.shadowOf(privacy.getBinding().webView).getLastLoadedUrl());
        privacy.getBinding().cancelLayout.performClick();
        assertTrue(privacy.isFinishing());

        // dialogItem finishes the About screen itself.
        aty.getBinding().dialogItem.performClick();
        assertTrue(aty.isFinishing());
    }

    @Test
    public void feedbackIsStoredByTheServerAndTheFormClears() throws Exception {
        Q71CameraAboutAty aty = about();
        aty.getBinding().itemThree.performClick();
        KhfwAty khfw = follow(KhfwAty.class, nextStarted());
        // Picks the second feedback type, fills in content and contact, submits, then confirms in
        // the dialog that follows. Only after the confirm does the form go to the server.
        khfw.getBinding().secondTypeButton.performClick();
        khfw.getBinding().contentEdit.setText("拼图保存后顺序不对");
        khfw.getBinding().contactEdit.setText("13800000000");
        khfw.getBinding().actionButton.performClick();
        idle(300);
        inDialog(R.id.ll_yes_alertdialog_confirm_general).performClick();
        idle(300);
        waitFor(() -> !Q71Server.feedback.isEmpty());
        assertEquals(1, Q71Server.feedback.size());
        Map<String, String> stored = Q71Server.feedback.get(0);
        // The stored q71_fklx field holds the typed content. q71_fknr starts with the FANKUI
        // marker, then the content, each followed by @@@.
        assertEquals("拼图保存后顺序不对", stored.get("q71_fklx"));
        assertTrue(stored.get("q71_fknr"), stored.get("q71_fknr").startsWith("FANKUI@@@拼图保存后顺序不对@@@"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Both inputs are emptied after a successful send.
        assertEquals("", khfw.getBinding().contentEdit.getText().toString());
        assertEquals("", khfw.getBinding().contactEdit.getText().toString());
    }

    @Test
    public void blankFeedbackIsNotSentAndTheUserIsTold() throws Exception {
        KhfwAty khfw = Robolectric.buildActivity(KhfwAty.class).setup().get();
        // Whitespace-only content counts as empty: a toast appears, no confirm dialog opens and
        // nothing reaches the server.
        khfw.getBinding().contentEdit.setText("   ");
        khfw.getBinding().actionButton.performClick();
        idle(300);
        assertEquals("您没有填写内容", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(Q71Server.feedback.isEmpty());
    }

    @Test
    public void mailItemAsksThenOpensTheMailApp() throws Exception {
        KhfwAty khfw = Robolectric.buildActivity(KhfwAty.class).setup().get();
        // The email button asks first. Confirming opens a SENDTO intent addressed to the app's
        // email string resource.
        khfw.getBinding().emailButton.performClick();
        inDialog(R.id.ll_yes_alertdialog_confirm_general).performClick();
        idle(300);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + khfw.getString(R.string.email), mail.getDataString());
    }

    @Test
    public void deleteAccountDeletesTheUserOnTheServerAndSignsOut() throws Exception {
        Q71Server.User user = signIn("13800000001");
        Q71CameraAboutAty aty = about();
        aty.getBinding().itemFour.performClick();
        ZxyhzhForCaAty screen = follow(ZxyhzhForCaAty.class, nextStarted());
        // The deletion screen shows the signed-in number and two list rows.
        assertEquals("13800000001", screen.getBinding().memberText.getText().toString());
        assertEquals(2, screen.getBinding().recyclerView.getAdapter().getItemCount());

        screen.getBinding().nextLayout.performClick();
        ((EditText) inDialog(R.id.et)).setText("someone else");
        inDialog(R.id.clConfirm).performClick();
        idle(300);
        assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());
        assertTrue(Q71Server.users.containsKey("13800000001"));

        ((EditText) inDialog(R.id.et)).setText("13800000001");
        inDialog(R.id.clConfirm).performClick();
        // The matching number makes the server delete both the user and its access token. The
        // stored token becomes an empty string and the loader is signed out.
        waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(Q71Server.users.containsKey("13800000001"));
        assertFalse(Q71Server.accessTokens.containsKey(user.accessToken));
        assertEquals("", AppHelper.getActToken(aty));
        assertFalse(ConfigLoader.getInstance().loggedIn);
    }

    @Test
    public void deletionRefusedByTheServerKeepsTheSignIn() throws Exception {
        signIn("13800000002");
        // Removing the user on the server first makes the deletion request fail. The screen stays
        // open with a failure toast, and the local sign-in is kept.
        Q71Server.deleteUser("13800000002");
        Q71CameraAboutAty aty = about();
        aty.getBinding().itemFour.performClick();
        ZxyhzhForCaAty screen = follow(ZxyhzhForCaAty.class, nextStarted());
        screen.getBinding().nextLayout.performClick();
        ((EditText) inDialog(R.id.et)).setText("13800000002");
        inDialog(R.id.clConfirm).performClick();
        waitFor(() -> "注销失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("注销失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        assertTrue(ConfigLoader.getInstance().loggedIn);
    }

    @Test
    public void deleteAccountWhenSignedOutOnlyTellsTheUser() throws Exception {
        Q71CameraAboutAty aty = about();
        // When signed out, item four only shows a toast and starts no screen, so nextStarted gives
        // null.
        aty.getBinding().itemFour.performClick();
        assertEquals("您没有登录任何用户账号", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void websiteRecordAndShortcutItems() throws Exception {
        Q71CameraAboutAty aty = about();
        // The website and record items start an intent that carries the real view intent in
        // EXTRA_INTENT. The test checks the inner intent's address.
        aty.getBinding().itemFive.performClick();
        Intent site = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://" + aty.getString(R.string.q71camera_full_domain_name), site.getDataString());

        aty.getBinding().itemSix.performClick();
        Intent record = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://beian.miit.gov.cn", record.getDataString());

        // The license item opens a dialog. Its row opens the app's own store page, using a market
        // details URI built from the package name.
        aty.getBinding().licenseItem.performClick();
        inDialog(R.id.ll_q71camera_jiazuapp).performClick();
        assertEquals("market://details?id=" + aty.getPackageName(), nextStarted().getDataString());
    }
}
