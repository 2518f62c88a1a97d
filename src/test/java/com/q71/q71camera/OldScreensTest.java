/*
 * Drives the camera app's older screens under Robolectric with native graphics. Each test either
 * builds an activity directly or follows the intent the previous screen started, using the Screens
 * helpers idle, nextStarted and follow. Photos are drawn in memory and written to real JPEG files,
 * so the capture and gallery results the app receives point at something it can decode. The tests
 * then check what the app left behind: the static Q71Application fields cropBitmap and
 * captureFile, the PNGs in imageCacheDir, or the intents the next screen was started with.
 */
package com.q71.q71camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.q71.q71camera.policy.PrivacyPolicy_Aty;
import com.q71.q71camera.q71_main.Q71Application;
import com.q71.q71camera.q71_main.Q71MainAty;
import com.q71.q71camera.q71_main.RequestPermissionAty;
import com.q71.q71camera.q71_main.q71cover.ManageMyCoverAty;
import com.q71.q71lib.covertools.ManageMyCoverZDYAty;
import com.qq.e.ads.banner2.UnifiedBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.ads.SplashAdsController;
import app.cover.SourceType;

import static com.q71.q71camera.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's screens, as the program reaches them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OldScreensTest {

    /**
     * Fills a width-by-height ARGB bitmap with solid red and writes it as a JPEG at quality 90,
     * replacing any file already there; the decoded image keeps the given width and height, which
     * the callers' size checks rely on.
     */
    private static void writeJpeg(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Try-with-resources closes the stream before the caller delivers the result, so the app
        // reads a complete JPEG rather than a partly flushed one.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * The ratio JSON gives weight only to csjRatio, so the controller has just one splash it can
     * pick; the test expects that splash to start Q71CameraAty and finish itself.
     */
    @Test
    public void csjSplashWithNoAdHandsOnToTheCamera() throws Exception {
        RequestPermissionAty gate = Robolectric.buildActivity(RequestPermissionAty.class).setup().get();
        // The server's ratio answer, read as the start-up's ratio request reads it: CSJ alone.
        new SplashAdsController(0, gate).handleResponse("{\"gdtRatio\":0,\"kslmRatio\":0,\"csjRatio\":1}", null);
        // The controller's start is posted, so the looper must run before nextStarted can see it.
        idle(100);
        SplashAdsAtyCSJ splash = follow(SplashAdsAtyCSJ.class, nextStarted());
        // One 100 ms pass is all the splash gets before the camera screen must have been started.
        idle(100);
        follow(Q71CameraAty.class, nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cameraTakesAPhotoIntoTheCaptureFileAndOpensTheCrop() throws Exception {
        // The photo button must start ACTION_IMAGE_CAPTURE with an EXTRA_OUTPUT Uri; the test
        // plays the camera app by writing the file itself.
        Q71CameraAty camera = Robolectric.buildActivity(Q71CameraAty.class).setup().get();
        camera.findViewById(R.id.takePhotoButton).performClick();
        Intent capture = shadowOf(camera).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The Uri's path is used directly as a file path, and 800x600 is the size the width check
        // below looks for.
        writeJpeg(new File(output.getPath()), 800, 600);
        // RESULT_OK arrives with null data, so the app has to read the photo from the output file
        // it chose, not from the result intent.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        follow(Q71CropImageAty.class, nextStarted());
        // A width of 800 shows that cropBitmap was decoded from this file at its full size.
        assertEquals(800, Q71Application.cropBitmap.getWidth());
    }

    @Test
    public void cameraPicksAPhotoCopiesItAndOpensTheCrop() throws Exception {
        // The gallery path: the pick button starts ACTION_PICK, and the result's data Uri points
        // at a 300x500 JPEG in the cache dir.
        Q71CameraAty camera = Robolectric.buildActivity(Q71CameraAty.class).setup().get();
        camera.findViewById(R.id.pickPhotoButton).performClick();
        Intent pick = shadowOf(camera).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picked = new File(camera.getCacheDir(), "picked.jpg");
        writeJpeg(picked, 300, 500);
        shadowOf(camera).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        follow(Q71CropImageAty.class, nextStarted());
        // Equal lengths show the picked file was copied byte for byte into captureFile before
        // decoding.
        assertEquals(picked.length(), Q71Application.captureFile.length());
        // A height of 500 (against a width of 300) shows the portrait photo was decoded without
        // being turned or shrunk.
        assertEquals(500, Q71Application.cropBitmap.getHeight());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void cropSavesElevenPngsAndTheResultScreenShowsAndSharesThem() throws Exception {
        // Makes imageCacheDir exist before the crop screen writes its PNGs there.
        Q71Application.createDirs();
        // A square photo in nine blocks of colour, one a tile: the square frame takes in the whole photo.
        int[] blocks = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA,
                Color.WHITE, Color.BLACK, Color.GRAY};
        Bitmap photo = Bitmap.createBitmap(900, 900, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        // Block i fills column i % 3 and row i / 3 of 300 px cells; for example, i = 5 (magenta)
        // covers x 600–900 and y 300–600, so the blocks run left to right and then top to bottom.
        for (int i = 0; i < 9; i++) {
            paint.setColor(blocks[i]);
            canvas.drawRect(i % 3 * 300, i / 3 * 300, i % 3 * 300 + 300, i / 3 * 300 + 300, paint);
        }
        // The crop screen takes its input from the static cropBitmap, so it must be set before the
        // activity is built.
        Q71Application.cropBitmap = photo;
        Q71CropImageAty crop = Robolectric.buildActivity(Q71CropImageAty.class).setup().get();
        crop.findViewById(R.id.btnSaveCrop).performClick();
        // Gives the save time to write the files and start the next screen on the main looper.
        idle(300);
        Intent next = nextStarted();
        // "sQianzhui" carries the shared file-name prefix; each file is named prefix plus
        // "_NN.png", with NN running from 01 to 11.
        String prefix = next.getStringExtra("sQianzhui");
        assertTrue(prefix, prefix.matches("q71_jiuge_\\d+"));
        // All eleven files must decode; only _02 to _10 are checked for colour below.
        for (int i = 1; i <= 11; i++) {
            File tile = new File(Q71Application.imageCacheDir, prefix + String.format("_%02d.png", i));
            assertNotNull(tile.getName(), BitmapFactory.decodeFile(tile.getPath()));
        }
        // _02 to _10 are the tiles 1 to 9: each square, from its corners in to its centre its own block.
        for (int i = 0; i < 9; i++) {
            Bitmap tile = BitmapFactory.decodeFile(
                    new File(Q71Application.imageCacheDir, prefix + String.format("_%02d.png", i + 2)).getPath());
            int w = tile.getWidth();
            assertEquals(w, tile.getHeight());
            // Samples a tenth of the way in from each corner, plus the centre; for w = 300 that is
            // (30,30), (270,30), (150,150), (30,270) and (270,270), which keeps clear of the block
            // borders.
            for (int[] at : new int[][]{{w / 10, w / 10}, {w * 9 / 10, w / 10}, {w / 2, w / 2}, {w / 10, w * 9 / 10},
                    {w * 9 / 10, w * 9 / 10}}) {
                // Comparing hex strings makes a failing assertion print readable ARGB values.
                assertEquals("tile " + (i + 1), Integer.toHexString(blocks[i]), Integer.toHexString(tile.getPixel(at[0], at[1])));
            }
        }
        assertTrue(crop.isFinishing());

        // The result screen is built from the same intent that carried the prefix.
        Q71HandleImageAty result = follow(Q71HandleImageAty.class, next);
        ImageView last = result.findViewById(R.id.image08);
        // Polls up to 50 times at 100 ms each, roughly five seconds of looper time, and stops as
        // soon as image08 has a drawable.
        for (int t = 0; t < 50 && last.getDrawable() == null; t++) {
            idle(100); // Glide decodes the tile on its own threads
        }
        assertNotNull(last.getDrawable());
        FrameLayout banner = result.findViewById(R.id.tencentGDTBanner);
        // The banner container's first child must be a UnifiedBannerView, and the latest toast
        // must start with "onNoAD".
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onNoAD"));

        result.findViewById(R.id.buttonshare).performClick();
        // Share starts a chooser; the ACTION_SEND_MULTIPLE intent is wrapped inside its
        // EXTRA_INTENT.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // Nine Uris, one per tile: _01 and _11 are not shared, and the first Uri ends in _02.
        assertEquals(9, uris.size());
        // Files are shared as content Uris under the app's provider authority rather than as file
        // paths.
        assertEquals("com.q71.q71camera.q71provider", uris.get(0).getAuthority());
        assertTrue(uris.get(0).getPath().endsWith(prefix + "_02.png"));

        result.findViewById(R.id.buttonintro).performClick();
        // The intro screen must finish when its close view is clicked.
        Q71IntroductionAty intro = follow(Q71IntroductionAty.class, nextStarted());
        intro.findViewById(R.id.close).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void privacyPolicyShowsItsAssetPage() throws Exception {
        // The older policy screen loads a bundled asset page into its WebView.
        PrivacyPolicy_Aty policy = Robolectric.buildActivity(PrivacyPolicy_Aty.class).setup().get();
        assertEquals("file:///android_asset/privacy_policy_20200613.html",
                shadowOf((android.webkit.WebView) policy.findViewById(R.id.as_yonghuyinsizhengce_webview)).getLastLoadedUrl());
        // AssetManager.open throws if the asset is absent, so this fails when the loaded URL names
        // a file that is not bundled.
        assertNotNull(policy.getAssets().open("privacy_policy_20200613.html"));
    }

    @Test
    public void coverScreenShowsTheCoversAndHandsAPickedPhotoToTheCropScreen() throws Exception {
        // Consent is written first so the main screen opens without the agreement gate.
        agreeBefore();
        // Q71MainAty is built first because its cover image width is the value the crop intent
        // must carry.
        Q71MainAty main = Robolectric.buildActivity(Q71MainAty.class).setup().get();
        ManageMyCoverAty covers = Robolectric.buildActivity(ManageMyCoverAty.class).setup().get();
        RecyclerView grid = covers.initBinding().rvFirst;
        // The cover grid shows 36 items in 3 columns.
        assertEquals(36, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        // Without storage permissions the pick explains first, asks on dismissal, then opens the gallery.
        covers.checkPermissionsAndPick();
        // Clicking the dialog's body closes it; idle then lets the permission request that follows
        // be posted.
        ShadowDialog.getLatestDialog().findViewById(R.id.body).performClick();
        idle(100);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(covers).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric records permission requests but does not answer them, so the grant is
        // delivered by hand; request code 0 is enough for the gallery to open.
        covers.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(covers).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        File picked = new File(covers.getCacheDir(), "cover.jpg");
        writeJpeg(picked, 400, 300);
        shadowOf(covers).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked photo is decoded into the static croppedBitmap at its full width of 400
        // before the crop screen starts.
        assertEquals(400, ManageMyCoverAty.croppedBitmap.getWidth());
        Intent crop = shadowOf(covers).getNextStartedActivity();
        // The crop intent tells the next screen to read from a Uri, and passes the main screen's
        // cover width as IFVBKG_WIDTH.
        assertEquals(SourceType.URI, crop.getSerializableExtra("COVERIMG_INPUT_TYPE"));
        assertEquals(main.getBinding().coverImage.getWidth(), crop.getIntExtra("IFVBKG_WIDTH", 0));
        ManageMyCoverZDYAty zdy = follow(ManageMyCoverZDYAty.class, crop);
        // Polls up to 30 times at 100 ms each before requiring the cover image drawable.
        for (int t = 0; t < 30 && zdy.getBinding().coverImage.getDrawable() == null; t++) {
            idle(100); // the crop screen decodes the photo on an io thread
        }
        assertNotNull(zdy.getBinding().coverImage.getDrawable());

        // The return control must finish the cover screen.
        covers.initBinding().clReturn.performClick();
        assertTrue(covers.isFinishing());
    }
}
