/*
 * Robolectric tests with native graphics walk the nine-grid flow: the crop screen, the filter
 * screen, the result screen and their help screens. Each test starts from a 600 × 400 photo in
 * AppStartupState.splashBitmap, red on the left and blue on the right, so tile colours show where
 * the cut fell. openCrop, openTiles and openResult each build on the step before by pressing that
 * screen's forward view and following the started intent. Background cropping, filtering and
 * thumbnail work is awaited with waitUntil, and the shared static cache and item list are cleared
 * before every test.
 */
package com.q71.q71camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alexvasilkov.gestures.Settings;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge1;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2;
import com.q71.q71camera.q71_main.ControlPanelAtyJiuge2Help;
import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinish;
import com.q71.q71camera.q71_main.ControlPanelAtyJiugeFinishHelp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.action.AppStartupState;
import app.action.FilterViewHolder;
import app.action.ToolViewHolder;
import app.ads.AdSdkInitializer;
import app.binding.EditorBindingBase;
import app.configdb.ConfigRegistry;
import app.filter.FilterStyle;
import app.image.ImageUtils;

import static com.q71.q71camera.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The nine-grid flow from a picked photo on: crop, filter the tiles, save, view and share them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NineGridTest {

    /**
     * Runs before every test: clears the static state the screens share and leaves a fresh picked
     * photo.
     */
    @Before
    public void pickAPhoto() {
        // Activities get display-bound contexts, as on a phone (the zoomed-tile transition reads the display).
        System.setProperty("robolectric.createActivityContexts", "true");
        // With the cache empty, only keys a test puts in are set; one test sees freezoom_available
        // read back as "1" without setting it.
        ConfigRegistry.jiugeCache.clear();
        // The share test expects exactly 11 items after one save, so items from earlier tests must
        // not remain.
        AppStartupState.getItemList().clear();
        // As GalleryResultCallback leaves it: the picked photo, left half red, right half blue.
        Bitmap photo = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Columns 300 to 599 are painted blue, so the right half is blue and the left half stays
        // red.
        for (int x = 300; x < 600; x++) {
            for (int y = 0; y < 400; y++) {
                photo.setPixel(x, y, Color.BLUE);
            }
        }
        AppStartupState.splashBitmap = photo;
    }

    @After
    public void tearDown() {
        System.clearProperty("robolectric.createActivityContexts");
    }

    /** Moves the main looper on until the condition holds (background work included), at most ms. */
    private static void waitUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        // Each pass advances 100 ms of looper time and sleeps 20 ms of real time for background
        // threads; with ms = 5000 that is at most 50 passes.
        for (long t = 0; t < ms && !condition.getAsBoolean(); t += 100) {
            idle(100);
            Thread.sleep(20);
        }
        // The condition is checked once more, so a timeout fails with "timed out" instead of a
        // later null or stale value.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static ControlPanelAtyJiuge1 openCrop() throws Exception {
        // setup() creates, starts and resumes the crop screen; the idle then runs work it posted.
        ControlPanelAtyJiuge1 crop = Robolectric.buildActivity(ControlPanelAtyJiuge1.class).setup().get();
        idle(100);
        return crop;
    }

    private static ControlPanelAtyJiuge2 openTiles() throws Exception {
        // optionButton0 on the crop screen makes the square cut and starts the tile screen.
        openCrop().getBinding().optionButton0.performClick();
        idle(300);
        ControlPanelAtyJiuge2 tiles = follow(ControlPanelAtyJiuge2.class, nextStarted());
        idle(100);
        return tiles;
    }

    private static ControlPanelAtyJiugeFinish openResult() throws Exception {
        ControlPanelAtyJiuge2 tiles = openTiles();
        // share_button on the tile screen saves the images and starts the result screen.
        tiles.findViewById(R.id.share_button).performClick();
        idle(300);
        ControlPanelAtyJiugeFinish result = follow(ControlPanelAtyJiugeFinish.class, nextStarted());
        idle(300);
        return result;
    }

    private static RecyclerView.ViewHolder page(ViewPager2 pager, int position) throws Exception {
        // Jumps without smooth scrolling; ViewPager2's first child is its RecyclerView, which
        // holds the page holders once the idle has laid them out.
        pager.setCurrentItem(position, false);
        idle(100);
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
    }

    private static Bitmap shown(View imageView) {
        // Assumes the view is an ImageView showing a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) ((android.widget.ImageView) imageView).getDrawable()).getBitmap();
    }

    /**
     * The crop and filter screens show the same exit dialog text.
     */
    private static Dialog confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("图片还未保存，确认要退出当前进度吗？",
                ((TextView) dialog.findViewById(R.id.tv_info_alertdialog_confirm_general)).getText().toString());
        return dialog;
    }

    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void cropShowsThePhotoUnderTheSquareGridAndCutsItIntoNineTiles() throws Exception {
        ControlPanelAtyJiuge1 crop = openCrop();
        EditorBindingBase view = crop.getBinding();
        // The crop view shows the very photo object, not a copy.
        assertSame(AppStartupState.splashBitmap, shown(view.gestureImageView));
        // The 1:1 crop frame is the area the photo moves under.
        Settings settings = view.gestureImageView.getController().getSettings();
        assertTrue(settings.getMovementAreaW() > 0);
        // A square movement area is the 1:1 frame the photo moves under.
        assertEquals(settings.getMovementAreaW(), settings.getMovementAreaH());

        view.optionButton0.performClick();
        // The loading view shows at once, while the cut itself finishes only after the idle.
        assertEquals(View.VISIBLE, view.loadingView.getVisibility());
        idle(300);
        Bitmap cut = AppStartupState.logoBitmap;
        // logoBitmap holds the square cut that the tiles are taken from.
        assertEquals(cut.getWidth(), cut.getHeight());
        ControlPanelAtyJiuge2 tiles = follow(ControlPanelAtyJiuge2.class, nextStarted());
        idle(100);
        assertEquals(9, tiles.editedBitmaps.size());
        // The photo's red half is on the left of the cut, the blue half on its right.
        Bitmap left = tiles.editedBitmaps.get(0), right = tiles.editedBitmaps.get(2);
        assertEquals(Color.RED, left.getPixel(left.getWidth() / 2, left.getHeight() / 2));
        assertEquals(Color.BLUE, right.getPixel(right.getWidth() / 2, right.getHeight() / 2));
        assertSame(tiles.editedBitmaps.get(4), shown(tiles.pageImage4));
        // The grid is square and holds the nine tiles and the nine overlay cells.
        assertEquals(tiles.container.getWidth(), tiles.container.getHeight());
        // 18 children: the nine tile views and the nine overlay cells.
        assertEquals(18, tiles.container.getChildCount());
        assertTrue(tiles.pageImage2.getLeft() > tiles.pageImage1.getLeft());
        assertTrue(tiles.pageImage6.getTop() > tiles.pageImage3.getTop());
    }

    @Test
    public void cropGesturesFollowTheJiugeSettingsAndTheirSwitches() throws Exception {
        // Pan and rotate are switched off in the settings, zoom is left unset; the crop screen
        // must obey both.
        ConfigRegistry.jiugeCache.put("freepan_available", "0");
        ConfigRegistry.jiugeCache.put("freerotate_available", "0");
        ControlPanelAtyJiuge1 crop = openCrop();
        Settings settings = crop.getBinding().gestureImageView.getController().getSettings();
        assertFalse(settings.isPanEnabled());
        assertTrue(settings.isZoomEnabled());
        assertFalse(settings.isRotationEnabled());
        assertEquals("1", ConfigRegistry.jiugeCache.get("freezoom_available"));

        ToolViewHolder switches = (ToolViewHolder) page(crop.getBinding().viewPager, 1);
        assertEquals("开关", crop.getBinding().tabLayout.getTabAt(1).getText());
        // Each switch toggles one gesture and swaps its icon between the on and off drawables.
        switches.panelB.findViewById(R.id.ll_tool_toggle_scroll).performClick();
        assertTrue(settings.isPanEnabled());
        assertEquals(R.drawable.ic_gesture_on, shadowOf(switches.iconFirst.getDrawable()).getCreatedFromResId());
        // The middle switch (zoom) and the last (rotate).
        switches.panelB.findViewById(R.id.ll_tool_toggle_rotate).performClick();
        assertFalse(settings.isZoomEnabled());
        assertEquals(R.drawable.ic_gesture_off, shadowOf(switches.iconSecond.getDrawable()).getCreatedFromResId());
        switches.panelB.findViewById(R.id.ll_tool_toggle_zoom).performClick();
        assertTrue(settings.isRotationEnabled());
    }

    @Test
    public void toolPanelZoomsRotatesComparesAndDrawsTheShapePreview() throws Exception {
        ControlPanelAtyJiuge1 crop = openCrop();
        EditorBindingBase view = crop.getBinding();
        // Four tool pages: controls, switches, shapes and textures.
        assertEquals(4, view.tabLayout.getTabCount());
        ToolViewHolder controls = (ToolViewHolder) page(view.viewPager, 0);
        float zoom = view.gestureImageView.getController().getState().getZoom();
        controls.panelA.findViewById(R.id.ll_tool_zoom_in).performClick();
        // The zoom and rotate steps animate, so the looper runs 600 ms before the state is read.
        idle(600);
        // One zoom-in multiplies the zoom by 1.2, checked to within 1 %.
        assertEquals(zoom * 1.2f, view.gestureImageView.getController().getState().getZoom(), zoom * 0.01f);
        controls.panelA.findViewById(R.id.ll_tool_rotate_right).performClick();
        idle(600);
        assertEquals(90f, view.gestureImageView.getController().getState().getRotation(), 0.5f);
        // Compare swaps the view to previewDrawable and a second press restores the photo.
        controls.panelA.findViewById(R.id.ll_tool_compare).performClick();
        assertSame(crop.previewDrawable, view.gestureImageView.getDrawable());
        controls.panelA.findViewById(R.id.ll_tool_compare).performClick();
        assertSame(AppStartupState.splashBitmap, shown(view.gestureImageView));

        ToolViewHolder shapes = (ToolViewHolder) page(view.viewPager, 2);
        shapes.listA.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Integer.valueOf(R.drawable.shape_icon_01), crop.cropMode);
        Bitmap preview = shown(view.previewImage);
        // The shape preview is square and as wide as the smaller side of previewImage.
        assertEquals(Math.min(view.previewImage.getWidth(), view.previewImage.getHeight()), preview.getWidth());

        ToolViewHolder textures = (ToolViewHolder) page(view.viewPager, 3);
        // Picking texture item 1 sets cropInfo.type to 2 and redraws the preview as a new bitmap.
        textures.listB.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, crop.cropInfo.type);
        assertNotSame(preview, shown(view.previewImage));

        // Options 1 and 2 hide and show the panel.
        view.hidePanelButton.performClick();
        assertEquals(View.GONE, view.toolPanel.getVisibility());
        assertEquals(View.VISIBLE, view.showPanelButton.getVisibility());
        view.showPanelButton.performClick();
        assertEquals(View.VISIBLE, view.toolPanel.getVisibility());
        assertEquals(View.GONE, view.showPanelButton.getVisibility());
    }

    @Test
    public void leavingTheCropScreenAsksFirst() throws Exception {
        ControlPanelAtyJiuge1 crop = openCrop();
        // Both the exit view and Back show the confirm dialog; No keeps the screen open and Yes
        // finishes it.
        crop.getBinding().exitButton.performClick();
        Dialog dialog = confirmDialog();
        dialog.findViewById(R.id.ll_no_alertdialog_confirm_general).performClick();
        idle(300);
        assertFalse(dialog.isShowing());
        assertFalse(crop.isFinishing());

        pressBack(crop);
        confirmDialog().findViewById(R.id.ll_yes_alertdialog_confirm_general).performClick();
        idle(300);
        assertTrue(crop.isFinishing());
    }

    @Test
    public void filterAppliesToTheSelectedTileAndLongPressToAll() throws Exception {
        ControlPanelAtyJiuge2 tiles = openTiles();
        assertEquals(1, tiles.tabLayout.getTabCount());
        FilterViewHolder filters = (FilterViewHolder) page(tiles.viewPager, 0);
        // thumbnails holds each tile as it was before any filter, so later comparisons need it.
        ArrayList<Bitmap> original = tiles.thumbnails;
        // 漫画 shows its own thumbnail, not 卡通's.
        android.widget.ImageView katong = filters.filterView.findViewById(R.id.iv_filter_katong);
        android.widget.ImageView manhua = filters.filterView.findViewById(R.id.iv_filter_manhua);
        // Filter thumbnails are drawn in the background, so this waits up to 5 s for both before
        // comparing their centre pixels.
        waitUntil(() -> katong.getDrawable() != null && manhua.getDrawable() != null, 5000);
        Bitmap katongThumb = shown(katong);
        Bitmap manhuaThumb = shown(manhua);
        assertNotEquals(katongThumb.getPixel(katongThumb.getWidth() / 2, katongThumb.getHeight() / 2),
                manhuaThumb.getPixel(manhuaThumb.getWidth() / 2, manhuaThumb.getHeight() / 2));

        // Tile 4, the centre, is selected first; only it must change, and tile 0 must stay as cut.
        tiles.pageImage4.performClick();
        filters.filterView.findViewById(R.id.ll_filter_bodian).performClick();
        assertEquals("波点", tiles.titleText.getText().toString());
        assertEquals(View.VISIBLE, tiles.loadingLayout.getVisibility());
        waitUntil(() -> tiles.loadingLayout.getVisibility() == View.GONE, 5000);
        assertFalse(tiles.editedBitmaps.get(4).sameAs(original.get(4)));
        assertSame(tiles.editedBitmaps.get(4), shown(tiles.pageImage4));
        assertTrue(tiles.editedBitmaps.get(0).sameAs(original.get(0)));

        // Tapping another tile gives it the picked filter too.
        tiles.pageImage0.performClick();
        assertTrue(tiles.editedBitmaps.get(0).sameAs(tiles.sourceBitmaps.get(0)));
        assertFalse(tiles.editedBitmaps.get(0).sameAs(original.get(0)));

        // A long press puts the pressed filter on every tile.
        filters.filterView.findViewById(R.id.ll_filter_orig).performLongClick();
        assertEquals("原图", tiles.titleText.getText().toString());
        waitUntil(() -> tiles.loadingLayout.getVisibility() == View.GONE, 5000);
        for (int i = 0; i < 9; i++) {
            assertEquals(FilterStyle.ORIG, tiles.tiles.get(i));
            assertTrue(tiles.editedBitmaps.get(i).sameAs(original.get(i)));
        }
        assertSame(tiles.editedBitmaps.get(4), shown(tiles.pageImage4));
    }

    @Test
    public void aFilterThatNeedsOpenGlLeavesTheTilesAsTheyWere() throws Exception {
        // Robolectric has no OpenGL ES 2.0, so GPUImage refuses the 生动 filter.
        ControlPanelAtyJiuge2 tiles = openTiles();
        FilterViewHolder filters = (FilterViewHolder) page(tiles.viewPager, 0);
        // The tiles must match thumbnails afterwards, so a refused filter changes none of them.
        filters.filterView.findViewById(R.id.ll_filter_shengdong).performClick();
        assertEquals("生动", tiles.titleText.getText().toString());
        waitUntil(() -> tiles.loadingLayout.getVisibility() == View.GONE, 5000);
        for (int i = 0; i < 9; i++) {
            assertTrue(tiles.editedBitmaps.get(i).sameAs(tiles.thumbnails.get(i)));
        }
    }

    @Test
    public void filterHelpOpensAndCloses() throws Exception {
        ControlPanelAtyJiuge2 tiles = openTiles();
        tiles.overlayFrame.performClick();
        ControlPanelAtyJiuge2Help help = follow(ControlPanelAtyJiuge2Help.class, nextStarted());
        // The help image loads asynchronously, so this waits up to 3 s before closing.
        waitUntil(() -> help.getBinding().helpImage0.getDrawable() != null, 3000);
        help.getBinding().backButton.performClick();
        assertTrue(help.isFinishing());
    }

    @Test
    public void leavingTheFilterScreenAsksFirst() throws Exception {
        ControlPanelAtyJiuge2 tiles = openTiles();
        tiles.findViewById(R.id.back_button).performClick();
        Dialog dialog = confirmDialog();
        dialog.findViewById(R.id.ll_no_alertdialog_confirm_general).performClick();
        idle(300);
        assertFalse(dialog.isShowing());
        assertFalse(tiles.isFinishing());

        pressBack(tiles);
        confirmDialog().findViewById(R.id.ll_yes_alertdialog_confirm_general).performClick();
        idle(300);
        assertTrue(tiles.isFinishing());
    }

    @Test
    public void shareSavesTheGridAndTheNineTilesAndShowsThem() throws Exception {
        ControlPanelAtyJiugeFinish result = openResult();
        List<Uri> items = AppStartupState.getItemList();
        // 11 items; items 2 to 10 are the nine tiles, as the share test's subList(2, 11) also
        // shows.
        assertEquals(11, items.size());
        // The grid and the nine tiles are gallery images q71_<time>_01 to _10 in Pictures, no longer pending.
        Bundle query = new Bundle();
        query.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, MediaStore.Images.Media.DISPLAY_NAME + " LIKE 'q71_%'");
        // Pending rows are included in the query, so IS_PENDING = 0 proves each save was
        // completed.
        query.putInt(MediaStore.QUERY_ARG_MATCH_PENDING, MediaStore.MATCH_INCLUDE);
        ArrayList<String> names = new ArrayList<>();
        try (Cursor cursor = result.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH,
                        MediaStore.Images.Media.IS_PENDING}, query, null)) {
            while (cursor.moveToNext()) {
                // Strips the q71_<digits>_ prefix, so names compare as 01.png to 10.png whatever
                // the time.
                names.add(cursor.getString(0).replaceAll("q71_\\d+_", ""));
                assertTrue(cursor.getString(1).startsWith("Pictures"));
                assertEquals(0, cursor.getInt(2));
            }
        }
        assertEquals(10, names.size());
        for (int k = 1; k <= 10; k++) {
            assertTrue(names.contains(String.format("%02d.png", k)));
        }
        // Item 2 is the first tile, as cut (no filter picked).
        Bitmap tile = BitmapFactory.decodeStream(result.getContentResolver().openInputStream(items.get(2)));
        // The tile is saved as PNG, so the decoded image must equal the cut's first tile pixel for
        // pixel.
        assertTrue(tile.sameAs(ImageUtils.splitNineGrid(AppStartupState.logoBitmap).get(0)));
        assertSame(result.tileBitmap8, shown(result.thumbnail8));
        // The result screen lays out nine tile thumbnails.
        assertEquals(9, result.rootLayout.getChildCount());
    }

    @Test
    public void tappedTileOpensZoomedAndBackClosesItFirst() throws Exception {
        ControlPanelAtyJiugeFinish result = openResult();
        result.thumbnail4.performClick();
        // The zoomed tile loads after the tap; the wait and the idle let the opening transition
        // end.
        waitUntil(() -> result.gestureImage.getDrawable() != null, 3000);
        idle(500);
        assertEquals(View.VISIBLE, result.gestureImage.getVisibility());
        assertFalse(result.guard4.isLeaving());
        assertTrue(shown(result.gestureImage).sameAs(result.tileBitmap4));

        // The first Back only closes the zoomed tile (INVISIBLE) and the screen stays; the second
        // one finishes it.
        pressBack(result);
        idle(500);
        assertFalse(result.isFinishing());
        assertEquals(View.INVISIBLE, result.gestureImage.getVisibility());
        pressBack(result);
        assertTrue(result.isFinishing());
    }

    @Test
    public void resultSharesTheNineTilesShowsHelpAndCloses() throws Exception {
        ControlPanelAtyJiugeFinish result = openResult();
        // save_button opens a chooser around ACTION_SEND_MULTIPLE carrying only the nine tile
        // URIs.
        result.findViewById(R.id.save_button).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> sent = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(AppStartupState.getItemList().subList(2, 11), sent);

        result.frame.performClick();
        ControlPanelAtyJiugeFinishHelp help = follow(ControlPanelAtyJiugeFinishHelp.class, nextStarted());
        help.findViewById(R.id.help_back_button).performClick();
        assertTrue(help.isFinishing());

        // finish_back_button sets result code 1002 and finishes the result screen.
        result.findViewById(R.id.finish_back_button).performClick();
        assertEquals(1002, shadowOf(result).getResultCode());
        assertTrue(result.isFinishing());
    }

    @Test
    public void resultAsksForTheInterstitialWhenNotAMember() throws Exception {
        // Reset so the assert can tell the result screen started the SDK itself.
        AdSdkInitializer.initialized = false;
        ControlPanelAtyJiugeFinish result = openResult();
        idle(200);
        // The ad is asked for (the SDK is started first); the stand-in fills none, so the screen stays.
        assertTrue(AdSdkInitializer.initialized);
        // No ad is loaded, so interstitialAd stays null and the screen does not finish.
        assertNull(result.interstitialAd);
        assertFalse(result.isFinishing());
    }
}
