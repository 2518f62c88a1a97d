/*
 * Robolectric tests that drive the camera app's main screen through its buttons, permission
 * prompts, gallery and camera flows, cover saving, update and phone-state prompts, message notice
 * and Back key. Each test opens the screen with openMain, clicks views reached through their
 * data-binding objects, then runs the main looper with idle or idle0 and inspects the started
 * intents. nextScreen passes over the system permission screen, while answer finds that screen and
 * feeds a grant or denial back to the activity. Static state shared with the app is cleared before
 * every test. The photo helpers build JPEGs with a red left half, a blue right half and an EXIF
 * orientation, so rotation can be checked by the colour of one pixel.
 */
package com.q71.q71camera;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.os.Bundle;
import android.net.Uri;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.exifinterface.media.ExifInterface;

import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.SplashAdsAtyGDT;
import com.q71.q71camera.version.NoticeUpdate;
import com.q71.q71lib.lib_dr_pkg.swr.q71optionsdb.Q71OptionsDB;
import com.q71.q71lib.lib_msg_pkg.MessageBoxAty;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import app.action.AppStartupState;
import app.binding.CameraDialogBinding;
import app.binding.PhoneStateDialogBinding;
import app.binding.StorageDialogBinding;
import app.cover.CoverDialogManager;
import app.cover.SelectionState;
import app.databinding.NoticeUpdateBinding;
import app.init.ConfigLoader;
import app.update.UpdateDialogManager;
import app.util.AppHelper;
import app.util2.AppUtils;
import db.MessageRecordDao;
import member.MemberAgreementSignInfo;
import messagebox.data.MessageRecord;
import storage.AppDirs;

import static com.q71.q71camera.Screens.agreeBefore;
import static com.q71.q71camera.Screens.follow;
import static com.q71.q71camera.Screens.idle;
import static com.q71.q71camera.Screens.nextStarted;
import static com.q71.q71camera.Screens.startWithServerUp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's buttons, picking, taking and saving a photo, its prompts and Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * Toast text expected after a cover or photo is saved to the gallery; it is compared with the
     * latest toast Robolectric recorded.
     */
    private static final String SAVED = "图片已保存到手机图库";
    /**
     * Action of the intent the platform starts for Activity.requestPermissions. nextScreen skips
     * intents with this action, and answer searches for one.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";

    @Before
    public void reset() {
        AppStartupState.splashBitmap = null;
        AppStartupState.pendingCallback = null;
        AppStartupState.pendingPermissionCallback = null;
        UpdateDialogManager.instance = null;
        CoverDialogManager.instance = null;
        // NoticeUpdate keeps its single instance in a private static field, so reflection is
        // needed to clear it.
        ReflectionHelpers.setStaticField(NoticeUpdate.class, "sInstance", null);
    }

    @Test
    public void buttonsLeadWhereTheirCodePoints() throws Exception {
        Q71MainAty main = openMain();
        // Permission has not been asked yet, so the camera dialog is expected to open on its
        // explain panel and not on its denied panel.
        main.getBinding().startButton.performClick();
        idle(200);
        CameraDialogBinding camera = shown(CameraDialogBinding.class);
        assertEquals(View.VISIBLE, camera.explainPanel.getVisibility());
        // Closes the dialog so that shown() cannot return the camera binding when it searches for
        // the next dialog.
        dismissAll();

        main.getBinding().galleryButton.performClick();
        idle(200);
        assertEquals(View.VISIBLE, shown(StorageDialogBinding.class).explainPanel.getVisibility());
        dismissAll();

        main.getBinding().moreButton.performClick();
        idle(300);
        // The cover dialog is checked through its manager's binding root instead of through
        // shown().
        assertTrue(CoverDialogManager.getInstance(main).binding.getRoot().isShown());
        // The fourth, the notice button: noticeButtonShowsUnreadMessagesAndOpensTheMessageBox.
    }

    @Test
    public void pickedPhotoIsTurnedScaledAndShownOnTheCropScreen() throws Exception {
        Q71MainAty main = openMain();
        main.getBinding().galleryButton.performClick();
        idle(200);
        shown(StorageDialogBinding.class).explainConfirm.performClick();
        // Request code 0 is the storage request that the gallery button makes.
        answer(main, 0, true);
        Intent pick = nextScreen();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A cancelled pick must start nothing, store no bitmap and keep the main screen open.
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        idle(100);
        assertNull(nextScreen());
        assertNull(AppStartupState.splashBitmap);
        assertFalse(main.isFinishing());

        // Storage is granted now, so the next pick starts at once; a 2400x600 photo taken turned
        // by 90 degrees is scaled to the 1920 px bound and turned upright.
        main.getBinding().galleryButton.performClick();
        idle(200);
        pick = nextScreen();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = galleryPhoto(photo(2400, 600, ExifInterface.ORIENTATION_ROTATE_90));
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        ControlPanelAtyJiuge1 crop = follow(ControlPanelAtyJiuge1.class, nextScreen());
        Bitmap shown = AppStartupState.splashBitmap;
        // Worked numbers: the upright photo is 600x2400. Its long side of 2400 is scaled to the
        // 1920 bound by a factor of 0.8, which gives 480x1920.
        assertEquals(480, shown.getWidth());
        assertEquals(1920, shown.getHeight());
        assertRed(shown.getPixel(240, 100));   // the photo's left (red) half is now on top
        // The crop screen must show the same Bitmap object that was stored in AppStartupState, not
        // a copy.
        assertSame(shown, ((BitmapDrawable) crop.getBinding().gestureImageView.getDrawable()).getBitmap());
    }

    @Test
    public void photoPickerNeedsNoStoragePermission() throws Exception {
        // The current R extension level is saved so the finally block can restore it. Without
        // that, later tests would still see the raised level.
        int level = SdkExtensions.getExtensionVersion(30);
        // R extension level 2 is where the platform's photo picker is available, so the gallery
        // button is expected to start ACTION_PICK_IMAGES and ask for no storage permission.
        ReflectionHelpers.setStaticField(SdkExtensions.class, "R_EXTENSION_INT", 2);
        try {
            Q71MainAty main = openMain();
            main.getBinding().galleryButton.performClick();
            idle(200);
            Intent pick = nextScreen();
            assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
            assertEquals("image/*", pick.getType());
            // No permission request at all, not even a denied one.
            assertNull(shadowOf(main).getLastRequestedPermission());
            Uri picked = galleryPhoto(photo(300, 200, ExifInterface.ORIENTATION_NORMAL));
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
            follow(ControlPanelAtyJiuge1.class, nextScreen());
            // A 300 px wide photo is under the 1920 px bound, so its width is kept.
            assertEquals(300, AppStartupState.splashBitmap.getWidth());

            File file = coverFile(main);
            // Saving on this path must also need no storage prompt. The toast shows at once, and
            // there is still no permission request.
            saveFromCoverDialog(main);
            assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(main).getLastRequestedPermission());
            // A pending value of 0 means the gallery row was finished. Equal bytes mean the PNG
            // file was copied as it is.
            assertArrayEquals(Files.readAllBytes(file.toPath()), readGallery(file.getName(), 0));
        } finally {
            ReflectionHelpers.setStaticField(SdkExtensions.class, "R_EXTENSION_INT", level);
        }
    }

    @Test
    public void takenPhotoGoesIntoAMediaStoreRowAndShowsOnTheCropScreen() throws Exception {
        Q71MainAty main = openMain();
        main.getBinding().startButton.performClick();
        idle(200);
        shown(CameraDialogBinding.class).explainConfirm.performClick();
        // Request code 3 is the camera request, and the only permission it asks for is CAMERA.
        assertArrayEquals(new String[]{android.Manifest.permission.CAMERA}, answer(main, 3, true));
        Intent capture = nextScreen();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri row = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // EXTRA_OUTPUT carries the MediaStore row the app inserted before starting the camera, and
        // the app keeps that row in captureUri.
        assertEquals(main.captureUri, row);
        ContentValues values = lastInsert(main);
        // The display name is built from the app's photoStamp with the suffix "_00.png".
        assertEquals("q71_" + AppStartupState.photoStamp + "_00.png", values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertEquals("Pictures", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));

        // Cancelled: the row the camera wrote nothing into is not read, and no message shows.
        int toasts = ShadowToast.shownToastCount();
        // Cancelled results carry no data. Only the count of toasts is compared, so any toast at
        // all would fail the test.
        shadowOf(main).receiveResult(capture, Activity.RESULT_CANCELED, null);
        idle(100);
        assertNull(nextScreen());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertNull(AppStartupState.splashBitmap);

        // CAMERA is now granted, so the second tap goes straight to the capture intent without a
        // dialog.
        main.getBinding().startButton.performClick();
        idle(200);
        capture = nextScreen();
        Uri next = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test acts as the camera app by writing a JPEG into the output row, because no camera
        // runs under Robolectric.
        try (OutputStream camera = main.getContentResolver().openOutputStream(next)) {
            camera.write(photo(300, 200, ExifInterface.ORIENTATION_ROTATE_180));
        }
        // A capture with EXTRA_OUTPUT returns no data intent, so the app must read the image back
        // from the row it inserted.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        ControlPanelAtyJiuge1 crop = follow(ControlPanelAtyJiuge1.class, nextScreen());
        Bitmap shown = AppStartupState.splashBitmap;
        // 300x200 is below the 1920 bound, so a 180 degree turn keeps the width at 300.
        assertEquals(300, shown.getWidth());
        assertRed(shown.getPixel(290, 100));   // turned by 180 degrees: red is on the right
        assertSame(shown, ((BitmapDrawable) crop.getBinding().gestureImageView.getDrawable()).getBitmap());
    }

    @Test
    public void savingTheCoverAsksForStorageThenPutsItInTheGallery() throws Exception {
        Q71MainAty main = openMain();
        File file = coverFile(main);
        saveFromCoverDialog(main);
        shown(StorageDialogBinding.class).explainConfirm.performClick();
        // Request code 2 is the storage request made by the save action. It is denied first here.
        answer(main, 2, false);
        StorageDialogBinding denied = shown(StorageDialogBinding.class);
        assertEquals(View.VISIBLE, denied.deniedPanel.getVisibility());
        denied.deniedConfirm.performClick();
        assertSettingsOpened();
        // Opening the settings also closes the denied dialog.
        assertFalse(denied.getRoot().isShown());

        // A second tap asks again from the explain panel, and this time the request is granted.
        tapSave(main);
        shown(StorageDialogBinding.class).explainConfirm.performClick();
        answer(main, 2, true);
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        ContentValues values = lastInsert(main);
        assertEquals("image/png", values.getAsString(MediaStore.Images.Media.MIME_TYPE));
        assertEquals("Pictures", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        // The gallery copy must be byte-for-byte equal to the selected cover file and no longer
        // pending.
        assertArrayEquals(Files.readAllBytes(file.toPath()), readGallery(file.getName(), 0));
    }

    @Test
    public void deniedCameraOrStorageOffersTheAppSettings() throws Exception {
        Q71MainAty main = openMain();
        main.getBinding().startButton.performClick();
        idle(200);
        shown(CameraDialogBinding.class).explainConfirm.performClick();
        // Denying the camera must start no capture and switch the same kind of dialog to its
        // denied panel.
        answer(main, 3, false);
        assertNull(nextScreen());
        CameraDialogBinding camera = shown(CameraDialogBinding.class);
        assertEquals(View.VISIBLE, camera.deniedPanel.getVisibility());
        camera.deniedConfirm.performClick();
        assertSettingsOpened();

        main.getBinding().galleryButton.performClick();
        idle(200);
        shown(StorageDialogBinding.class).explainConfirm.performClick();
        answer(main, 0, false);
        assertNull(nextScreen());
        StorageDialogBinding storage = shown(StorageDialogBinding.class);
        // Cancel in the denied panel only closes the dialog and opens no settings screen.
        storage.deniedCancel.performClick();
        assertFalse(storage.getRoot().isShown());
        assertNull(nextScreen());
        // The stored action is dropped on cancel, so a later grant cannot run a stale pick.
        assertNull(AppStartupState.pendingCallback);
    }

    @Test
    public void laterRunWithTheServerUpPromptsItsVersionUntilItIsSkipped() throws Exception {
        // The server's ratio names the GDT splash alone; its stand-in fills nothing and moves on.
        Robolectric.buildActivity(SplashAdsAtyGDT.class, startWithServerUp()).setup();
        // Gives the splash screen 2.5 s of looper time to hand over to the main screen.
        idle(2500);
        follow(Q71MainAty.class, nextStarted());
        NoticeUpdateBinding update = shown(NoticeUpdateBinding.class);
        // The dialog shows the installed version name next to the server's latest version, "2.0".
        assertEquals(Q71Application.currentVersion.versionName, update.currentVersionText.getText().toString());
        assertEquals("2.0", update.latestVersionText.getText().toString());
        update.laterButton.performClick();      // 下次再说: asks again at the next start
        idle(300);
        assertFalse(update.getRoot().isShown());

        openMain();
        update = shown(NoticeUpdateBinding.class);
        update.downloadButton.performClick();   // 不再提示: not for this version again
        idle(300);
        assertFalse(update.getRoot().isShown());

        // Clears the recorded dialogs so the last check sees only what the third start shows.
        ShadowDialog.reset();
        openMain();
        // After the download button no update dialog comes at all, which shows that choice is
        // remembered across starts.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void phoneStatePromptComesAtMostEveryThreeDays() throws Exception {
        // One day in milliseconds.
        long day = 86400000L;
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("q71dzy_global_the_sp", 0);
        // The time is taken on the same GMT+8 calendar the app uses, so the stamps compare on one
        // clock.
        long now = AppUtils.getGmtPlus8Calendar().getTimeInMillis();
        openMain();
        long first = sp.getLong("SP_RPS_PERMI_TIMESTAMP", 0L);
        assertTrue(Math.abs(first - now) < day);   // the first run only starts the clock
        assertNull(ShadowDialog.getLatestDialog());

        // Two days ago is under the three-day gap, so no prompt may come and the stamp must stay
        // as it was.
        sp.edit().putLong("SP_RPS_PERMI_TIMESTAMP", now - 2 * day).apply();
        openMain();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(now - 2 * day, sp.getLong("SP_RPS_PERMI_TIMESTAMP", 0L));

        // After three days it comes by a one-in-two chance; a miss keeps the old stamp.
        Q71MainAty main = null;
        // Up to 100 tries, each with the stamp set to four days ago. At one chance in two per try,
        // all 100 missing has a chance of 2^-100. The loop stops as soon as a dialog is recorded.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            sp.edit().putLong("SP_RPS_PERMI_TIMESTAMP", now - 4 * day).apply();
            main = openMain();
        }
        PhoneStateDialogBinding prompt = shown(PhoneStateDialogBinding.class);
        // Showing the prompt moves the stamp to the current time, which starts the next three-day
        // wait.
        assertTrue(sp.getLong("SP_RPS_PERMI_TIMESTAMP", 0L) >= now);
        prompt.explainConfirm.performClick();
        // Request code 1 is the phone-state request.
        answer(main, 1, false);
        PhoneStateDialogBinding denied = shown(PhoneStateDialogBinding.class);
        assertEquals(View.VISIBLE, denied.deniedPanel.getVisibility());
        denied.deniedConfirm.performClick();
        assertSettingsOpened();
    }

    @Test
    public void noticeButtonShowsUnreadMessagesAndOpensTheMessageBox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String user = AppHelper.getStoredYhm(app);
        MessageRecordDao dao = Q71OptionsDB.getInstance(app).getFirstDao();
        // Earlier unread records are marked read, so only the record inserted below can make the
        // button visible.
        markAllRead(dao, user);
        agreeBefore();
        // The agreement is marked as signed, so no agreement notice adds an unread message.
        MemberAgreementSignInfo.update();   // signed before: no agreement notice comes in
        Q71MainAty main = openMain();
        assertEquals(View.GONE, main.getBinding().noticeButton.getVisibility());

        dao.insert(new MessageRecord(user, "t", "c", AppUtils.getGmtPlus8Calendar().getTimeInMillis()));
        main = openMain();
        // Lets the unread count load before the button's visibility is checked.
        idle(300);
        assertEquals(View.VISIBLE, main.getBinding().noticeButton.getVisibility());

        // Read in the message box: coming back hides the button.
        main.getBinding().noticeButton.performClick();
        // Waits up to 3 s because the message box may be started after delayed work.
        Intent box = awaitScreen(3000);
        assertEquals(MessageBoxAty.class.getName(), box.getComponent().getClassName());
        // Records are marked read before the result arrives, so the count made on return finds
        // none unread.
        markAllRead(dao, user);
        shadowOf(main).receiveResult(box, Activity.RESULT_OK, null);
        assertEquals(View.GONE, main.getBinding().noticeButton.getVisibility());
    }

    @Test
    public void memberAgreementNoticeIsPostedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Waits up to 15 s (150 tries of 100 ms) for the config loader to be enabled.
        for (int i = 0; i < 150 && !ConfigLoader.getInstance().enabled; i++) {
            Thread.sleep(100);
        }
        File sign = new File(AppDirs.dataDir, "MemberServiceAgreementSignInfo");
        // Without the sign-info file the agreement counts as unsigned, so opening the main screen
        // should post one notice.
        sign.delete();
        MessageRecordDao dao = Q71OptionsDB.getInstance(app).getFirstDao();
        String user = AppHelper.getStoredYhm(app);
        // Notices already stored for this user are counted, so the check below looks only at the
        // difference.
        int before = notices(dao, user);
        openMain();
        // The sign file is written by background work, so the test polls for it for up to 15 s.
        for (int i = 0; i < 150 && !sign.exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(sign.exists());
        assertEquals(before + 1, notices(dao, user));

        openMain();
        // Gives background work time to add a second notice, which it must not do.
        Thread.sleep(500);
        assertEquals(before + 1, notices(dao, user));
    }

    @Test
    public void backOnceToastsTwiceLeaves() throws Exception {
        Q71MainAty main = openMain();
        // The first Back only shows the toast and leaves the activity running. The second Back
        // finishes it.
        pressBack(main);
        assertEquals("再按一次退出词典", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    // ---- helpers ----

    private static Q71MainAty openMain() throws Exception {
        // The agreement is accepted first, so the first-run agreement flow does not block the main
        // screen. setup() runs create, start and resume, and the 100 ms idle lets posted work
        // finish.
        agreeBefore();
        Q71MainAty main = Robolectric.buildActivity(Q71MainAty.class,
                new Intent(RuntimeEnvironment.getApplication(), Q71MainAty.class)).setup().get();
        idle(100);
        return main;
    }

    private static void pressBack(Activity activity) {
        // Sends a full key press, down then up, and runs the posted work so the toast or finish
        // can be seen.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle0();
    }

    private static void idle0() {
        // Runs the main-looper work that is due now, without moving the clock forward.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The user picks a cover file in the cover dialog and taps its save button. */
    private static File coverFile(Q71MainAty main) throws IOException {
        // Writes a 40x30 green PNG with a unique nanoTime name and puts it in the cover dialog's
        // selection as type 4. It does not click anything. A later save then has this file, and
        // the gallery copy is compared with it.
        File file = new File(main.getFilesDir(), "q71_cover_" + System.nanoTime() + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SelectionState state = new SelectionState();
        state.type = 4;
        state.file = file;
        CoverDialogManager.getInstance(main).selection = state;
        return file;
    }

    private static void saveFromCoverDialog(Q71MainAty main) throws InterruptedException {
        // Opens the cover dialog through the more button, then taps save.
        main.getBinding().moreButton.performClick();
        idle(300);
        tapSave(main);
    }

    private static void tapSave(Q71MainAty main) throws InterruptedException {
        // clVip2 acts as the save button in the cover dialog, and 300 ms of idle lets the save or
        // the storage dialog appear.
        CoverDialogManager.getInstance(main).binding.clVip2.performClick();
        idle(300);
    }

    /** Answers the pending permission request through the system's permission screen. */
    private static String[] answer(Activity activity, int requestCode, boolean granted) {
        // idle0 first runs the click's posted work, so that the permission request has been made.
        idle0();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission request", request);
        assertEquals(requestCode, request.requestCode);
        Intent screen = nextStarted();
        // Other started intents are passed over until the permission screen is found.
        while (screen != null && !REQUEST_PERMISSIONS.equals(screen.getAction())) {
            screen = nextStarted();
        }
        assertNotNull("the permission screen was not started", screen);
        // The array starts as zeros, and zero is PERMISSION_GRANTED, so the grant path leaves it
        // as it is. The deny path fills it with PERMISSION_DENIED.
        int[] results = new int[request.requestedPermissions.length];
        if (granted) {
            // Granting in the shadow application makes later permission checks pass. That is why
            // later clicks skip the prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        // The extras use the platform's names for a permission result, so the activity hands the
        // result to its onRequestPermissionsResult.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle0();
        // Returns the requested names, so a caller can check which permissions were asked for.
        return request.requestedPermissions;
    }

    private static void assertSettingsOpened() {
        Intent settings = nextScreen();
        assertNotNull(settings);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings screen must be the app-details page for this package.
        assertEquals("package:" + RuntimeEnvironment.getApplication().getPackageName(), settings.getDataString());
    }

    /** The next screen started, passing over the system's permission screens. */
    private static Intent nextScreen() {
        // Returns null when no further screen was started.
        Intent intent = nextStarted();
        while (intent != null && REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = nextStarted();
        }
        return intent;
    }

    private static Intent awaitScreen(long ms) throws InterruptedException {
        // Polls every 100 ms, so 3000 ms gives 30 tries. fail() throws, so the null return is
        // never reached.
        for (long t = 0; t < ms; t += 100) {
            idle(100);
            Intent intent = nextScreen();
            if (intent != null) {
                return intent;
            }
        }
        fail("no screen was started");
        return null;
    }

    private static ContentValues lastInsert(Activity activity) {
        // Throws if nothing was inserted, because get(-1) is out of range.
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(activity.getContentResolver()).getInsertStatements();
        return inserts.get(inserts.size() - 1).getContentValues();
    }

    /** A JPEG whose left half is red and right half blue, with the given EXIF orientation. */
    private static byte[] photo(int width, int height, int orientation) throws IOException {
        // The two halves let a pixel's colour show where the left side ended up after a turn.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        // A temporary file is used because ExifInterface writes its attributes back into a file.
        File file = File.createTempFile("photo", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // The orientation is written as its decimal string, which is how ExifInterface stores
        // TAG_ORIENTATION.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, Integer.toString(orientation));
        exif.saveAttributes();
        return Files.readAllBytes(file.toPath());
    }

    /** A photo already in the phone's gallery (MediaStore), as the pickers hand it back. */
    private static Uri galleryPhoto(byte[] bytes) throws IOException {
        // Inserts a row and writes the bytes into it, as a picker's result would point to.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked_" + System.nanoTime() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        return uri;
    }

    /** The bytes of the gallery image of that name, which must no longer be pending. */
    private static byte[] readGallery(String name, int pending) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Bundle query = new Bundle();
        query.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.Media.DISPLAY_NAME + "=?");
        query.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, new String[]{name});
        // MATCH_INCLUDE also returns pending rows. A row left pending then fails the pending check
        // instead of looking like a missing image.
        query.putInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_INCLUDE);
        try (Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.IS_PENDING}, query, null)) {
            assertTrue("not in the gallery: " + name, cursor.moveToFirst());
            // Column 1 is IS_PENDING, as listed in the projection.
            assertEquals(pending, cursor.getInt(1));
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
            try (InputStream in = resolver.openInputStream(uri)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // Reads until read() returns -1, so the whole image is copied.
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
                return bytes.toByteArray();
            }
        }
    }

    private static void assertRed(int pixel) {
        // The thresholds leave room for JPEG colour error and still tell red from blue.
        assertTrue("not red: " + Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
    }

    private static void dismissAll() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The listener is removed first, so closing the dialog does not run the app's own
            // dismiss handling.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        idle0();
    }

    /** The binding of the showing dialog that holds one of the given type. */
    private static <T> T shown(Class<T> type) {
        // idle0 lets a dialog posted by the last click show up before the search.
        idle0();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back. Dismissed dialogs stay in the list, so only those
        // still showing count.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing()) {
                T binding = find(dialog.getWindow().getDecorView(), type);
                if (binding != null) {
                    return binding;
                }
            }
        }
        fail("no showing dialog holds a " + type.getSimpleName());
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first search from the decor view. The first view whose binding has the wanted type
        // wins.
        Object binding = DataBindingUtil.getBinding(view);
        if (type.isInstance(binding)) {
            return type.cast(binding);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void markAllRead(MessageRecordDao dao, String user) {
        // Each unread record of the user is updated one by one. Records already read are left
        // alone.
        for (MessageRecord record : dao.getByYhm(user)) {
            if (!record.isRead) {
                record.isRead = true;
                dao.update(record);
            }
        }
    }

    private static int notices(MessageRecordDao dao, String user) {
        int n = 0;
        for (MessageRecord record : dao.getByYhm(user)) {
            // A notice is counted by its exact title, so it counts only the member-agreement
            // update messages.
            if ("《会员服务协议》更新".equals(record.xxbt)) {
                n++;
            }
        }
        return n;
    }
}
