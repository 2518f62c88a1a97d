package com.q71.q71camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71lib.covertools.ManageMyCoverZDYAty;

import jsbridge.ServiceHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import app.action.AuthTimeoutTask;
import app.action.AppStartupState;
import app.ads.SplashAdsController;
import app.cover.ActionClickListener;
import app.cover.CoverDialogManager;
import app.cover.ItemViewHolder;
import app.cover.MediaItem;
import app.cover.SelectionState;
import app.init.AppCore;
import app.init.ConfigLoader;
import app.util.AppHelper;
import coverfile.CoverFileStore;
import q71server.NtpServer;
import q71server.Q71Server;
import q71server.WallpaperEndpoint;
import storage.AppDirs;
import util.CryptoUtil;

import static com.q71.q71camera.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The cover dialog, built-in, stored-image, daily and custom covers, the custom-cover screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoversTest {
    private static final String MEMBER_PROMPT = "该功能为会员专享";
    private static final String MEMBER = "yhwx_cover123456";

    @Before
    public void fresh() throws Exception {
        agreeBefore();
        CoverDialogManager.instance = null;
        CoverFileStore.instance = null;
        // A fresh lookup executor: an earlier test's lookups (each waits up to 5 s for network
        // time) must not queue ahead of this test's.
        ServiceHolder.getInstance().mInner = null;
        // The folders are static: point them at this test's app before the main screen's lookup
        // (which starts before the screen's own folder set-up) reads them.
        Q71Application.createDirs();
        ConfigLoader.getInstance().loading = false;
        System.setProperty("q71.wallpaper", Q71Server.start() + WallpaperEndpoint.PATH);
        NtpServer.start();
        // Noon in GMT+8, after the 06:00 from which the code looks for the day's wallpaper.
        Calendar noon = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        noon.set(Calendar.HOUR_OF_DAY, 12);
        NtpServer.time = noon.getTimeInMillis();
        WallpaperEndpoint.pictures = 0;
    }

    @After
    public void settingsBack() {
        NtpServer.time = 0;
        // Back to the closed loopback port the build sets, never the outside hosts.
        System.setProperty("q71.wallpaper", "http://127.0.0.1:9");
        System.setProperty("q71.ntp", "127.0.0.1:9");
        CoverDialogManager.instance = null;
        CoverFileStore.instance = null;
        // The loader is one per process: later tests start signed out.
        ConfigLoader loader = ConfigLoader.getInstance();
        loader.loggedIn = false;
        loader.member = false;
        loader.expireTime = 0L;
        Q71Server.deleteUser(MEMBER);
    }

    @Test
    public void builtInCoverIsShownKeptAndMarkedAfterRestart() throws Exception {
        Q71MainAty main = startMain();
        // No choice yet: a random built-in cover, kept in slot 2 as the random mode with its id.
        SelectionState stored = (SelectionState) CryptoUtil.read(2);
        assertEquals(1, stored.type);
        assertTrue(sameImage(main.getBinding().coverImage.getDrawable(), ContextCompat.getDrawable(main, stored.id)));

        CoverDialogManager dialog = openDialog(main);
        assertEquals(36, dialog.binding.rvFirst.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dialog.binding.ifvIcon1.getVisibility());
        // Saving the cover to the gallery takes a picture cover; a built-in one is refused.
        dialog.binding.clVip2.performClick();
        idle(300);
        assertEquals("请先选择一张图片", ShadowToast.getTextOfLatestToast());

        // A built-in cover chosen earlier (type 2, a member's choice) is read from slot 2 when the
        // app starts again, shown, and marked in the dialog's list.
        int chosen = R.drawable.mine_background10;
        SelectionState choice = new SelectionState();
        choice.type = 2;
        choice.id = chosen;
        CryptoUtil.write(choice, 2);
        Q71MainAty again = restartMain();
        assertTrue(sameImage(again.getBinding().coverImage.getDrawable(), ContextCompat.getDrawable(again, chosen)));
        CoverDialogManager second = openDialog(again);
        assertEquals(View.INVISIBLE, second.binding.ifvIcon1.getVisibility());
        int marked = second.subAdapter.selectedIndex;
        assertEquals(7, marked);
        waitFor(() -> second.binding.rvFirst.findViewHolderForAdapterPosition(marked) != null, 2000);
        assertEquals(View.VISIBLE, item(second.binding.rvFirst, marked).binding.selectedMark.getVisibility());
    }

    @Test
    public void memberOnlyChoicesShowTheMemberPromptAndKeepTheCover() throws Exception {
        Q71MainAty main = startMain();
        waitFor(() -> CoverFileStore.getInstance(main).getFiles().contains(wallpaperFile()), 20000);
        SelectionState before = (SelectionState) CryptoUtil.read(2);
        CoverDialogManager dialog = openDialog(main);

        // Built-in covers (local option) and stored images (daily option) in the two lists.
        item(dialog.binding.rvFirst, 1).binding.itemLayout.performClick();
        assertPrompted();
        waitFor(() -> dialog.binding.rvSecond.findViewHolderForAdapterPosition(0) != null, 3000);
        item(dialog.binding.rvSecond, 0).binding.itemLayout.performClick();
        assertPrompted();
        // A random stored image every start, editing the picture (daily option) and a picture of
        // one's own (custom option).
        for (View option : new View[]{dialog.binding.clVip1, dialog.binding.clVip3, dialog.binding.clVip4}) {
            option.performClick();
            idle(300);
            assertPrompted();
        }
        SelectionState after = (SelectionState) CryptoUtil.read(2);
        assertEquals(before.type, after.type);
        assertEquals(before.id, after.id);
        assertNull(nextStarted());
    }

    @Test
    public void dailyWallpaperIsScrapedCachedPerDayAndListed() throws Exception {
        Q71MainAty main = startMain();
        File today = wallpaperFile();
        waitFor(() -> CoverFileStore.getInstance(main).getFiles().contains(today), 20000);
        assertTrue("today's wallpaper is cached", today.length() > 0);
        assertEquals(1, WallpaperEndpoint.pictures);
        // The stored images list it; opening the dialog looks again but keeps the day's file.
        CoverDialogManager dialog = openDialog(main);
        waitFor(() -> dialog.mainAdapter.getItemCount() == 1, 3000);
        assertEquals(today, CoverFileStore.getInstance(main).findImageFile());
        idle(1000);
        restartMain();
        idle(1000);
        assertEquals(1, WallpaperEndpoint.pictures);

        // The random-daily mode (type 4, a member's earlier choice) shows one of the cached images
        // at the next start, and that picture can be saved to the gallery.
        SelectionState daily = new SelectionState();
        daily.type = 4;
        CryptoUtil.write(daily, 2);
        Q71MainAty shown = restartMain();
        Bitmap cover = ((BitmapDrawable) shown.getBinding().coverImage.getDrawable()).getBitmap();
        assertEquals(WallpaperEndpoint.WIDTH, cover.getWidth());
        assertEquals(today, ((SelectionState) CryptoUtil.read(2)).file);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppStartupState.storagePermissions);
        openDialog(shown).binding.clVip2.performClick();
        idle(500);
        assertEquals("图片已保存到手机图库", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheWallpaperPageNothingIsCachedAndTheDefaultCoverShows() throws Exception {
        System.setProperty("q71.wallpaper", "http://127.0.0.1:9");
        SelectionState daily = new SelectionState();
        daily.type = 4;
        CryptoUtil.write(daily, 2);
        Q71MainAty main = startMain();
        // The lookup has begun (network time, then the page's two hosts, both refused).
        waitFor(() -> CoverFileStore.getInstance(main).loading, 20000);
        Thread.sleep(500);
        idle(300);
        assertFalse(wallpaperFile().exists());
        assertTrue(sameImage(main.getBinding().coverImage.getDrawable(),
                ContextCompat.getDrawable(main, R.drawable.mine_background3)));
        assertEquals(0, openDialog(main).mainAdapter.getItemCount());
    }

    @Test
    public void customCoverIsCroppedRotatedSavedAndShownAndCancelKeepsTheOld() throws Exception {
        Q71MainAty main = startMain();
        Drawable old = main.getBinding().coverImage.getDrawable();
        CoverDialogManager dialog = openDialog(main);
        ActionClickListener custom = (ActionClickListener) shadowOf(dialog.binding.clVip4).getOnClickListener();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppStartupState.storagePermissions);

        // Cancel: result 1002, the old cover stays.
        Intent toCrop = pickPicture(main, custom);
        assertEquals(main.getBinding().coverImage.getWidth(), toCrop.getIntExtra("IFVBKG_WIDTH", 0));
        ManageMyCoverZDYAty crop = follow(ManageMyCoverZDYAty.class, toCrop);
        waitFor(() -> crop.getBinding().coverImage.getDrawable() != null, 3000);
        crop.getBinding().btnSecondCover.performClick();
        assertEquals(1002, shadowOf(crop).getResultCode());
        shadowOf(main).receiveResult(toCrop, 1002, null);
        idle(300);
        assertSame(old, main.getBinding().coverImage.getDrawable());
        assertEquals(1, ((SelectionState) CryptoUtil.read(2)).type);

        // Confirm: shown at the main screen's aspect, turned left and right, saved and shown.
        toCrop = pickPicture(main, custom);
        ManageMyCoverZDYAty crop2 = follow(ManageMyCoverZDYAty.class, toCrop);
        waitFor(() -> crop2.getBinding().coverImage.getDrawable() != null, 3000);
        float aspect = (float) main.getBinding().coverImage.getWidth() / main.getBinding().coverImage.getHeight();
        com.alexvasilkov.gestures.Settings area = crop2.getBinding().coverImage.getController().getSettings();
        assertEquals(aspect, (float) area.getMovementAreaW() / area.getMovementAreaH(), 0.02f);
        crop2.getBinding().btnFirstSource.performClick();
        idle(1000);
        assertEquals(-90f, crop2.getBinding().coverImage.getController().getState().getRotation(), 0.5f);
        crop2.getBinding().btnSecondSource.performClick();
        idle(1000);
        assertEquals(0f, crop2.getBinding().coverImage.getController().getState().getRotation(), 0.5f);
        crop2.getBinding().btnFirstCover.performClick();
        idle(500);
        assertEquals(1001, shadowOf(crop2).getResultCode());
        assertTrue(crop2.isFinishing());
        File saved = new File(AppDirs.coverDir, "q71_mycover_zxtp.png");
        assertTrue(saved.length() > 0);
        shadowOf(main).receiveResult(toCrop, 1001, null);
        idle(500);
        assertEquals(6, ((SelectionState) CryptoUtil.read(2)).type);
        Q71MainAty again = restartMain();
        Bitmap cover = ((BitmapDrawable) again.getBinding().coverImage.getDrawable()).getBitmap();
        assertEquals(Color.RED, cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2));
    }

    @Test
    public void aMemberChoosesABuiltInCoverKeptAfterRestartAndOpensThePicker() throws Exception {
        // A current member at the server, signed in through the app's stored tokens.
        Q71Server.User user = Q71Server.signIn(MEMBER);
        user.member = "1";
        user.memberEnd = System.currentTimeMillis() + 86_400_000L;
        android.content.ContextWrapper app = RuntimeEnvironment.getApplication();
        AppHelper.saveActToken(app, user.accessToken);
        AppHelper.saveRefreshToken(app, user.refreshToken);
        AppHelper.saveYhm(app, MEMBER);
        ConfigLoader loader = ConfigLoader.getInstance();
        loader.expireTime = -1;
        loader.init(new AppCore(15));
        waitFor(() -> loader.expireTime != -1, 10000);
        assertTrue(loader.member);

        Q71MainAty main = startMain();
        CoverDialogManager dialog = openDialog(main);
        // A built-in other than the random one shown now.
        int shownId = ((SelectionState) CryptoUtil.read(2)).id;
        int position = ((MediaItem) dialog.subAdapter.differ.getCurrentList().get(1)).id == shownId ? 2 : 1;
        int chosen = ((MediaItem) dialog.subAdapter.differ.getCurrentList().get(position)).id;
        item(dialog.binding.rvFirst, position).binding.itemLayout.performClick();
        idle(500);
        SelectionState stored = (SelectionState) CryptoUtil.read(2);
        assertEquals(2, stored.type);
        assertEquals(chosen, stored.id);
        assertTrue(sameImage(main.getBinding().coverImage.getDrawable(), ContextCompat.getDrawable(main, chosen)));
        assertFalse(sameImage(main.getBinding().coverImage.getDrawable(), ContextCompat.getDrawable(main, shownId)));

        // A picture of one's own: the custom option opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppStartupState.storagePermissions);
        dialog.binding.clVip4.performClick();
        idle(500);
        Intent picker = nextStarted();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_PICK, picker.getAction());

        Q71MainAty again = restartMain();
        assertTrue(sameImage(again.getBinding().coverImage.getDrawable(), ContextCompat.getDrawable(again, chosen)));
        CoverDialogManager second = openDialog(again);
        assertEquals(position, second.subAdapter.selectedIndex);
        waitFor(() -> second.binding.rvFirst.findViewHolderForAdapterPosition(position) != null, 2000);
        assertEquals(View.VISIBLE, item(second.binding.rvFirst, position).binding.selectedMark.getVisibility());
    }

    /**
     * What the custom option does once its member check passes: the picker (with the mode the crop
     * screen's confirm saves under), whose result opens the crop screen; the intent that opens it.
     */
    private static Intent pickPicture(Q71MainAty main, ActionClickListener custom) throws Exception {
        main.pickImage(new SplashAdsController(15, new AuthTimeoutTask(5, custom)));
        shadowOf(main).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        return nextStarted();
    }

    private static Q71MainAty startMain() throws InterruptedException {
        Q71MainAty main = Robolectric.buildActivity(Q71MainAty.class,
                new Intent(RuntimeEnvironment.getApplication(), Q71MainAty.class)).setup().get();
        idle(300);
        return main;
    }

    /** The app started again: a new process, whose folders are set up anew, reads the stored choice. */
    private static Q71MainAty restartMain() throws InterruptedException {
        CoverDialogManager.instance = null;
        CoverFileStore.instance = null;
        AppDirs.wallpaperDir = null;
        return startMain();
    }

    /** Taps 'more' on the main screen; the cover dialog it opens. */
    private static CoverDialogManager openDialog(Q71MainAty main) throws InterruptedException {
        main.getBinding().moreButton.performClick();
        idle(500);
        CoverDialogManager manager = CoverDialogManager.getInstance(main);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertSame(manager.binding.getRoot().getRootView(), ShadowDialog.getLatestDialog().getWindow().getDecorView());
        return manager;
    }

    private static ItemViewHolder item(RecyclerView list, int position) {
        return (ItemViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static void assertPrompted() throws InterruptedException {
        idle(300);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertTrue(texts(prompt.getWindow().getDecorView()).contains(MEMBER_PROMPT));
        prompt.dismiss();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return all.toString();
    }

    private static File wallpaperFile() {
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        day.setTimeInMillis(NtpServer.time);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return new File(AppDirs.wallpaperDir, day.getTimeInMillis() + ".png");
    }

    /** A picture from the gallery: red, 400 x 300. */
    private static File picture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The shown picture; a cover changed while the screen is up fades in over the old one. */
    private static boolean sameImage(Drawable shown, Drawable expected) {
        if (shown instanceof android.graphics.drawable.TransitionDrawable) {
            android.graphics.drawable.TransitionDrawable fade = (android.graphics.drawable.TransitionDrawable) shown;
            shown = fade.getDrawable(fade.getNumberOfLayers() - 1);
        }
        Bitmap picture = ((BitmapDrawable) shown).getBitmap();
        Bitmap art = ((BitmapDrawable) expected).getBitmap();
        if (picture.getWidth() != art.getWidth() || picture.getHeight() != art.getHeight()) {
            // Loaded to fill the view (centre crop): the centre is the art's centre.
            return picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2)
                    == art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        }
        return ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) expected).getBitmap());
    }

    private static void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            Thread.sleep(20);
        }
    }
}
